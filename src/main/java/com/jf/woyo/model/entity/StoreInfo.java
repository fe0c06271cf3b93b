/*
 * Holds store details, a hasCardCanPay string, the user's matched cards, an order id and an
 * amount, and lets the whole tree be passed between Android components as a Parcelable. StoreInfo
 * writes its own fields to a Parcel and delegates to the nested ShopinfoBean and
 * ShopUserMatchedCardBean. ShopUserMatchedCardBean in turn delegates to CardMarketTypeBean and
 * CardTypeContractBean. In each class the Parcel constructor reads values in exactly the sequence
 * and with exactly the types its writeToParcel writes them, and every edit must keep that pairing.
 * Where @SerializedName appears, Gson maps a JSON key onto a field with a different Java name.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No public constructor is declared here; the only one is the protected Parcel constructor, which
 * CREATOR calls.
 */
public class StoreInfo implements Parcelable {

    /**
     * shopinfo goes through writeParcelable, which stores the class name before the contents, so a
     * null shopinfo is written as a null marker and read back as null.
     */
    private ShopinfoBean shopinfo;
    private String hasCardCanPay;
    /**
     * A null list is written by writeTypedList as length -1 and comes back as null from
     * createTypedArrayList; an empty list comes back as an empty list, not null.
     */
    private List<ShopUserMatchedCardBean> shop_user_matched_card;
    private String mer_orderid;

    /**
     * Reads in the fixed order shopinfo, hasCardCanPay, matched cards, mer_orderid, amount, which
     * is the order writeToParcel uses. Reordering one side without the other makes each later read
     * pick up bytes meant for a different field.
     */
    protected StoreInfo(Parcel in) {
        // ShopinfoBean's class loader is passed so readParcelable can resolve the class name
        // stored in the parcel and find that class's CREATOR.
        shopinfo = in.readParcelable(ShopinfoBean.class.getClassLoader());
        hasCardCanPay = in.readString();
        // createTypedArrayList calls ShopUserMatchedCardBean.CREATOR directly and stores no class
        // name per element. For a list of two cards it reads the count 2, then for each slot a
        // non-null marker followed by that card's own fields.
        shop_user_matched_card = in.createTypedArrayList(ShopUserMatchedCardBean.CREATOR);
        mer_orderid = in.readString();
        // amount is read last even though the field is declared below this constructor;
        // declaration order plays no part, only the write order in writeToParcel.
        amount = in.readString();
    }

    private String amount;

    public String getMer_orderid() {
        return mer_orderid;
    }

    public void setMer_orderid(String mer_orderid) {
        this.mer_orderid = mer_orderid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }


    public ShopinfoBean getShopinfo() {
        return shopinfo;
    }

    public void setShopinfo(ShopinfoBean shopinfo) {
        this.shopinfo = shopinfo;
    }

    public String getHasCardCanPay() {
        return hasCardCanPay;
    }

