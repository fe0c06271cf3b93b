/*
 * Carries the filters of a card-type query on TransformData as four Strings and one int, each read
 * and written directly by its accessor pair.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

public class Api_CARD_MARKET_TYPE_A5_qryCardType_Request extends TransformData {
    private String cardFlag;
    private String cityCode;
    private String clog;
    /**
     * As an int, style reads 0 until setStyle runs and can never be null, so a caller cannot tell
     * an unset style from an explicit 0.
     */
    private int style;
    private String tagCode;

    public String getClog() {
        return clog;
    }

    public void setClog(String clog) {
        this.clog = clog;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getCardFlag() {
        return cardFlag;
    }

    public void setCardFlag(String cardFlag) {
        this.cardFlag = cardFlag;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
