/*
 * Request body asking for a verification code to be sent to the given phone for account aid during
 * account opening.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 开户：发送手机验证码
 */
public class Api_CUSER_A5_sendVerificationCode_Request extends TransformData {
    private String aid;
    private String phone;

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
}
