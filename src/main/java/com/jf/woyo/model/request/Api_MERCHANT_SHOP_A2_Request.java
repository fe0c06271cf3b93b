package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：App用户查询特约商户详情 : smerchant_shop_dialog
 */
public class Api_MERCHANT_SHOP_A2_Request extends TransformData
{

	/**
	 * isall varchar( 1 ) 是否查询所有店铺信息（包括注销 有歧义，请注意！）
	 */
	private int isall; // varchar( 1 ) 是否查询所有店铺信息（包括注销 有歧义，请注意！）

	/**
	 * @return the isall
	 */
	public int getIsall()
	{
		return isall;
	}

	/**
	 * @param isall
	 *            the isall to set
	 */
	public void setIsall( int isall )
	{
		// Whether to query all shops. The field doc warns that "including closed shops" is
		// ambiguous. An int left unset is 0.
		this.isall = isall;
	}

	/**
	 * appstate varchar( 1 ) 0：平台签约 1：非平台签约
	 */
	private String appstate; // varchar( 1 ) 0：平台签约 1：非平台签约

	/**
	 * @return the appstate
	 */
	public String getAppstate()
	{
		return appstate;
	}

	/**
	 * @param appstate
	 *            the appstate to set
	 */
	public void setAppstate( String appstate )
	{
		// "0" means signed on the platform and "1" means not signed. The value is one character.
		this.appstate = appstate;
	}

	/**
	 * shopstate varchar( 1 ) 商铺状态
	 */
	private String shopstate; // varchar( 1 ) 商铺状态

	/**
	 * @return the shopstate
	 */
	public String getShopstate()
	{
		return shopstate;
	}

	/**
	 * @param shopstate
	 *            the shopstate to set
	 */
	public void setShopstate( String shopstate )
	{
		// Shop state, one character.
		this.shopstate = shopstate;
	}

	/**
	 * shopphotos TEXT 特约商户照片集
	 */
	private String shopphotos; // TEXT 特约商户照片集

	/**
	 * @return the shopphotos
	 */
	public String getShopphotos()
	{
		return shopphotos;
	}

	/**
	 * @param shopphotos
	 *            the shopphotos to set
	 */
	public void setShopphotos( String shopphotos )
	{
		// The shop's photo set, stored as one text value.
		this.shopphotos = shopphotos;
	}

	/**
	 * elog varchar( 22 ) eshopid
	 */
	private String elog; // varchar( 22 ) eshopid

	/**
	 * @return the elog
	 */
	public String getElog()
	{
		return elog;
	}

	/**
	 * @param elog
	 *            the elog to set
	 */
	public void setElog( String elog )
	{
		// elog holds the eshopid, up to 22 characters.
		this.elog = elog;
	}

	/**
	 * shopstyle String
	 */
	private String shopstyle; // String

	/**
	 * @return the shopstyle
	 */
	public String getShopstyle()
	{
		return shopstyle;
	}

	/**
	 * @param shopstyle
	 *            the shopstyle to set
	 */
	public void setShopstyle( String shopstyle )
	{
		this.shopstyle = shopstyle;
	}

	/**
	 * etypeid varchar( 40 ) 商铺类型。关联于【特约商户 类型】下拉框。 200000:商超
	 */
	private String etypeid; // varchar( 40 ) 商铺类型。关联于【特约商户 类型】下拉框。 200000:商超

	/**
	 * @return the etypeid
	 */
	public String getEtypeid()
	{
		return etypeid;
	}

	/**
	 * @param etypeid
	 *            the etypeid to set
	 */
	public void setEtypeid( String etypeid )
	{
		// "200000" selects the supermarket entry of the shop-type list.
		this.etypeid = etypeid;
	}

	/**
	 * longitude varchar( 80 ) 经度
	 */
	private String longitude; // varchar( 80 ) 经度

	/**
	 * @return the longitude
	 */
	public String getLongitude()
	{
		return longitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude( String longitude )
	{
		// Longitude and latitude are strings of up to 80 characters. Nothing here parses them as
		// numbers.
		this.longitude = longitude;
	}

	/**
	 * latitude varchar( 80 ) 纬度
	 */
	private String latitude; // varchar( 80 ) 纬度

	/**
	 * @return the latitude
	 */
	public String getLatitude()
	{
		return latitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude( String latitude )
	{
		this.latitude = latitude;
	}

	/**
	 * gpscirycode varchar( 4 ) 省市区域
	 */
	private String gpscirycode; // varchar( 4 ) 省市区域

	/**
	 * @return the gpscirycode
	 */
	public String getGpscirycode()
	{
		return gpscirycode;
	}

	/**
	 * @param gpscirycode
	 *            the gpscirycode to set
	 */
	public void setGpscirycode( String gpscirycode )
	{
		// Province or city area code, up to four characters.
		this.gpscirycode = gpscirycode;
	}
}
