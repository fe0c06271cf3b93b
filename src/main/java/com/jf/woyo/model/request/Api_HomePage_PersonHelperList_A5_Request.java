package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：（重度问题助手中查找的接口）首页搜索用户所有的已激活的信用卡详细数据查询（ 【问题助手】用途的接口方法 ）cuser_card_getActiviedCardsInfo_A5
 */
public class Api_HomePage_PersonHelperList_A5_Request extends TransformData
{
	// 该接口不需要传递任何参数

}
