/*
 * Holds two authorization states and their two expiry values as plain strings, one getter and
 * setter per field. Nothing is parsed or validated here, so any date arithmetic or status
 * comparison falls to the caller.
 */
package com.jf.woyo.model.entity;

//通讯录认证类
public class PhoneAndContactAuthInfo {
    /**
     * The explicit no-argument constructor leaves all four fields null until a setter runs.
     */
    public PhoneAndContactAuthInfo() {
    }
    //手机通讯录相关
    private String phoneAuth;
    private String linkManAuth;
    private String phoneExpireDate;
    private String linkManExpireDate;
    public String getPhoneAuth() {
        return phoneAuth;
    }

    public void setPhoneAuth(String phoneAuth) {
        this.phoneAuth = phoneAuth;
    }

    public String getLinkManAuth() {
        return linkManAuth;
    }

    public void setLinkManAuth(String linkManAuth) {
        this.linkManAuth = linkManAuth;
    }

    public String getPhoneExpireDate() {
        return phoneExpireDate;
    }

    public void setPhoneExpireDate(String phoneExpireDate) {
        this.phoneExpireDate = phoneExpireDate;
    }

    public String getLinkManExpireDate() {
        return linkManExpireDate;
    }

    public void setLinkManExpireDate(String linkManExpireDate) {
        this.linkManExpireDate = linkManExpireDate;
    }


}
