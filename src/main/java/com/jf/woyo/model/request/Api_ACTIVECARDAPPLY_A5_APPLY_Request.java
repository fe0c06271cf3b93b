/*
 * Request body for a renewal, activation or limit-raise application on an existing card,
 * identified by cardId. The amount is optional, so it can stay null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 已有卡片的续期/激活/提额申请
 */
public class Api_ACTIVECARDAPPLY_A5_APPLY_Request extends TransformData {
    private String cardId;
    //申请额度，可为空
    private String amount;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
