/*
 * Request body asking whether a card type or an existing card can be applied for. type, per its
 * note, tells which case this is, and cardTypeId, cardId and cardState identify the target.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 检查卡片/卡类型是否可以申请
 */
public class Api_CARD_MARKET_TYPE_A5_cardsOrCardMTStatus_Request extends TransformData {
    private String cardTypeId;
    private String cardId;
    private String cardState;
    //3 新卡, 2 已有卡片
    private String type;

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardState() {
        return cardState;
    }

    public void setCardState(String cardState) {
        this.cardState = cardState;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
