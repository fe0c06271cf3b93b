/*
 * Request body for repaying one or more bills with the payment password. billsIds joins entries as
 * its note describes; for example, two bills A of type 1 and B of type 2 become "A|1,B|2".
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 还款
 */
public class Api_REPAYMENTBILLS_A5_Repayment_Request extends TransformData {
    //pbillId|pbillType，多个以逗号分隔
    private String billsIds;
    //支付密码
    private String payPwd;

    public String getBillsIds() {
        return billsIds;
    }

    public void setBillsIds(String billsIds) {
        this.billsIds = billsIds;
    }

    public String getPayPwd() {
        return payPwd;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
