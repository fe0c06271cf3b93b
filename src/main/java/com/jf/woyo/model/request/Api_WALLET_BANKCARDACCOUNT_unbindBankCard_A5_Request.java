/*
 * Request body for removing a bound bank card, identified by the account aid and the card number
 * cardNo.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 解绑银行卡
 */
public class Api_WALLET_BANKCARDACCOUNT_unbindBankCard_A5_Request extends TransformData {
    private String aid;
    //银行卡号
    private String cardNo;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
