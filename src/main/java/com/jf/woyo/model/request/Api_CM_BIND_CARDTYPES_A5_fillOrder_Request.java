/*
 * Carries one String, shopAid, on TransformData, which getShopAid returns exactly as setShopAid
 * stored it, or null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CM_BIND_CARDTYPES_A5_fillOrder_Request extends TransformData {
    private String shopAid;

    public String getShopAid() {
        return shopAid;
    }

    public void setShopAid(String shopAid) {
        this.shopAid = shopAid;
    }
}
