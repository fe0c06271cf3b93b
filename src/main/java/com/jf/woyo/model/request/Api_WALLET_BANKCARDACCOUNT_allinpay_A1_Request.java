/*
 * Request body for starting a bank card bind. It holds the account aid, two status strings
 * (cardauthstate and isbind), and the card details: the phone the bank holds, the card number, the
 * holder's name and ID number. Every value is a plain String with no checks or defaults here, so
 * the caller fills and formats each one before sending.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 绑定银行卡：申请并发送验证码
 */
public class Api_WALLET_BANKCARDACCOUNT_allinpay_A1_Request extends TransformData {
    private String aid;
    private String cardauthstate;
    private String isbind;
    //银行预留手机号
    private String bindphone;
    //银行卡号
    private String cardnumber;
    //持卡人姓名
    private String name;
    //身份证号
    private String idnumber;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardauthstate() {
        return cardauthstate;
    }

    public void setCardauthstate(String cardauthstate) {
        this.cardauthstate = cardauthstate;
    }

    public String getIsbind() {
        return isbind;
    }

    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }

    public String getBindphone() {
        return bindphone;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public void setCardnumber(String cardnumber) {
        this.cardnumber = cardnumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }
}
