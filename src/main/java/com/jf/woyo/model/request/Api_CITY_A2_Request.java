package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 查询城市
 */
public class Api_CITY_A2_Request extends TransformData {

}
