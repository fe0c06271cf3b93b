/*
 * Request bean extending TransformData that carries an account Aid, a payment password and a phone
 * number as Strings. Each accessor pair only stores and returns its field, so any field left unset
 * stays null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：验证用户是否登陆
 */

public class Api_ACCOUNT_A3_Request extends TransformData {

    private String aid;
    /**
     * 支付密码
     */
    private String paypassword;

    /**
     * 手机号
     */
    private String regphonenumber;

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }

    public String getPaypassword() {
        return paypassword;
    }

    public void setPaypassword(String paypassword) {
        this.paypassword = paypassword;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

}
