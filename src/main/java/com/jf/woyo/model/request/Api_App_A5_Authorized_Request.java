/*
 * Request bean extending TransformData that holds a single merchant eshopId String, null until
 * setEshopId is called.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 商户授权码申请
 */

public class Api_App_A5_Authorized_Request extends TransformData {
    /**
     * 商户的ID
     */
    private String eshopId;

    public String getEshopId() {
        return eshopId;
    }

    public void setEshopId(String eshopId) {
        this.eshopId = eshopId;
    }
}
