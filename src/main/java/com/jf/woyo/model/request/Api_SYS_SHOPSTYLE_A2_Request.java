package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：查询数据表，全部当前登录用户可见数据。app_sys_shopstyle_getExtendedQueryPageData_A5（^BA^从APP端发过来的接口 getExtendedQueryPageData）
 */
public class Api_SYS_SHOPSTYLE_A2_Request extends TransformData
{
	// 该接口不需要传递任何参数

}
