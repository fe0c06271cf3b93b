package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：申领卡
 */
public class Api_CUSER_CARD_APPLY_A1_Request extends TransformData
{
	/**
	 * aid uql_accountid( 账户（手机号） )
	 */
	private String aid; // uql_accountid( 账户（手机号） )
	/**
	 * card_type_id 卡种类，固定填 100000
	 */
	private String card_type_id; // 卡种类，固定填 100000
	/**
	 * amount numeric( 16，2 ) 申请金额
	 */
	private String amount; // numeric( 16，2 ) 申请金额

	public String getAid()
	{
		return aid;
	}

	public void setAid( String aid )
	{
		this.aid = aid;
	}

	public String getCard_type_id()
	{
		return card_type_id;
	}

	/**
	 * The field doc fixes this at "100000", but the setter accepts any value.
	 */
	public void setCard_type_id( String card_type_id )
	{
		this.card_type_id = card_type_id;
	}

	public String getAmount()
	{
		return amount;
	}

	/**
	 * Amount is text with up to two decimals, matching numeric(16,2).
	 */
	public void setAmount( String amount )
	{
		this.amount = amount;
	}
}
