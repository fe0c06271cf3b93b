package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：特约商户查询: srule_user_cardmer_getExtendedQueryPageData_A5
 */
public class Api_RULE_USER_CARDMER_A2_Request extends TransformData
{
	/**
	 * ptype int
	 * 消费类型：
	 * 0：银行新增储值卡 1：储值卡消费
	 */
	private int ptype;

	public int getPtype()
	{
		return ptype;
	}

	/**
	 * 0 means a bank adds a stored-value card and 1 means stored-value spending. An int left unset
	 * is 0.
	 */
	public void setPtype( int ptype )
	{
		this.ptype = ptype;
	}

	/**
	 * cardid varchar( 22 ) 卡代码
	 * 卡种类，从下拉框中选择
	 */
	private String cardid;

	public String getCardid()
	{
		return cardid;
	}

	public void setCardid( String cardid )
	{
		this.cardid = cardid;
	}

	/**
	 * uaid varchar( 20 )
	 * 申请卡片用户的账号
	 */
	private String uaid;

	public String getUaid()
	{
		return uaid;
	}

	/**
	 * Account of the user who applied for the card.
	 */
	public void setUaid( String uaid )
	{
		this.uaid = uaid;
	}

}
