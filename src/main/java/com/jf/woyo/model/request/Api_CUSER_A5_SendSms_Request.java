/*
 * Request body asking for the carrier SMS code. It sends customer_id and phone together with name
 * and id_card, the same four field names that Api_CUSER_A5_AgainPhoneLogin_Request carries.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 运营商认证：发送短信验证码
 */
public class Api_CUSER_A5_SendSms_Request extends TransformData {
    private String customer_id;
    private String phone;
    private String name;
    private String id_card;

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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
