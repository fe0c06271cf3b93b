/*
 * Request bean extending TransformData that carries a payment bill Sid, an early repayment amount,
 * a numeric sid and a payment password. All except sid are Strings stored as given.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：提前还款
 */

public class Api_BILLDETAILS_A5_BillPeriod_Request extends TransformData {
    /**
     * 支付Sid
     */
    private String pbillId;

    /**
     * 提前还款金额
     */
    private String amount;

    /**
     * sid is a primitive int, so an unset request holds 0 rather than null, and a caller cannot
     * tell an unset sid from an explicit 0.
     */
    private int sid;

    private String payPwd;

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getPbillId() {
        return pbillId;
    }

    public void setPbillId(String pbillId) {
        this.pbillId = pbillId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
