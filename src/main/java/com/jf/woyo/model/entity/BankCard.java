package com.jf.woyo.model.entity;

import java.io.Serializable;

/**
 * 银行卡，随 MyBankcardsResponse 以 Serializable 写入 Parcel
 */
public class BankCard implements Serializable {
    private String cardnumber;

    public String getCardnumber() {
        return cardnumber;
    }
}
