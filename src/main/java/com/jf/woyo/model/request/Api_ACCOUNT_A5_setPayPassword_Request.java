/*
 * Request bean extending TransformData that pairs the Aid of the account being changed with its
 * payment password. Both are Strings stored and returned as given, with no checks in this class.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：添加易瑞通支付密码
 */

public class Api_ACCOUNT_A5_setPayPassword_Request extends TransformData {
    /**
     * 操作账户Id，易付宝账户类型为易付宝Aid (修改易付宝支付密码)；
     * 企业账户为企业或企业子账户的Aid（修改企业账户支付密码）；
     */
    private String aid;
    /**
     * 操作账户支付密码
     */
    private String paypassword;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }
}
