/*
 * Holds four String fields and lets an Android Parcel carry them: writeToParcel writes SID, DM, MC
 * and pinyin in that order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that order.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {

    /**
     * SID : 227
     * DM : 420206
     * MC : 襄州区
     * pinyin : ci
     */

    private String SID;
    private String DM;
    private String MC;
    private String pinyin;

    public String getSID() {
        return SID;
    }

    public void setSID(String SID) {
        this.SID = SID;
    }

    public String getDM() {
        return DM;
    }

    public void setDM(String DM) {
        this.DM = DM;
    }

    public String getMC() {
        return MC;
    }

    public void setMC(String MC) {
        this.MC = MC;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SID);
        dest.writeString(this.DM);
        dest.writeString(this.MC);
        dest.writeString(this.pinyin);
    }

    /**
     * Public no-argument constructor for building an instance whose fields stay null until their
     * setters run.
     */
    public City() {
    }

    /**
     * Each readString must line up with a writeString in writeToParcel; a new field has to be
     * added at the same position in both.
     */
    protected City(Parcel in) {
        this.SID = in.readString();
        this.DM = in.readString();
        this.MC = in.readString();
        this.pinyin = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
