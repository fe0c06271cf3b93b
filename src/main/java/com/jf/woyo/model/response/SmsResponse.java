/*
 * Adds an sms value to the inherited retcode; it is a String, not a boolean.
 */
package com.jf.woyo.model.response;

/**
 * 运营商登录结果，sms 表示是否需要短信验证码
 */
public class SmsResponse extends BaseRetcodeResponse {
    private String sms;

    public String getSms() {
        return sms;
    }
}
