package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_REPAYMENTBILLS_APP_A5_Request extends TransformData
{

	/**
	 * pbState 全部:（传空）
	 * 未还： 2,未出账单： 3, 4已还：,
	 * 逾期：0
	 */
	private String pbState; // 全部:（传空）
	// 未还： 2,未出账单： 3, 4已还：, 逾期：0

	public String getPbState()
	{
		return pbState;
	}

	/**
	 * An empty string means all bills. "2" is unpaid, "3" is not yet billed, "4" is paid and "0"
	 * is overdue.
	 */
	public void setPbState( String pbState )
	{
		this.pbState = pbState;
	}

	/**
	 * overdueAndChargeOffState 是否逾期 0：逾期， 1：正常 （传空：查询所有的账单）
	 */
	private String overdueAndChargeOffState; // 0：逾期， 1：正常 （传空：查询所有的账单）

	public String getOverdueAndChargeOffState()
	{
		return overdueAndChargeOffState;
	}

	/**
	 * An empty string returns every bill. "0" is overdue and "1" is normal.
	 */
	public void setOverdueAndChargeOffState( String overdueAndChargeOffState )
	{
		this.overdueAndChargeOffState = overdueAndChargeOffState;
	}


}
