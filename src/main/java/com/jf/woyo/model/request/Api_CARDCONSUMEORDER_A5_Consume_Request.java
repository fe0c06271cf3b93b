/*
 * Request body for paying with a card. It names the user, the payment password, the card, the
 * merchant shop, the amount, an installment plan id, and both the platform and merchant order
 * numbers. Each field is a separate string with no checks or defaults, so the caller fills every
 * value the payment needs before sending. amount is text rather than a number, so the caller
 * formats it first.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 消费支付
 */
public class Api_CARDCONSUMEORDER_A5_Consume_Request extends TransformData {
    //用户 aid
    private String cuseraid;
    //支付密码
    private String paypwd;
    private String cardid;
    //商户 aid
    private String merchant_shop_aid;
    //消费金额
    private String amount;
    //分期方案 id
    private String pid;
    //订单号
    private String orderId;
    //商户订单号
    private String merOrderId;

    public String getCuseraid() {
        return cuseraid;
    }

    public void setCuseraid(String cuseraid) {
        this.cuseraid = cuseraid;
    }

    public String getPaypwd() {
        return paypwd;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getMerchant_shop_aid() {
        return merchant_shop_aid;
    }

    public void setMerchant_shop_aid(String merchant_shop_aid) {
        this.merchant_shop_aid = merchant_shop_aid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public void setMerOrderId(String merOrderId) {
        this.merOrderId = merOrderId;
    }
}
