/*
 * Request body carrying only the cardId whose pending renewal, activation or limit-raise
 * application is looked up.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 查询卡片是否已有续期/激活/提额申请
 */
public class Api_ACTIVECARDAPPLY_A5_EXISTS_Request extends TransformData {
    private String cardId;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }
}
