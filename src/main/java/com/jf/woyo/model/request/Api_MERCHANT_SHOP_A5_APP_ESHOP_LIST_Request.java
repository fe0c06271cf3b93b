package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：查询数据表，只能查询与当前登录用户相关的数据。smerchant_shop_getExtendedQueryPageData_A5
 */
public class Api_MERCHANT_SHOP_A5_APP_ESHOP_LIST_Request extends TransformData
{

	/**
	 * appstate varchar( 1 ) 0：平台签约 1：非平台签约
	 */
	private String appstate; // varchar( 1 ) 0：平台签约 1：非平台签约

	/**
	 * @return appstate
	 */
	public String getAppstate()
	{
		return appstate;
	}

	/**
	 * @param appstate
	 */
	public void setAppstate( String appstate )
	{
		// Signing state: "0" means platform-signed and "1" means not.
		this.appstate = appstate;
	}

	/**
	 * shopstate varchar( 1 ) 商铺状态
	 */
	private String shopstate; // varchar( 1 ) 商铺状态

	/**
	 * @return shopstate
	 */
	public String getShopstate()
	{
		return shopstate;
	}

	/**
	 * @param shopstate
	 */
	public void setShopstate( String shopstate )
	{
		// Shop state, a single character.
		this.shopstate = shopstate;
	}

	/**
	 * shopphotos TEXT 特约商户照片集
	 */
	private String shopphotos; // TEXT 特约商户照片集

	/**
	 * @return shopphotos
	 */
	public String getShopphotos()
	{
		return shopphotos;
	}

	/**
	 * @param shopphotos
	 */
	public void setShopphotos( String shopphotos )
	{
		// The photo set travels as one text value.
		this.shopphotos = shopphotos;
	}

	/**
	 * elog varchar( 22 ) eshopid
	 */
	private String elog; // varchar( 22 ) eshopid

	/**
	 * @return elog
	 */
	public String getElog()
	{
		return elog;
	}

	/**
	 * @param elog
	 */
	public void setElog( String elog )
	{
		// elog carries the eshopid, up to 22 characters.
		this.elog = elog;
	}

	/**
	 * shopstyle String
	 */
	private String shopstyle; // String

	/**
	 * @return shopstyle
	 */
	public String getShopstyle()
	{
		return shopstyle;
	}

	/**
	 * @param shopstyle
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
	 * @return etypeid
	 */
	public String getEtypeid()
	{
		return etypeid;
	}

	/**
	 * @param etypeid
	 */
	public void setEtypeid( String etypeid )
	{
		// "200000" is the supermarket entry of the shop-type list.
		this.etypeid = etypeid;
	}

	/**
	 * longitude varchar( 80 ) 经度
	 */
	private String longitude; // varchar( 80 ) 经度

	/**
	 * @return longitude
	 */
	public String getLongitude()
	{
		return longitude;
	}

	/**
	 * @param longitude
	 */
	public void setLongitude( String longitude )
	{
		// Coordinates stay as text. Nothing here checks their range or format, and the same holds
		// for latitude.
		this.longitude = longitude;
	}

	/**
	 * latitude varchar( 80 ) 纬度
	 */
	private String latitude; // varchar( 80 ) 纬度

	/**
	 * @return latitude
	 */
	public String getLatitude()
	{
		return latitude;
	}

	/**
	 * @param latitude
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
	 * @return gpscirycode
	 */
	public String getGpscirycode()
	{
		return gpscirycode;
	}

	/**
	 * @param gpscirycode
	 */
	public void setGpscirycode( String gpscirycode )
	{
		// Area code of at most four characters.
		this.gpscirycode = gpscirycode;
	}

	/**
	 * isall varchar( 1 ) 是否查询所有店铺信息（包括注销 有歧义，请注意！）
	 */
	private int isall; // varchar( 1 ) 是否查询所有店铺信息（包括注销 有歧义，请注意！）

	/**
	 * @return isall
	 */
	public int getIsall()
	{
		return isall;
	}

	/**
	 * @param isall
	 */
	public void setIsall( int isall )
	{
		// isall is an int, so a request that never sets it holds 0. The field doc flags its
		// "include closed shops" meaning as ambiguous.
		this.isall = isall;
	}
}
