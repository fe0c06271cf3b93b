/*
 * Extends CityInfo with a street and two location-status flags, passing name and code up to the
 * parent.
 */
package com.jf.woyo.model.entity;

public class LocatedInfo extends CityInfo {
    private boolean locateFinished;//是否定位完成
    private boolean locateSucceed;//是否定位成功
    private String street;

    /**
     * The two boolean arguments are adjacent, so swapping finished and succeeded still compiles;
     * keep call sites in this order.
     */
    public LocatedInfo(String name, String code, String street, boolean locateFinished, boolean locateSucceed) {
        super(name, code);
        this.street = street;
        this.locateFinished = locateFinished;
        this.locateSucceed = locateSucceed;
    }

    public boolean isLocateFinished() {
        return locateFinished;
    }

    public void setLocateFinished(boolean locateFinished) {
        this.locateFinished = locateFinished;
    }

    public boolean isLocateSucceed() {
        return locateSucceed;
    }

    public void setLocateSucceed(boolean locateSucceed) {
        this.locateSucceed = locateSucceed;
    }

    /**
     * Leaves street null and both flags false until the setters run.
     */
    public LocatedInfo() {
        super();
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
