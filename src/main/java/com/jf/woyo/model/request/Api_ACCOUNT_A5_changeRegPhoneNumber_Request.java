/*
 * Request body for moving the account to a new phone number. It carries the new number and the
 * code that number received, both as plain strings set by the caller.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 修改注册手机号
 */
public class Api_ACCOUNT_A5_changeRegPhoneNumber_Request extends TransformData {
    //新手机号
    private String newregphonenumber;
    //新手机号收到的验证码
    private String vercode;

    public String getNewregphonenumber() {
        return newregphonenumber;
    }

    public void setNewregphonenumber(String newregphonenumber) {
        this.newregphonenumber = newregphonenumber;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }
}
