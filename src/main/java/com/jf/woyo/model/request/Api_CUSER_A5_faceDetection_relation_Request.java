package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * Face-scan switch for the account given in aid.
 */
public class Api_CUSER_A5_faceDetection_relation_Request extends TransformData
{

	/**
	 * aid uql_accountid( 账户（手机号） )
	 */
	private String aid; // uql_accountid( 账户（手机号） )
	/**
	 * faceDetectionAuth int 刷脸开关 ( 0: 关闭 1: 开启)
	 */
	private int faceDetectionAuth; // int 刷脸开关 ( 0: 关闭 1: 开启)

	public String getAid()
	{
		return aid;
	}

	public void setAid( String aid )
	{
		this.aid = aid;
	}

	public int getFaceDetectionAuth()
	{
		return faceDetectionAuth;
	}

	/**
	 * 0 turns face scanning off and 1 turns it on. An int left unset is 0, which means off.
	 */
	public void setFaceDetectionAuth( int faceDetectionAuth )
	{
		this.faceDetectionAuth = faceDetectionAuth;
	}
}
