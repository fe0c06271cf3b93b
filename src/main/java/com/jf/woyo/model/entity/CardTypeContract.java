/*
 * Carries a String and two ints through an Android Parcel: writeToParcel writes cpLoseType,
 * cp10Loseexplen, cp11Losemaxuse in that order and the Parcel constructor reads them back in the
 * same order, so the two lists must stay aligned or values land in the wrong fields.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardTypeContract implements Parcelable {
    /**
     * cp10_loseexplen	int	失效日期(月)
     * cp11_losemaxuse	int	透支金额上限(百元)
     */

    private int cp10Loseexplen;
    private int cp11Losemaxuse;
    private String cpLoseType;

    /**
     * Protected and the only constructor, so code outside this package and its subclasses obtains
     * instances through CREATOR.
     */
    protected CardTypeContract(Parcel in) {
        cpLoseType = in.readString();
        cp10Loseexplen = in.readInt();
        cp11Losemaxuse = in.readInt();
    }

    public static final Creator<CardTypeContract> CREATOR = new Creator<CardTypeContract>() {
        @Override
        public CardTypeContract createFromParcel(Parcel in) {
            return new CardTypeContract(in);
        }

        @Override
        public CardTypeContract[] newArray(int size) {
            return new CardTypeContract[size];
        }
    };

    public String getCpLoseType() {
        return cpLoseType;
    }

    public void setCpLoseType(String cpLoseType) {
        this.cpLoseType = cpLoseType;
    }

    public int getCp10Loseexplen() {
        return cp10Loseexplen;
    }

    public void setCp10Loseexplen(int cp10Loseexplen) {
        this.cp10Loseexplen = cp10Loseexplen;
    }

    public int getCp11Losemaxuse() {
        return cp11Losemaxuse;
    }

    public void setCp11Losemaxuse(int cp11Losemaxuse) {
        this.cp11Losemaxuse = cp11Losemaxuse;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpLoseType);
        dest.writeInt(cp10Loseexplen);
        dest.writeInt(cp11Losemaxuse);
    }
}
