package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：查看预览的正式还款数据
 */
public class Api_REPAYMENTBILLS_A5_RepayDetails_Request extends TransformData
{

	/**
	 * pbillid 账单ID
	 */
	private String pbillid; // 账单ID

	public String getPbillid()
	{
		return pbillid;
	}

	public void setPbillid( String pbillid )
	{
		this.pbillid = pbillid;
	}

	/**
	 * memberFee String // 是否查询 会费费用 0 不查 1 查询
	 */ private String memberFee;

	public String getMemberFee()
	{
		return memberFee;
	}

	/**
	 * "0" leaves member fees out and "1" includes them. The value is null until set.
	 */
	public void setMemberFee( String memberFee )
	{
		this.memberFee = memberFee;
	}

}
