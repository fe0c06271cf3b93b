/*
 * Request bean extending TransformData that carries a registered phone number and a password as
 * Strings for login. The accessors only store and return them, with no hashing, trimming or checks
 * in this class.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：用户登陆
 */

public class Api_ACCOUNT_A5_login_appuser_Request extends TransformData {
    /**
     * 注册 手机号码
     */
    private String regphonenumber;
    /**
     * 密码
     */
    private String password;

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
