package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：找特约商户地址附近的商家，计算商铺与当前的距离。app_smerchant_shop_installmentsquery_calculateDistance_A5
 */
public class Api_MERCHANT_SHOP_Nearby_A5_Request extends TransformData
{

	/**
	 * Has no doc here. The other shop requests describe isall as whether to query all shops. It is
	 * 0 when not set.
	 */
	private int isall;

	public int getIsall()
	{
		return isall;
	}

	public void setIsall( int isall )
	{
		this.isall = isall;
	}

	/**
	 * appstate varchar( 1 ) 0：平台签约 1：非平台签约
	 */
	private String appstate; // varchar( 1 ) 0：平台签约 1：非平台签约

	public String getAppstate()
	{
		return appstate;
	}

	/**
	 * "0" means platform-signed and "1" means not signed.
	 */
	public void setAppstate( String appstate )
	{
		this.appstate = appstate;
	}

	/**
	 * shopstate varchar( 1 ) 商铺状态
	 */
	private String shopstate; // varchar( 1 ) 商铺状态

	public String getShopstate()
	{
		return shopstate;
	}

	public void setShopstate( String shopstate )
	{
		this.shopstate = shopstate;
	}

	/**
	 * shopphotos TEXT 特约商户照片集
	 */
	private String shopphotos; // TEXT 特约商户照片集

	public String getShopphotos()
	{
		return shopphotos;
	}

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
	 * shopstyle String
	 */
	private String shopstyle; // String

	public String getShopstyle()
	{
		return shopstyle;
	}

	public void setShopstyle( String shopstyle )
	{
		this.shopstyle = shopstyle;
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
	 * "200000" is the supermarket shop type.
	 */
	public void setEtypeid( String etypeid )
	{
		this.etypeid = etypeid;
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
	 * Per the class doc, the distance to each shop is measured from these coordinates. They are
	 * kept as text.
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
	 * gpscirycode varchar( 4 ) 省市区域
	 */
	private String gpscirycode; // varchar( 4 ) 省市区域

	public String getGpscirycode()
	{
		return gpscirycode;
	}

	/**
	 * Area code of at most four characters.
	 */
	public void setGpscirycode( String gpscirycode )
	{
		this.gpscirycode = gpscirycode;
	}
}
