/*
 * Request body for resetting the login password. It carries the registered phone, the code sent to
 * it, the account type and the new password. All four are plain strings with no checks here, so
 * any format or length check must happen before the setters are called.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 重置登录密码
 */
public class Api_ACCOUNT_A5_resetPassword_Request extends TransformData {
    //手机号
    private String regphonenumber;
    //验证码
    private String vercode;
    //账户类型
    private String accounttype;
    //新登录密码
    private String password;

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
