/*
 * Request bean extending TransformData that carries only a merchant eshopId String, which stays
 * null until setEshopId is called.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 上传营业执照
 */

public class Api_App_A5_AuthorizedAvailable_Request extends TransformData {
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
