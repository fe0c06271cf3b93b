/*
 * Request body carrying only the order number, sid, whose detail is fetched.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 订单详情
 */
public class Api_CARDCONSUMEORDER_A2_Request extends TransformData {
    //订单号
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
