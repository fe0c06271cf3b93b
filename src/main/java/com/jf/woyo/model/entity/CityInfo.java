/*
 * Mutable pair of a city name and its code; the no-argument constructor leaves both null, and the
 * two-argument one sets name and code.
 */
package com.jf.woyo.model.entity;

/**
 * 城市名称与城市编码
 */
public class CityInfo {
    private String city;
    private String cityCode;

    public CityInfo() {
    }

    public CityInfo(String name, String code) {
        this.city = name;
        this.cityCode = code;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
