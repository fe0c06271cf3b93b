package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * Request body for face detection. Every field is a String, so verityType carries its digit as
 * text, not as a number.
 */
public class Api_CUSER_A5_faceDetection_Request extends TransformData
{

	/**
	 * account uql_accountid( 账户（手机号） )
	 */
	private String account; // uql_accountid( 账户（手机号） )
	/**
	 * queryImagePackage TEXT 查询图片资料包（Bitmap编码）
	 */
	private String queryImagePackage; // TEXT 查询图片资料包（Bitmap编码）
	/**
	 * verityType int 验证类型 (1: 登入 2：认证)
	 */
	private String verityType; // int 验证类型 (1: 登入 2：认证)
	/**
	 * signs String 调用方签名，用于限制单个账号或则设备对接口进行调用频率
	 */
	private String signs; // String 调用方签名，用于限制单个账号或则设备对接口进行调用频率

	public String getAccount()
	{
		return account;
	}

	public void setAccount( String account )
	{
		this.account = account;
	}

	public String getQueryImagePackage()
	{
		return queryImagePackage;
	}

	/**
	 * Bitmap-encoded image package, held as one text value.
	 */
	public void setQueryImagePackage( String queryImagePackage )
	{
		this.queryImagePackage = queryImagePackage;
	}

	public String getVerityType()
	{
		return verityType;
	}

	/**
	 * Per the field doc, pass "1" for login or "2" for authentication. Nothing here checks the
	 * value.
	 */
	public void setVerityType( String verityType )
	{
		this.verityType = verityType;
	}

	public String getSigns()
	{
		return signs;
	}

	public void setSigns( String signs )
	{
		this.signs = signs;
	}
}
