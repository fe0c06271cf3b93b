/*
 * Request bean extending TransformData that carries an ad position style, the longitude and
 * latitude, a chosen city code, and three further Strings: shopphotos, elog and clog. Each
 * accessor only stores or returns its field, with no parsing or range checks.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 功能：广告位置  0 首页  1 商城  2 个人中心
 */

public class Api_APP_HomePage_A5_Request extends TransformData {
    /**
     * 广告位置  0 首页  1 商城  2 个人中心
     */
    private String style;
    /** 经度 */
    private String longitude;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 选择的城市
     */
    private String cityCode;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Coordinates are Strings, so a value such as "116.40" is held exactly as set and is not
     * checked against any range.
     */
    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * These fields are declared after the accessors above; in Java the order of field declarations
     * does not change how they behave here.
     */
    private String shopphotos;

    private String elog;
    private String clog;

    public String getShopphotos() {
        return shopphotos;
    }

    public void setShopphotos(String shopphotos) {
        this.shopphotos = shopphotos;
    }

    public String getElog() {
        return elog;
    }

    public void setElog(String elog) {
        this.elog = elog;
    }

    public String getClog() {
        return clog;
    }

    public void setClog(String clog) {
        this.clog = clog;
    }
}
