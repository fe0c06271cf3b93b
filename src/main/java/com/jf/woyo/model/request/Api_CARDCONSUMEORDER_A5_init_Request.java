/*
 * Carries the inputs of an order-placing call in four String fields, each read and written
 * directly by its own accessors. An unset field is null, and amount stays text until a caller
 * parses it.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 下单
 */
public class Api_CARDCONSUMEORDER_A5_init_Request extends TransformData {
    private String amount;
    private String cardid;
    private String cuseraid;

    public String getMerchant_shop_aid() {
        return merchant_shop_aid;
    }

    public void setMerchant_shop_aid(String merchant_shop_aid) {
        this.merchant_shop_aid = merchant_shop_aid;
    }

    /**
     * Declared after its accessors, but field position has no effect in Java, so it behaves like
     * the other three fields.
     */
    private String merchant_shop_aid;

    public String getCuseraid() {
        return cuseraid;
    }

    public void setCuseraid(String cuseraid) {
        this.cuseraid = cuseraid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
