package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：PC端 获取用户信息
 */

public class Api_ACCOUNT_A5_appuserInfo_Request extends TransformData {
}
