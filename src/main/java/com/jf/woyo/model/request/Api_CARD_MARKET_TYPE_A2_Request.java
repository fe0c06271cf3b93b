/*
 * Carries five String fields for a card-type request on TransformData. Each is stored and returned
 * unchanged by its getter and setter, so unset fields are null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CARD_MARKET_TYPE_A2_Request extends TransformData {
    private String card_type_id;
    private String clog;
    private String details;
    private String hasCardType;
    /**
     * style is a String here, so an unset value is null. The qryCardType request instead declares
     * style as an int, which defaults to 0.
     */
    private String style;

    public String getHasCardType() {
        return hasCardType;
    }

    public void setHasCardType(String hasCardType) {
        this.hasCardType = hasCardType;
    }

    public String getCard_type_id() {
        return card_type_id;
    }

    public void setCard_type_id(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getClog() {
        return clog;
    }

    public void setClog(String clog) {
        this.clog = clog;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }
}
