/*
 * Holds one card record and lets Android pass it between components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads
 * them back in exactly that order. Nested ExistsInfo, CardMarketType and CardTypeContract objects
 * travel as Parcelables of their own, while amounts and usage are kept as text.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class MyCard implements Parcelable {

    private String amount;
    private String used;
    private String cleft;
    private String stime;
    private String cardid;
    private String cardTypeId;
    private String cardstate;
    private String endInfo;
    private String endFlag;
    private String applicationtime;
    /**
     * The only primitive among the scalar fields, so an unset value is 0 rather than null, and it
     * is parcelled with writeLong.
     */
    private long expiredtime;
    private ExistsInfo existsInfo;
    private CardMarketType card_market_type;
    private CardTypeContract card_type_contract;

    public String getApplicationtime() {
        return applicationtime;
    }

    public void setApplicationtime(String applicationtime) {
        this.applicationtime = applicationtime;
    }

    public String getCardTypeId() {
        return cardTypeId;
    }

    public void setCardTypeId(String cardTypeId) {
        this.cardTypeId = cardTypeId;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardstate() {
        return cardstate;
    }

    public void setCardstate(String cardstate) {
        this.cardstate = cardstate;
    }

    public String getEndInfo() {
        return endInfo;
    }

    public void setEndInfo(String endInfo) {
        this.endInfo = endInfo;
    }

    public String getEndFlag() {
        return endFlag;
    }

    public void setEndFlag(String endFlag) {
        this.endFlag = endFlag;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getCleft() {
        return cleft;
    }

    public void setCleft(String cleft) {
        this.cleft = cleft;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public long getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(long expiredtime) {
        this.expiredtime = expiredtime;
    }

    public ExistsInfo getExistsInfo() {
        return existsInfo;
    }

    public void setExistsInfo(ExistsInfo existsInfo) {
        this.existsInfo = existsInfo;
    }

    public CardMarketType getCard_market_type() {
        return card_market_type;
    }

    public void setCard_market_type(CardMarketType card_market_type) {
        this.card_market_type = card_market_type;
    }

    public CardTypeContract getCard_type_contract() {
        return card_type_contract;
    }

    public void setCard_type_contract(CardTypeContract card_type_contract) {
        this.card_type_contract = card_type_contract;
    }

    /**
     * Returns 0, declaring that the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * MyCard(Parcel) mirrors this sequence read for read; changing one side alone shifts every
     * later read, so a string could be read where the long expiredtime was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
        dest.writeString(this.used);
        dest.writeString(this.cleft);
        // Written fourth, after cleft and before stime rather than in declaration order; the
        // constructor reads it at the same position.
        dest.writeLong(this.expiredtime);
        dest.writeString(this.stime);
        dest.writeString(this.cardid);
        dest.writeString(this.cardTypeId);
        dest.writeString(this.cardstate);
        dest.writeString(this.endInfo);
        dest.writeString(this.endFlag);
        dest.writeString(this.applicationtime);
        // These types must implement Parcelable for writeParcelable to compile; a null field is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.existsInfo, flags);
        dest.writeParcelable(this.card_market_type, flags);
        dest.writeParcelable(this.card_type_contract, flags);
    }

    /**
     * As the only declared constructor, it removes the implicit no-argument one; CREATOR calls it
     * to rebuild instances.
     */
    protected MyCard(Parcel in) {
        this.amount = in.readString();
        this.used = in.readString();
        this.cleft = in.readString();
        this.expiredtime = in.readLong();
        this.stime = in.readString();
        this.cardid = in.readString();
        this.cardTypeId = in.readString();
        this.cardstate = in.readString();
        this.endInfo = in.readString();
        this.endFlag = in.readString();
        this.applicationtime = in.readString();
        // Each nested object is read with its own class's loader so the Parcel can instantiate
        // that class.
        this.existsInfo = in.readParcelable(ExistsInfo.class.getClassLoader());
        this.card_market_type = in.readParcelable(CardMarketType.class.getClassLoader());
        this.card_type_contract = in.readParcelable(CardTypeContract.class.getClassLoader());
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild MyCard from a Parcel;
     * renaming it breaks unparcelling.
     */
    public static final Parcelable.Creator<MyCard> CREATOR = new Parcelable.Creator<MyCard>() {
        @Override
        public MyCard createFromParcel(Parcel source) {
            return new MyCard(source);
        }

        @Override
        public MyCard[] newArray(int size) {
            // Returns an array of the given size with every slot null; the caller fills it.
            return new MyCard[size];
        }
    };
}