    public void setHasCardCanPay(String hasCardCanPay) {
        this.hasCardCanPay = hasCardCanPay;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this
     * object and in the next parcel written from it.
     */
    public List<ShopUserMatchedCardBean> getShop_user_matched_card() {
        return shop_user_matched_card;
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild StoreInfo from a
     * Parcel, so this field's name and modifiers must stay as they are.
     */
    public static final Creator<StoreInfo> CREATOR = new Creator<StoreInfo>() {
        @Override
        public StoreInfo createFromParcel(Parcel in) {
            return new StoreInfo(in);
        }

        @Override
        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };

    public void setShop_user_matched_card(List<ShopUserMatchedCardBean> shop_user_matched_card) {
        this.shop_user_matched_card = shop_user_matched_card;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are handed on unchanged, so the nested ShopinfoBean is written under the same
        // write context as StoreInfo.
        dest.writeParcelable(shopinfo, flags);
        dest.writeString(hasCardCanPay);
        // The list is written as a count, then for each element a presence marker and that
        // element's writeToParcel output, matching the createTypedArrayList read in the
        // constructor.
        dest.writeTypedList(shop_user_matched_card);
        dest.writeString(mer_orderid);
        dest.writeString(amount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Four String fields parceled in order; like StoreInfo, this class declares only the protected
     * Parcel constructor.
     */
    public static class ShopinfoBean implements Parcelable{

        private String aid;
        private String shopname;
        private String shopphotos;
        private String elog;



        /**
         * Reads aid, shopname, shopphotos, elog in that order; a null String is written and read
         * back as null, so none of these needs a default.
         */
        protected ShopinfoBean(Parcel in) {
            aid = in.readString();
            shopname = in.readString();
            shopphotos = in.readString();
            elog = in.readString();
        }

        /**
         * This CREATOR is reached through StoreInfo's readParcelable using the class name stored
         * in the parcel, not called by name anywhere in this class tree.
         */
        public static final Creator<ShopinfoBean> CREATOR = new Creator<ShopinfoBean>() {
            @Override
            public ShopinfoBean createFromParcel(Parcel in) {
                return new ShopinfoBean(in);
            }

            @Override
            public ShopinfoBean[] newArray(int size) {
                return new ShopinfoBean[size];
            }
        };

        public String getElog() {
            return elog;
        }

        public void setElog(String elog) {
            this.elog = elog;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getShopname() {
            return shopname;
        }

        public void setShopname(String shopname) {
            this.shopname = shopname;
        }

        public String getShopphotos() {
            return shopphotos;
        }

        public void setShopphotos(String shopphotos) {
            this.shopphotos = shopphotos;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(aid);
            dest.writeString(shopname);
            dest.writeString(shopphotos);
            dest.writeString(elog);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Element type of StoreInfo's matched-card list. It has a public no-arg constructor alongside
     * the Parcel one, so code can build an instance and fill it with setters.
     */
    public static class ShopUserMatchedCardBean implements Parcelable{

        private CardMarketTypeBean card_market_type;
        private String cardid;
        private int sid;
        private String cardTypeId;
        private String caid;
        private String cardstate;
        private long stime;
        private int expired;
        private long applicationtime;
        /**
         * expiredtime is typed Object and is neither written nor read by the Parcel code, so a
         * copy rebuilt from a Parcel has it null.
         */
        private Object expiredtime;
        private String amount;
        private String used;
        private String cleft;
        private String applyid;
        private String accid;
        private String comm;
        private String costtype;
        private int usecount;
        private int cp11Losemaxuse;
        /**
         * card_market_type and card_type_contract are the two nested Parcelables here; both go
         * through writeParcelable, so either may be null and still survive the round trip.
         */
        private CardTypeContractBean card_type_contract;

        public ShopUserMatchedCardBean() {
        }

        /**
         * Reads nineteen values in writeToParcel's order: the market-type object first, then
         * Strings, ints and longs, and the contract object last. Types matter as much as order,
         * because a readInt must meet a writeInt and a readLong a writeLong, so changing sid to a
         * String needs the same change on both sides.
         */
        protected ShopUserMatchedCardBean(Parcel in) {
            card_market_type = in.readParcelable(CardMarketTypeBean.class.getClassLoader());
            cardid = in.readString();
            sid = in.readInt();
            cardTypeId = in.readString();
            caid = in.readString();
            cardstate = in.readString();
            stime = in.readLong();
            expired = in.readInt();
            // There is no read for expiredtime between applicationtime and amount, matching its
            // absence in writeToParcel.
            applicationtime = in.readLong();
            amount = in.readString();
            used = in.readString();
            cleft = in.readString();
            applyid = in.readString();
            accid = in.readString();
            comm = in.readString();
            costtype = in.readString();
            usecount = in.readInt();
            cp11Losemaxuse = in.readInt();
            // The contract object is read last through CardTypeContractBean's class loader,
            // matching the final writeParcelable in writeToParcel.
            card_type_contract = in.readParcelable(CardTypeContractBean.class.getClassLoader());
        }

        public static final Creator<ShopUserMatchedCardBean> CREATOR = new Creator<ShopUserMatchedCardBean>() {
            @Override
            public ShopUserMatchedCardBean createFromParcel(Parcel in) {
                // StoreInfo's createTypedArrayList calls this once per list slot that holds a
                // non-null marker.
                return new ShopUserMatchedCardBean(in);
            }

            @Override
            public ShopUserMatchedCardBean[] newArray(int size) {
                return new ShopUserMatchedCardBean[size];
            }
        };

        public CardMarketTypeBean getCard_market_type() {
            return card_market_type;
        }

        public void setCard_market_type(CardMarketTypeBean card_market_type) {
            this.card_market_type = card_market_type;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public String getCaid() {
            return caid;
        }

        public void setCaid(String caid) {
            this.caid = caid;
        }

        public String getCardstate() {
            return cardstate;
        }

        public void setCardstate(String cardstate) {
            this.cardstate = cardstate;
        }

        public long getStime() {
            return stime;
        }

        public void setStime(long stime) {
            this.stime = stime;
        }

        public int getExpired() {
            return expired;
        }

        public void setExpired(int expired) {
            this.expired = expired;
        }

        public long getApplicationtime() {
            return applicationtime;
        }

        public void setApplicationtime(long applicationtime) {
            this.applicationtime = applicationtime;
        }

        public Object getExpiredtime() {
            return expiredtime;
        }

        public void setExpiredtime(Object expiredtime) {
            this.expiredtime = expiredtime;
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

        public String getApplyid() {
            return applyid;
        }

        public void setApplyid(String applyid) {
            this.applyid = applyid;
        }

        public String getAccid() {
            return accid;
        }

        public void setAccid(String accid) {
            this.accid = accid;
        }

        public String getComm() {
            return comm;
        }

        public void setComm(String comm) {
            this.comm = comm;
        }

        public String getCosttype() {
            return costtype;
        }

        public void setCosttype(String costtype) {
            this.costtype = costtype;
        }

        public int getUsecount() {
            return usecount;
        }

        public void setUsecount(int usecount) {
            this.usecount = usecount;
        }

        public int getCp11Losemaxuse() {
            return cp11Losemaxuse;
        }

        public void setCp11Losemaxuse(int cp11Losemaxuse) {
            this.cp11Losemaxuse = cp11Losemaxuse;
        }

        public CardTypeContractBean getCard_type_contract() {
            return card_type_contract;
        }

        public void setCard_type_contract(CardTypeContractBean card_type_contract) {
            this.card_type_contract = card_type_contract;
        }



        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Mirrors the constructor field for field; expiredtime is skipped on both sides, so
            // the nineteen writes line up with the nineteen reads.
            dest.writeParcelable(card_market_type, flags);
            dest.writeString(cardid);
            dest.writeInt(sid);
            dest.writeString(cardTypeId);
            dest.writeString(caid);
            dest.writeString(cardstate);
            dest.writeLong(stime);
            dest.writeInt(expired);
            dest.writeLong(applicationtime);
            dest.writeString(amount);
            dest.writeString(used);
            dest.writeString(cleft);
            dest.writeString(applyid);
            dest.writeString(accid);
            dest.writeString(comm);
            dest.writeString(costtype);
            dest.writeInt(usecount);
            dest.writeInt(cp11Losemaxuse);
            // Written last so the constructor's final readParcelable meets it; moving it earlier
            // would require moving that read too.
            dest.writeParcelable(card_type_contract, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Contract values for a matched card, mostly numeric. There is no public no-arg
         * constructor, only the protected Parcel one.
         */
        public static class CardTypeContractBean implements Parcelable{

            @SerializedName("sid")
            private int sidX;
            @SerializedName("caid")
            private String caidX;
            /**
             * caidname and every other Object-typed field in this class are left out of the
             * Parcel, so after a round trip they are null.
             */
            private Object caidname;
            @SerializedName("cardTypeId")
            private String cardTypeIdX;
            private int c1Billcalstart;
            private int c2Billcalend;
            private int c3Billcalleng;
            private int c4Billleng;
            private Object cp5Betweenleng;
            private int cp6Grace;
            private int cp7Splitmax;
            /**
             * Double fields such as cp8Splitrate go through writeDouble and readDouble, so their
             * full value is kept across the Parcel.
             */
            private double cp8Splitrate;
            private double cp9Expirerate;
            private int cp10Loseexplen;
            @SerializedName("cp11Losemaxuse")
            private int cp11LosemaxuseX;
            private double cp12Minpay;
            private double cp13Memberfee;
            private String p14MfType;
            private int p15MfCounts;
            private int p16MfDays;
            private int c17MfStart;
            private double c18MfInterval;
            private Object cp19Risk;
            private double cp20Wid;
            private int cp21Paymethod;
            private Object lastupdatetime;
            private Object updater;
            private Object cpLoseType;
            private Object cp111Disabledays;
            private Object ca30Shopserrate;
            private Object c22Minproidamount;

            /**
             * Reads twenty-two values: sidX, caidX and cardTypeIdX, then ints and doubles through
             * cp21Paymethod, skipping every Object-typed field. For example, cp6Grace is read
             * right after c4Billleng because cp5Betweenleng is an Object and is never written.
             */
            protected CardTypeContractBean(Parcel in) {
                sidX = in.readInt();
                caidX = in.readString();
                cardTypeIdX = in.readString();
                c1Billcalstart = in.readInt();
                c2Billcalend = in.readInt();
                c3Billcalleng = in.readInt();
                c4Billleng = in.readInt();
                cp6Grace = in.readInt();
                cp7Splitmax = in.readInt();
                cp8Splitrate = in.readDouble();
                cp9Expirerate = in.readDouble();
                cp10Loseexplen = in.readInt();
                cp11LosemaxuseX = in.readInt();
                cp12Minpay = in.readDouble();
                cp13Memberfee = in.readDouble();
                p14MfType = in.readString();
                p15MfCounts = in.readInt();
                p16MfDays = in.readInt();
                c17MfStart = in.readInt();
                c18MfInterval = in.readDouble();
                // cp20Wid follows c18MfInterval directly because cp19Risk is not parceled.
                cp20Wid = in.readDouble();
                cp21Paymethod = in.readInt();
            }

            /**
             * Reached through readParcelable in ShopUserMatchedCardBean, which resolves this class
             * from the name that writeParcelable stored.
             */
            public static final Creator<CardTypeContractBean> CREATOR = new Creator<CardTypeContractBean>() {
                @Override
                public CardTypeContractBean createFromParcel(Parcel in) {
                    return new CardTypeContractBean(in);
                }

                @Override
                public CardTypeContractBean[] newArray(int size) {
                    return new CardTypeContractBean[size];
                }
            };

            public int getSidX() {
                return sidX;
            }

            public void setSidX(int sidX) {
                this.sidX = sidX;
            }

            public String getCaidX() {
                return caidX;
            }

            public void setCaidX(String caidX) {
                this.caidX = caidX;
            }

            public Object getCaidname() {
                return caidname;
            }

            public void setCaidname(Object caidname) {
                this.caidname = caidname;
            }

            public String getCardTypeIdX() {
                return cardTypeIdX;
            }

            public void setCardTypeIdX(String cardTypeIdX) {
                this.cardTypeIdX = cardTypeIdX;
            }

            public int getC1Billcalstart() {
                return c1Billcalstart;
            }

            public void setC1Billcalstart(int c1Billcalstart) {
                this.c1Billcalstart = c1Billcalstart;
            }

            public int getC2Billcalend() {
                return c2Billcalend;
            }

            public void setC2Billcalend(int c2Billcalend) {
                this.c2Billcalend = c2Billcalend;
            }

            public int getC3Billcalleng() {
                return c3Billcalleng;
            }

            public void setC3Billcalleng(int c3Billcalleng) {
                this.c3Billcalleng = c3Billcalleng;
            }

            public int getC4Billleng() {
                return c4Billleng;
            }

            public void setC4Billleng(int c4Billleng) {
                this.c4Billleng = c4Billleng;
            }

            public Object getCp5Betweenleng() {
                return cp5Betweenleng;
            }

            public void setCp5Betweenleng(Object cp5Betweenleng) {
                this.cp5Betweenleng = cp5Betweenleng;
            }

            public int getCp6Grace() {
                return cp6Grace;
            }

            public void setCp6Grace(int cp6Grace) {
                this.cp6Grace = cp6Grace;
            }

            public int getCp7Splitmax() {
                return cp7Splitmax;
            }

            public void setCp7Splitmax(int cp7Splitmax) {
                this.cp7Splitmax = cp7Splitmax;
            }

            public double getCp8Splitrate() {
                return cp8Splitrate;
            }

            public void setCp8Splitrate(double cp8Splitrate) {
                this.cp8Splitrate = cp8Splitrate;
            }

            public double getCp9Expirerate() {
                return cp9Expirerate;
            }

            public void setCp9Expirerate(double cp9Expirerate) {
                this.cp9Expirerate = cp9Expirerate;
            }

            public int getCp10Loseexplen() {
                return cp10Loseexplen;
            }

            public void setCp10Loseexplen(int cp10Loseexplen) {
                this.cp10Loseexplen = cp10Loseexplen;
            }

            public int getCp11LosemaxuseX() {
                return cp11LosemaxuseX;
            }

            public void setCp11LosemaxuseX(int cp11LosemaxuseX) {
                this.cp11LosemaxuseX = cp11LosemaxuseX;
            }

            public double getCp12Minpay() {
                return cp12Minpay;
            }

            public void setCp12Minpay(double cp12Minpay) {
                this.cp12Minpay = cp12Minpay;
            }

            public double getCp13Memberfee() {
                return cp13Memberfee;
            }

            public void setCp13Memberfee(double cp13Memberfee) {
                this.cp13Memberfee = cp13Memberfee;
            }

            public String getP14MfType() {
                return p14MfType;
            }

            public void setP14MfType(String p14MfType) {
                this.p14MfType = p14MfType;
            }

            public int getP15MfCounts() {
                return p15MfCounts;
            }

            public void setP15MfCounts(int p15MfCounts) {
                this.p15MfCounts = p15MfCounts;
            }

            public int getP16MfDays() {
                return p16MfDays;
            }

            public void setP16MfDays(int p16MfDays) {
                this.p16MfDays = p16MfDays;
            }

            public int getC17MfStart() {
                return c17MfStart;
            }

            public void setC17MfStart(int c17MfStart) {
                this.c17MfStart = c17MfStart;
            }

            public double getC18MfInterval() {
                return c18MfInterval;
            }

            public void setC18MfInterval(double c18MfInterval) {
                this.c18MfInterval = c18MfInterval;
            }

            public Object getCp19Risk() {
                return cp19Risk;
            }

            public void setCp19Risk(Object cp19Risk) {
                this.cp19Risk = cp19Risk;
            }

            public double getCp20Wid() {
                return cp20Wid;
            }

            public void setCp20Wid(double cp20Wid) {
                this.cp20Wid = cp20Wid;
            }

            public int getCp21Paymethod() {
                return cp21Paymethod;
            }

            public void setCp21Paymethod(int cp21Paymethod) {
                this.cp21Paymethod = cp21Paymethod;
            }

            public Object getLastupdatetime() {
                return lastupdatetime;
            }

            public void setLastupdatetime(Object lastupdatetime) {
                this.lastupdatetime = lastupdatetime;
            }

            public Object getUpdater() {
                return updater;
            }

            public void setUpdater(Object updater) {
                this.updater = updater;
            }

            public Object getCpLoseType() {
                return cpLoseType;
            }

            public void setCpLoseType(Object cpLoseType) {
                this.cpLoseType = cpLoseType;
            }

            public Object getCp111Disabledays() {
                return cp111Disabledays;
            }

            public void setCp111Disabledays(Object cp111Disabledays) {
                this.cp111Disabledays = cp111Disabledays;
            }

            public Object getCa30Shopserrate() {
                return ca30Shopserrate;
            }

            public void setCa30Shopserrate(Object ca30Shopserrate) {
                this.ca30Shopserrate = ca30Shopserrate;
            }

            public Object getC22Minproidamount() {
                return c22Minproidamount;
            }

            public void setC22Minproidamount(Object c22Minproidamount) {
                this.c22Minproidamount = c22Minproidamount;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the same twenty-two values in the same order and with the same types as
                // the constructor reads them; an added primitive field needs a matching line in
                // both places.
                dest.writeInt(sidX);
                dest.writeString(caidX);
                dest.writeString(cardTypeIdX);
                dest.writeInt(c1Billcalstart);
                dest.writeInt(c2Billcalend);
                dest.writeInt(c3Billcalleng);
                dest.writeInt(c4Billleng);
                dest.writeInt(cp6Grace);
                dest.writeInt(cp7Splitmax);
                dest.writeDouble(cp8Splitrate);
                dest.writeDouble(cp9Expirerate);
                dest.writeInt(cp10Loseexplen);
                dest.writeInt(cp11LosemaxuseX);
                dest.writeDouble(cp12Minpay);
                dest.writeDouble(cp13Memberfee);
                dest.writeString(p14MfType);
                dest.writeInt(p15MfCounts);
                dest.writeInt(p16MfDays);
                dest.writeInt(c17MfStart);
                dest.writeDouble(c18MfInterval);
                dest.writeDouble(cp20Wid);
                dest.writeInt(cp21Paymethod);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }

        /**
         * Has a public no-arg constructor and fourteen fields, and all fourteen are parceled
         * because none is typed Object.
         */
        public static class CardMarketTypeBean implements Parcelable{

            private int sid;
            private String aid;
            private String aidname;
            private String clog;
            private String typename;
            private String condition;
            private String range;
            private String profiles;
            private String cardstate;
            private String onlinestate;
            private long stime;
            private String applyid;
            private String maintype;
            private String cardId;

            public CardMarketTypeBean() {
            }

            /**
             * Reads sid as an int, stime as a long and the other twelve fields as Strings, in the
             * order writeToParcel writes them.
             */
            protected CardMarketTypeBean(Parcel in) {
                sid = in.readInt();
                aid = in.readString();
                aidname = in.readString();
                clog = in.readString();
                typename = in.readString();
                condition = in.readString();
                range = in.readString();
                profiles = in.readString();
                cardstate = in.readString();
                onlinestate = in.readString();
                // stime is a long both here and in writeToParcel. Reading it with readInt would
                // take only part of its bytes and shift every field after it.
                stime = in.readLong();
                applyid = in.readString();
                maintype = in.readString();
                cardId = in.readString();
            }

            public static final Creator<CardMarketTypeBean> CREATOR = new Creator<CardMarketTypeBean>() {
                @Override
                public CardMarketTypeBean createFromParcel(Parcel in) {
                    // Called when ShopUserMatchedCardBean's readParcelable resolves this class
                    // from the stored name; a null marker yields null without reaching this
                    // method.
                    return new CardMarketTypeBean(in);
                }

                @Override
                public CardMarketTypeBean[] newArray(int size) {
                    return new CardMarketTypeBean[size];
                }
            };

            public int getSid() {
                return sid;
            }

            public void setSid(int sid) {
                this.sid = sid;
            }

            public String getAid() {
                return aid;
            }

            public void setAid(String aid) {
                this.aid = aid;
            }

            public String getAidname() {
                return aidname;
            }

            public void setAidname(String aidname) {
                this.aidname = aidname;
            }

            public String getClog() {
                return clog;
            }

            public void setClog(String clog) {
                this.clog = clog;
            }

            public String getTypename() {
                return typename;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public String getCondition() {
                return condition;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public String getRange() {
                return range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public String getProfiles() {
                return profiles;
            }

            public void setProfiles(String profiles) {
                this.profiles = profiles;
            }

            public String getCardstate() {
                return cardstate;
            }

            public void setCardstate(String cardstate) {
                this.cardstate = cardstate;
            }

            public String getOnlinestate() {
                return onlinestate;
            }

            public void setOnlinestate(String onlinestate) {
                this.onlinestate = onlinestate;
            }

            public long getStime() {
                return stime;
            }

            public void setStime(long stime) {
                this.stime = stime;
            }

            public String getApplyid() {
                return applyid;
            }

            public void setApplyid(String applyid) {
                this.applyid = applyid;
            }

            public String getMaintype() {
                return maintype;
            }

            public void setMaintype(String maintype) {
                this.maintype = maintype;
            }

            public String getCardId() {
                return cardId;
            }

            public void setCardId(String cardId) {
                this.cardId = cardId;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The field order here is the contract with the constructor above: sid first and
                // cardId last on both sides.
                dest.writeInt(sid);
                dest.writeString(aid);
                dest.writeString(aidname);
                dest.writeString(clog);
                dest.writeString(typename);
                dest.writeString(condition);
                dest.writeString(range);
                dest.writeString(profiles);
                dest.writeString(cardstate);
                dest.writeString(onlinestate);
                // The long write must stay between onlinestate and applyid to match the readLong
                // position in the constructor.
                dest.writeLong(stime);
                dest.writeString(applyid);
                dest.writeString(maintype);
                dest.writeString(cardId);
            }

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
