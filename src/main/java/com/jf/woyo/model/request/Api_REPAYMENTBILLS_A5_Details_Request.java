package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_REPAYMENTBILLS_A5_Details_Request extends TransformData
{

	/**
	 * status String
	 * // 0-全部 1-未出账单 2-已出账单 3-已还款 4-逾期中 5-取现 6-刷卡5-消费退货 7-违约金 8-管理费 9-服务费 10- 滞纳金
	 */ private String status;

	/**
	 * memberFee is declared at the end of the class. "0" skips member fees and "1" queries them.
	 */
	public String getMemberFee()
	{
		return memberFee;
	}

	public void setMemberFee( String memberFee )
	{
		this.memberFee = memberFee;
	}

	public String getStatus()
	{
		return status;
	}

	/**
	 * Status codes run from "0" (all) to "10" (late fee), held as text.
	 */
	public void setStatus( String status )
	{
		this.status = status;
	}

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

}
