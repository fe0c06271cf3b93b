package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：首页交易查询
 */

public class Api_ACCOUNT_PAYLOG_HOMEPAGE_A5_Request extends TransformData {
}
