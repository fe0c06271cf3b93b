/*
 * Request bean extending TransformData that pairs a registered phone number with an account type,
 * both Strings stored and returned unchanged. Because accounttype is text, a code such as "0" must
 * be compared with equals.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：校验手机业务系统是否可用
 */

public class Api_ACCOUNT_A5_check_RegPhoneNumber_Request extends TransformData {
    /**
     * 注册 手机号码
     */
    private String regphonenumber;
    /**
     * 类型
     */
    private String accounttype;

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }
}
