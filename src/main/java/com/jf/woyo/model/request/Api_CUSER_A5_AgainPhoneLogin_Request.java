/*
 * Request body for a second carrier login attempt. It holds the phone, service password, SMS code
 * and customer_id, plus name and id_card. It mirrors Api_CUSER_A5_PhoneLogin_Request but drops
 * captcha and adds the two identity fields. A change to a shared field name should be made in both
 * classes.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 运营商认证：带姓名和身份证号再次登录
 */
public class Api_CUSER_A5_AgainPhoneLogin_Request extends TransformData {
    //手机号
    private String regPhoneNumber;
    //服务密码
    private String password;
    //短信验证码
    private String sms;
    private String customer_id;
    private String name;
    private String id_card;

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

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId_card() {
        return id_card;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }
}
