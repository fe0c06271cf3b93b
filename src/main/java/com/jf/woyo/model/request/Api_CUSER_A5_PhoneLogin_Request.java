/*
 * Request body for the first carrier login: phone number, service password, SMS code, image
 * captcha and customer_id. The fields are independent strings. Which ones are filled depends on
 * the reply, for example SmsResponse's sms value saying whether an SMS code is needed.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 运营商认证：登录
 */
public class Api_CUSER_A5_PhoneLogin_Request extends TransformData {
    //手机号
    private String regPhoneNumber;
    //服务密码
    private String password;
    //短信验证码
    private String sms;
    //图片验证码
    private String captcha;
    private String customer_id;

    public String getRegPhoneNumber() {
        return regPhoneNumber;
    }

    public void setRegPhoneNumber(String regPhoneNumber) {
        this.regPhoneNumber = regPhoneNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSms() {
        return sms;
    }

    public void setSms(String sms) {
        this.sms = sms;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
