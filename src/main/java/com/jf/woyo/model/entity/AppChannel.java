/*
 * Holds one app release record (sid, name, version, force-upgrade flag, download URL, update log)
 * and makes it Parcelable so Android components can pass it to each other. writeToParcel flattens
 * the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppChannel implements Parcelable {
    /**
     * sid : 100000000
     * appname : test
     * appver : 1.0.0
     * forceupgrade : 1
     * uplog : test1,test2
     */

    private int sid;
    private String appname;
    private String appver;
    /**
     * Kept as text, as in the sample value 1 above, so callers compare it with equals, not as a
     * number or a boolean.
     */
    private String forceupgrade;
    private String downurl;
    private String uplog;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getForceupgrade() {
        return forceupgrade;
    }

    public void setForceupgrade(String forceupgrade) {
        this.forceupgrade = forceupgrade;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getUplog() {
        return uplog;
    }

    public void setUplog(String uplog) {
        this.uplog = uplog;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sid);
        dest.writeString(this.appname);
        dest.writeString(this.appver);
        dest.writeString(this.forceupgrade);
        dest.writeString(this.downurl);
        dest.writeString(this.uplog);
    }

    public AppChannel() {
    }

    protected AppChannel(Parcel in) {
        this.sid = in.readInt();
        this.appname = in.readString();
        this.appver = in.readString();
        this.forceupgrade = in.readString();
        this.downurl = in.readString();
        this.uplog = in.readString();
    }

    /**
     * Android finds this public static final field by name to rebuild instances; newArray returns
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<AppChannel> CREATOR = new Parcelable.Creator<AppChannel>() {
        @Override
        public AppChannel createFromParcel(Parcel source) {
            return new AppChannel(source);
        }

        @Override
        public AppChannel[] newArray(int size) {
            return new AppChannel[size];
        }
    };
}
