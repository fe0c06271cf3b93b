/*
 * Request body for applying for a new card of type cardTypeId. amount is the only other field and
 * may be left unset.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 申请新卡
 */
public class Api_CUSER_CARD_APPLY_A5_ApplyCards_Request extends TransformData {
    private String cardTypeId;
    //自定义额度，可为空
    private String amount;

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
