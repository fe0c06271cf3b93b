/*
 * Request bean extending TransformData that carries a registered phone number and a verification
 * code as Strings. The setters store values as given, with no trimming or format checks, so both
 * stay null until set.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：登陆  验证验证码的准确性
 */

public class Api_ACCOUNT_A5_checkVerCode_appuser_Request extends TransformData {
    /**
     * 注册 手机号码
     */
    private String regphonenumber;
    /**
     * 验证码
     */
    private String vercode;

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
}
