/*
 * Holds seven string fields, aid, bankCardsid, verificationCode, bindphone, transDate, tranceNum
 * and cardnumber, each with a plain getter and setter. Values are stored as passed, with no
 * validation, and nothing here requires any field to be set before another or ties one field's
 * value to another's.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：一键卡认证下：提交银行卡信息
 */
public class Api_WALLET_BANKCARDACCOUNT_bindCard_A5_Request extends TransformData
{

	/**
	 * aid 要绑定用户的手机号
	 */
	private String aid; // 要绑定用户的手机号

	public String getAid()
	{
		return aid;
	}

	public void setAid( String aid )
	{
		this.aid = aid;
	}

	/**
	 * bankCardsid 银行卡编号，参见【钱包-银行卡】数据
	 */
	private String bankCardsid; // 银行卡编号，参见【钱包-银行卡】数据

	public String getBankCardsid()
	{
		return bankCardsid;
	}

	public void setBankCardsid( String bankCardsid )
	{
		this.bankCardsid = bankCardsid;
	}

	/**
	 * verificationCode 验证码
	 */
	private String verificationCode; // 验证码

	public String getVerificationCode()
	{
		return verificationCode;
	}

	/**
	 * The code is stored verbatim, and nothing here checks its length or content.
	 */
	public void setVerificationCode( String verificationCode )
	{
		this.verificationCode = verificationCode;
	}

	/**
	 * bindphone String
	 */
	private String bindphone; // String

	public String getBindphone()
	{
		return bindphone;
	}

	public void setBindphone( String bindphone )
	{
		this.bindphone = bindphone;
	}

	/**
	 * transDate String
	 */
	private String transDate; // String

	public String getTransDate()
	{
		return transDate;
	}

	/**
	 * The date is kept as a string, so its format is whatever the caller supplies.
	 */
	public void setTransDate( String transDate )
	{
		this.transDate = transDate;
	}

	/**
	 * tranceNum String
	 */
	private String tranceNum; // String

	public String getTranceNum()
	{
		return tranceNum;
	}

	public void setTranceNum( String tranceNum )
	{
		this.tranceNum = tranceNum;
	}
	
	/**
	 * Independent of the other fields, since each setter here writes exactly one field.
	 */
	private String cardnumber;

	public String getCardnumber() {
		return cardnumber;
	}

	public void setCardnumber(String cardnumber) {
		this.cardnumber = cardnumber;
	}
}
