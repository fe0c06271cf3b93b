/*
 * Request body with the single aid whose bound bank cards are listed.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 已绑定的银行卡列表
 */
public class Api_WALLET_BANKCARDACCOUNT_List_A2_Request extends TransformData {
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
