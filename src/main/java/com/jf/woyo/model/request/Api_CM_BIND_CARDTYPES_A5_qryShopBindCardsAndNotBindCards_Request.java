/*
 * Carries eight String filters for a shop card-binding query on TransformData. Each is read and
 * written directly by its accessor pair with no checks, so unset fields are null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CM_BIND_CARDTYPES_A5_qryShopBindCardsAndNotBindCards_Request extends TransformData {
    private String accid;
    private String cardTypeId;
    private String clog;
    private String facestyle;
    /**
     * isApply and isBind are Strings rather than booleans, so any text is accepted and an unset
     * flag is null, not false.
     */
    private String isApply;
    private String isBind;
    /**
     * Name casing differs between fields: getShopaid exposes the property shopaid while getUserAid
     * exposes userAid, so name-based mapping must match each exactly.
     */
    private String shopaid;
    private String userAid;

    public String getUserAid() {
        return userAid;
    }

    public void setUserAid(String userAid) {
        this.userAid = userAid;
    }

    public String getIsApply() {
        return isApply;
    }

    public void setIsApply(String isApply) {
        this.isApply = isApply;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getIsBind() {
        return isBind;
    }

    public void setIsBind(String isBind) {
        this.isBind = isBind;
    }

    public String getShopaid() {
        return shopaid;
    }

    public void setShopaid(String shopaid) {
        this.shopaid = shopaid;
    }

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getClog() {
        return clog;
    }

    public void setClog(String clog) {
        this.clog = clog;
    }

    public String getFacestyle() {
        return facestyle;
    }

    public void setFacestyle(String facestyle) {
        this.facestyle = facestyle;
    }
}
