package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：用户根据储蓄卡找到其对应的特约商户列表
 */
public class Api_MERCHANT_SHOP_A5_qryCards_Matched_allshops_Request extends TransformData
{

	/**
	 * card_type_id varchar( 40 ) 会员卡种。 底下关联着一张卡张数
	 */
	private String card_type_id; // varchar( 40 ) 会员卡种。 底下关联着一张卡张数

	public String getCard_type_id()
	{
		return card_type_id;
	}

	/**
	 * The card type whose matched shops are listed.
	 */
	public void setCard_type_id( String card_type_id )
	{
		this.card_type_id = card_type_id;
	}

	/**
	 * longitude varchar( 80 ) 经度
	 */
	private String longitude; // varchar( 80 ) 经度

	public String getLongitude()
	{
		return longitude;
	}

	/**
	 * Longitude and latitude are plain text, kept exactly as set.
	 */
	public void setLongitude( String longitude )
	{
		this.longitude = longitude;
	}

	/**
	 * latitude varchar( 80 ) 纬度
	 */
	private String latitude; // varchar( 80 ) 纬度

	public String getLatitude()
	{
		return latitude;
	}

	public void setLatitude( String latitude )
	{
		this.latitude = latitude;
	}

	/**
	 * shopphotos TEXT 特约商户照片集
	 */
	private String shopphotos; // TEXT 特约商户照片集

	public String getShopphotos()
	{
		return shopphotos;
	}

	/**
	 * The photo set is one text value.
	 */
	public void setShopphotos( String shopphotos )
	{
		this.shopphotos = shopphotos;
	}

	/**
	 * elog varchar( 22 ) eshopid
	 */
	private String elog; // varchar( 22 ) eshopid

	public String getElog()
	{
		return elog;
	}

	public void setElog( String elog )
	{
		this.elog = elog;
	}

	/**
	 * etypeid varchar( 40 ) 商铺类型。关联于【特约商户 类型】下拉框。 200000:商超
	 */
	private String etypeid; // varchar( 40 ) 商铺类型。关联于【特约商户 类型】下拉框。 200000:商超

	public String getEtypeid()
	{
		return etypeid;
	}

	/**
	 * Per the field doc, "200000" stands for supermarket.
	 */
	public void setEtypeid( String etypeid )
	{
		this.etypeid = etypeid;
	}
}
