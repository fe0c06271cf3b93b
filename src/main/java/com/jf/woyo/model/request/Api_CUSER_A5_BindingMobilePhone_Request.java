/*
 * Request body for binding a phone during account opening. It holds the account aid, the phone and
 * the code that phone received. Api_CUSER_A5_sendVerificationCode_Request uses the same aid and
 * phone field names.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 开户：绑定手机号
 */
public class Api_CUSER_A5_BindingMobilePhone_Request extends TransformData {
    private String aid;
    private String phone;
    //验证码
    private String verificationCode;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }
}
