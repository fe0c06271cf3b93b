/*
 * Request body with the single aid for which an account is opened.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 开户
 */
public class Api_CUSER_A5_CreateMember_Request extends TransformData {
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
