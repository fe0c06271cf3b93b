/*
 * Empty subclass of TransformData that adds no fields or methods.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_PLAT_MARKET_A2_Request extends TransformData
{
	// 该接口不需要传递任何参数
}
