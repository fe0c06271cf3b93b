/*
 * Request body for the app version query, with a type and a state code, both plain strings set by
 * the caller.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 查询应用版本
 */
public class Api_MAKET_APP_A2_Request extends TransformData {
    private String type;
    private String state;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
