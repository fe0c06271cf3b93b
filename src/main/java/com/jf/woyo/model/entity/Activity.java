/*
 * Holds one activity record: a title, a subtitle, two type and detail string pairs, and the
 * shopAid it belongs to. Access is through plain getters and setters that do no checking. It
 * implements Serializable so instances can go through Java object serialization, and since every
 * field is a String the object serializes with no extra code.
 */
package com.jf.woyo.model.entity;

import java.io.Serializable;

public class Activity implements Serializable{
    private String title;
    private String subtitle;
    /**
     * The two type and detail pairs are separate fields, not a list, so adding a third pair means
     * new fields, new accessors and changes to every reader.
     */
    private String activitytype1;
    private String activitydetails1;
    private String activitytype2;
    private String activitydetails2;
    private String shopAid;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getActivitytype1() {
        return activitytype1;
    }

    public void setActivitytype1(String activitytype1) {
        this.activitytype1 = activitytype1;
    }

    public String getActivitydetails1() {
        return activitydetails1;
    }

    public void setActivitydetails1(String activitydetails1) {
        this.activitydetails1 = activitydetails1;
    }

    public String getActivitytype2() {
        return activitytype2;
    }

    public void setActivitytype2(String activitytype2) {
        this.activitytype2 = activitytype2;
    }

    public String getActivitydetails2() {
        return activitydetails2;
    }

    public void setActivitydetails2(String activitydetails2) {
        this.activitydetails2 = activitydetails2;
    }

    public String getShopAid() {
        return shopAid;
    }

    public void setShopAid(String shopAid) {
        this.shopAid = shopAid;
    }
}
