package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：隐式限额信用额度（作为【首页-》信用状况-》个人助理】方面的主要相关接口。）nrule_implicative_limit_query_A5
 */
public class Api_HomePage_PersonHelper_A5_Request extends TransformData
{

	// 该接口不需要传递任何参数
}
