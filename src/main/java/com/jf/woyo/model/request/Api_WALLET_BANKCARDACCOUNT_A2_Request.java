/*
 * Holds a card authentication state and an aid as strings, each set and read through plain
 * accessors with no checks.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：^BA^从APP端发过来的接口 getExtendedQueryPageData
 */
public class Api_WALLET_BANKCARDACCOUNT_A2_Request extends TransformData
{
	/**
	 * cardauthstate varchar( 1 )
	 * 卡认证状态 文本
	 * 0：等待验证 1：验证通过
	 */
	private String cardauthstate;

	public String getCardauthstate()
	{
		return cardauthstate;
	}

	/**
	 * Accepts any string, so the documented 0 and 1 states are not enforced here.
	 */
	public void setCardauthstate( String cardauthstate )
	{
		this.cardauthstate = cardauthstate;
	}

	/**
	 * aid uql_accountid
	 */
	private String aid;

	public String getAid()
	{
		return aid;
	}

	public void setAid( String aid )
	{
		this.aid = aid;
	}

}
