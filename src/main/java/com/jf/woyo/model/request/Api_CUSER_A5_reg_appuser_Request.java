/*
 * Holds a registration phone number and password as strings, and its accessors store and return
 * them unchanged with no validation.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CUSER_A5_reg_appuser_Request extends TransformData
{

	/**
	 * regphonenumber 用户手机号码
	 */
	private String regphonenumber; // 用户手机号码
	/**
	 * password 登陆密码，md5加密
	 */
	private String password; // 登陆密码，md5加密

	public String getRegphonenumber()
	{
		return regphonenumber;
	}

	public void setRegphonenumber( String regphonenumber )
	{
		this.regphonenumber = regphonenumber;
	}

	public String getPassword()
	{
		return password;
	}

	/**
	 * Stores whatever is passed, since no hashing or format check happens here.
	 */
	public void setPassword( String password )
	{
		this.password = password;
	}
}
