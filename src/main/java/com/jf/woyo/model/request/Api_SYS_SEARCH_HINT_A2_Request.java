package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * <p>　接口描述：搜索提示，根据输入框内容联想：汉字：姓名 、 电话：account 、 身份证：id_no 首页助理、话费充值：aid 、 特约商户：SHOPNAME 、 动态码：SID
 */
public class Api_SYS_SEARCH_HINT_A2_Request extends TransformData
{

	/**
	 * sid varchar( 24 ) kern_searchhint_singleton kern_searchhint   kern_searchhint_singleton （ kern_searchhint_static ）
	 */
	private String sid; // varchar( 24 ) kern_searchhint_singleton
	// kern_searchhint   kern_searchhint_singleton （ kern_searchhint_static ）

	public String getSid()
	{
		return sid;
	}

	/**
	 * sid names the search-hint source listed in the field doc.
	 */
	public void setSid( String sid )
	{
		this.sid = sid;
	}

	/**
	 * txttype varchar( 20 ) 汉字：name 、 电话：account 、 身份证：id_no 首页助理、话费充值：aid 、 特约商户：SHOPNAME 、 动态码：SID
	 */
	private String txttype; // varchar( 20 ) 汉字：name 、 电话：account 、 身份证：id_no 首页助理、话费充值：aid
							// 、 特约商户：SHOPNAME 、 动态码：SID

	public String getTxttype()
	{
		return txttype;
	}

	/**
	 * txttype picks what txt is matched against: name, account, id_no, aid, SHOPNAME or SID.
	 */
	public void setTxttype( String txttype )
	{
		this.txttype = txttype;
	}

	/**
	 * txt varchar( 40 ) 输入文字
	 */
	private String txt; // varchar( 40 ) 输入文字

	public String getTxt()
	{
		return txt;
	}

	/**
	 * Input text, at most 40 characters.
	 */
	public void setTxt( String txt )
	{
		this.txt = txt;
	}

	/**
	 * sqlcondition String
	 */
	private String sqlcondition; // String

	public String getSqlcondition()
	{
		return sqlcondition;
	}

	/**
	 * The condition and order strings are stored exactly as given.
	 */
	public void setSqlcondition( String sqlcondition )
	{
		this.sqlcondition = sqlcondition;
	}

	/**
	 * orderexpr String
	 */
	private String orderexpr; // String

	public String getOrderexpr()
	{
		return orderexpr;
	}

	public void setOrderexpr( String orderexpr )
	{
		this.orderexpr = orderexpr;
	}

}
