/*
 * Request body with the single aid whose authentication info is queried.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 查询用户认证信息
 */
public class Api_CUSER_A2_Request extends TransformData {
    private String aid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }
}
