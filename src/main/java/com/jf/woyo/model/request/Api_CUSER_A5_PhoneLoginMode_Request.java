/*
 * Carries one String, regPhoneNumber, on TransformData. Its setter stores the text unchecked, so
 * no phone format is enforced here.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 手机号登录方式
 */
public class Api_CUSER_A5_PhoneLoginMode_Request extends TransformData {
    private String regPhoneNumber;

    public String getRegPhoneNumber() {
        return regPhoneNumber;
    }

    public void setRegPhoneNumber(String regPhoneNumber) {
        this.regPhoneNumber = regPhoneNumber;
    }
}
