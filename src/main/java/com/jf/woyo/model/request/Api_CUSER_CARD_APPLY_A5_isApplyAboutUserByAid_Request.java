/*
 * Pairs an aid with a cardTypeId, both plain strings, and either stays null until its setter is
 * called.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CUSER_CARD_APPLY_A5_isApplyAboutUserByAid_Request extends TransformData
{

	/**
	 * aid String
	 */
	private String aid; // String

	public String getAid()
	{
		return aid;
	}

	public void setAid( String aid )
	{
		this.aid = aid;
	}

	/**
	 * cardTypeId String
	 */
	private String cardTypeId; // String

	public String getCardTypeId()
	{
		return cardTypeId;
	}

	/**
	 * Stored as given, with no check against any list of card types.
	 */
	public void setCardTypeId( String cardTypeId )
	{
		this.cardTypeId = cardTypeId;
	}
}
