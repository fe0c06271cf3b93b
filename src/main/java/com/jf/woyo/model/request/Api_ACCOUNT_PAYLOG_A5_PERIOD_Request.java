/*
 * Request body holding the single sid of the installment-consumption record whose detail is
 * fetched.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 分期消费的流水详情
 */
public class Api_ACCOUNT_PAYLOG_A5_PERIOD_Request extends TransformData {
    //流水 sid
    private String sid;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }
}
