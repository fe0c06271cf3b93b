/*
 * Parcelable holder of a status code and its data string; the parcel constructor reads the two
 * strings in the same order writeToParcel writes them, and any added field must keep that order.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡片的续期/升级申请状态
 * retCode: 0/1 可申请, 2 已通过, 3 审核中（data 为申请 sid）
 */
public class ExistsInfo implements Parcelable {
    private String retCode;
    private String data;

    public ExistsInfo() {
    }

    protected ExistsInfo(Parcel in) {
        retCode = in.readString();
        data = in.readString();
    }

    /**
     * Parcel needs CREATOR to rebuild the object; newArray returns an array of the given size
     * filled with nulls.
     */
    public static final Creator<ExistsInfo> CREATOR = new Creator<ExistsInfo>() {
        @Override
        public ExistsInfo createFromParcel(Parcel in) {
            return new ExistsInfo(in);
        }

        @Override
        public ExistsInfo[] newArray(int size) {
            return new ExistsInfo[size];
        }
    };

    public String getRetCode() {
        return retCode;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(retCode);
        dest.writeString(data);
    }
}
