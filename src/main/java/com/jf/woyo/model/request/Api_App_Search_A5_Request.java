/*
 * Request body for a search: a keyword, a type code, a city code and the user's position.
 * Coordinates are strings here, unlike the doubles in Poi, so callers convert them, for example
 * String.valueOf(poi.getLatitude()).
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 搜索：type 0 电商, 1 商户, 2 卡片
 */
public class Api_App_Search_A5_Request extends TransformData {
    //关键字
    private String keyWorlds;
    private String type;
    private String cityCode;
    private String longitude;
    private String latitude;

    /**
     * The accessor names follow the field's spelling keyWorlds; keep that spelling when setting
     * the keyword.
     */
    public String getKeyWorlds() {
        return keyWorlds;
    }

    public void setKeyWorlds(String keyWorlds) {
        this.keyWorlds = keyWorlds;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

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
}
