/*
 * Request body for the order list, filtered by the single type code noted on its field.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 订单列表
 */
public class Api_CARDCONSUMEORDER_A5_APP_LIST_Request extends TransformData {
    //0 待支付, 1 已支付
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
