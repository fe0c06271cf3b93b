package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

import java.util.Date;

/**
 * <p>　接口描述：查询数据表，只能查询与当前登录用户相关的数据。cuser_card_apply_getAmountLimit_A5 （getExtendedQueryPageData）
 */
public class Api_CUSER_CARD_APPLY_A2_Request extends TransformData
{
	/**
	 * sid varchar( 24 ) 申请记录编号，由程序自动填写，全表唯一
	 */
	private String sid; // varchar( 24 ) 申请记录编号，由程序自动填写，全表唯一
	/**
	 * aid uql_accountid 注册APP用户的帐号，手机号
	 */
	private String aid; // uql_accountid 注册APP用户的帐号，手机号
	/**
	 * card_type_id 卡种类，从下拉框中选择，100000：个人信用卡
	 */
	private String card_type_id; // 卡种类，从下拉框中选择，100000：个人信用卡
	/**
	 * applytime timestamp( 6 ) 申请卡片时间
	 */
	private Date applytime; // timestamp( 6 ) 申请卡片时间
	/**
	 * amount numeric( 16，2 ) 申请金额 默认0.00，单位 分
	 */
	private String amount; // numeric( 16，2 ) 申请金额 默认0.00，单位 分
	/**
	 * comm varchar( 80 ) 备注
	 */
	private String comm; // varchar( 80 ) 备注
	/**
	 * approval varchar( 20 ) 申领审批人
	 */
	private String approval; // varchar( 20 ) 申领审批人
	/**
	 * approvetime timestamp( 6 ) 审批时间
	 */
	private Date approvetime; // timestamp( 6 ) 审批时间
	/**
	 * approvestate varchar( 1 ) 申领审批状态
	 */
	private String approvestate; // varchar( 1 ) 申领审批状态
	/**
	 * contractid varchar( 20 ) 地产合约
	 */
	private String contractid; // varchar( 20 ) 地产合约

	public String getSid()
	{
		return sid;
	}

	/**
	 * sid is filled in by the server and is unique across the table, so it matches at most one
	 * record.
	 */
	public void setSid( String sid )
	{
		this.sid = sid;
	}

	public String getAid()
	{
		return aid;
	}

	public void setAid( String aid )
	{
		this.aid = aid;
	}

	public String getCard_type_id()
	{
		return card_type_id;
	}

	public void setCard_type_id( String card_type_id )
	{
		this.card_type_id = card_type_id;
	}

	public Date getApplytime()
	{
		return applytime;
	}

	/**
	 * java.util.Date is mutable and the setter keeps the caller's reference. Later changes to that
	 * Date show up here, and the same holds for approvetime.
	 */
	public void setApplytime( Date applytime )
	{
		this.applytime = applytime;
	}

	public String getAmount()
	{
		return amount;
	}

	/**
	 * Amount is text, in fen per the field doc, and defaults to "0.00".
	 */
	public void setAmount( String amount )
	{
		this.amount = amount;
	}

	public String getComm()
	{
		return comm;
	}

	public void setComm( String comm )
	{
		this.comm = comm;
	}

	public String getApproval()
	{
		return approval;
	}

	public void setApproval( String approval )
	{
		this.approval = approval;
	}

	public Date getApprovetime()
	{
		return approvetime;
	}

	public void setApprovetime( Date approvetime )
	{
		this.approvetime = approvetime;
	}

	public String getApprovestate()
	{
		return approvestate;
	}

	/**
	 * Approval state is a single character, varchar(1).
	 */
	public void setApprovestate( String approvestate )
	{
		this.approvestate = approvestate;
	}

	public String getContractid()
	{
		return contractid;
	}

	public void setContractid( String contractid )
	{
		this.contractid = contractid;
	}

	/**
	 * sqlcondition String
	 */
	private String sqlcondition;

	public String getSqlcondition()
	{
		return sqlcondition;
	}

	/**
	 * Stored exactly as given. Together with orderexpr it shapes the paged query named in the
	 * class doc.
	 */
	public void setSqlcondition( String sqlcondition )
	{
		this.sqlcondition = sqlcondition;
	}

	/**
	 * orderexpr String
	 */
	private String orderexpr;

	public String getOrderexpr()
	{
		return orderexpr;
	}

	/**
	 * Sort expression, stored as given. This class does not parse it.
	 */
	public void setOrderexpr( String orderexpr )
	{
		this.orderexpr = orderexpr;
	}
}
