/*
 * Request bean extending TransformData that holds only the registered phone number as a String,
 * null until setRegphonenumber is called.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：发送验证码
 */

public class Api_ACCOUNT_A5_qryVerCode_appuser_Request extends TransformData {
    /**
     * 注册 手机号码
     */
    private String regphonenumber;

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }
}
