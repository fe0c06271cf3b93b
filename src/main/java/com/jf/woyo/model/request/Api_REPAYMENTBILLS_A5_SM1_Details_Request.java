/*
 * Carries a bill id field spelled pbilld and a memberFee value, both strings that are stored and
 * returned unchanged.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：卖家当还款方传参
 */
public class Api_REPAYMENTBILLS_A5_SM1_Details_Request extends TransformData
{

	/**
	 * pbilld 账单ID
	 */
	private String pbilld; // 账单ID

	/**
	 * Accessor names follow the field spelling pbilld, not pbillid.
	 */
	public String getPbilld()
	{
		return pbilld;
	}

	public void setPbilld( String pbilld )
	{
		this.pbilld = pbilld;
	}

	/**
	 * memberFee String
	 */
	private String memberFee; // String

	public String getMemberFee()
	{
		return memberFee;
	}

	public void setMemberFee( String memberFee )
	{
		this.memberFee = memberFee;
	}
}
