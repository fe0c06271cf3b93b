package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 黑名单认证
 */
public class Api_CUSER_A5_BlackListAuth_Request extends TransformData {

}
