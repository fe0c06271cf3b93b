/*
 * Place picked by the user: name, area code and coordinates. It goes back to the calling screen as
 * a Parcelable and is compared by value so history entries can be de-duplicated. equals and
 * hashCode use the same four fields, so they stay consistent in hash-based collections.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 选中的地点，Parcelable 返回给调用页，Gson 保存在历史记录中
 */
public class Poi implements Parcelable {
    private String name;
    private String adcode;
    private double latitude;
    private double longitude;

    public Poi() {
    }

    /**
     * Reads name, adcode, latitude and longitude in exactly the order writeToParcel writes them. A
     * new field must be added to both together, or every later field reads the wrong bytes.
     */
    protected Poi(Parcel in) {
        name = in.readString();
        adcode = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    public static final Creator<Poi> CREATOR = new Creator<Poi>() {
        @Override
        public Poi createFromParcel(Parcel in) {
            return new Poi(in);
        }

        @Override
        public Poi[] newArray(int size) {
            return new Poi[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * 历史记录按此判断重复
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Poi poi = (Poi) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // doubleToLongBits in hashCode, so equal objects always share a hash.
        return Double.compare(poi.latitude, latitude) == 0
                && Double.compare(poi.longitude, longitude) == 0
                && (name == null ? poi.name == null : name.equals(poi.name))
                && (adcode == null ? poi.adcode == null : adcode.equals(poi.adcode));
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (adcode != null ? adcode.hashCode() : 0);
        // Folds the 64-bit pattern to 32 bits by XORing its high and low halves, the same way
        // Double.hashCode does.
        long temp = Double.doubleToLongBits(latitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(longitude);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(adcode);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
