/*
 * Carries two Strings, cmaid and cardtypeid, on TransformData. Each getter returns what its setter
 * stored, or null if the setter never ran.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 手机号或联系人认证请求
 */
public class Api_CUSER_A5_PhoneOrLinkManAuth_Request extends TransformData {
    /**
     * Stored without checks, so empty and null values are kept as given.
     */
    private String cmaid;

    /**
     * 卡券类型id
     */
    private String cardtypeid;

    public String getCmaid() {
        return cmaid;
    }

    public void setCmaid(String cmaid) {
        this.cmaid = cmaid;
    }

    public String getCardtypeid() {
        return cardtypeid;
    }

    public void setCardtypeid(String cardtypeid) {
        this.cardtypeid = cardtypeid;
    }
}
