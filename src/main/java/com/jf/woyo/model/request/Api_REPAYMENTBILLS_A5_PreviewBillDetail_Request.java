/*
 * Holds a pbillid and an amount, both strings that are passed through unchanged.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_REPAYMENTBILLS_A5_PreviewBillDetail_Request extends TransformData
{

	/**
	 * pbillid String
	 */
	private String pbillid; // String

	public String getPbillid()
	{
		return pbillid;
	}

	public void setPbillid( String pbillid )
	{
		this.pbillid = pbillid;
	}

	/**
	 * amount String
	 */
	private String amount; // String

	public String getAmount()
	{
		return amount;
	}

	/**
	 * The amount is kept as text, so no parsing, scale or range check happens here.
	 */
	public void setAmount( String amount )
	{
		this.amount = amount;
	}
}
