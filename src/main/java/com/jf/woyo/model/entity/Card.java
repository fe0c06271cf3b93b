/*
 * Holds one card record decoded from JSON by Gson and carries it between Android components inside
 * a Parcel. The outer Card nests an Account and a CardMerchant, each Parcelable in its own right,
 * plus a CardTypeContract object written the same way. Gson fills the annotated fields from the
 * JSON keys named in @SerializedName. A few plain fields are filled only through setters, and they
 * come back only through the Parcel round trip of writeToParcel and the protected Parcel
 * constructor. Each Parcel constructor must read values in exactly the order its writeToParcel
 * writes them, because a Parcel stores positions, not field names.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Silences the unused-member warning for the many accessors that nothing in this file calls.
 */
@SuppressWarnings("unused")
public class Card implements Parcelable {

    @Expose
    @SerializedName("card_type_contract")
    private CardTypeContract cardTypeContract;
    /**
     * Nested JSON object mapped onto the static Account class below. When the key is absent, Gson
     * leaves this null, and writeToParcel still accepts a null Parcelable.
     */
    @Expose
    @SerializedName("account")
    private Account account;
    /**
     * The key is written in snake case while the field is camel case, which is why the annotation
     * is required here. A missing key leaves this null.
     */
    @Expose
    @SerializedName("card_merchant")
    private CardMerchant cardMerchant;
    /**
     * Primitive int, so Gson leaves it at 0 both when the key is missing and when the JSON value
     * is null. Callers cannot tell a real 0 from an absent sid.
     */
    @Expose
    @SerializedName("sid")
    private int sid;
    @Expose
    @SerializedName("cardTypeId")
    private String cardTypeId;
    @Expose
    @SerializedName("aid")
    private String aid;
    @Expose
    @SerializedName("aidname")
    private String aidname;
    @Expose
    @SerializedName("clog")
    private String clog;
    @Expose
    @SerializedName("typename")
    private String typename;
    @Expose
    @SerializedName("predict")
    private String predict;
    @Expose
    @SerializedName("condition")
    private String condition;
    @Expose
    @SerializedName("range")
    private String range;
    @Expose
    @SerializedName("cardTags")
    private String cardTags;
    @Expose
    @SerializedName("profiles")
    private String profiles;
    @Expose
    @SerializedName("cinfo")
    private String cinfo;
    @Expose
    @SerializedName("cardstate")
    private String cardstate;
    @Expose
    @SerializedName("onlinestate")
    private String onlinestate;
    @Expose
    @SerializedName("stime")
    private String stime;
    @Expose
    @SerializedName("applyid")
    private String applyid;
    @Expose
    @SerializedName("cardinfo")
    private String cardinfo;
    @Expose
    @SerializedName("cardconstraint")
    private String cardconstraint;
    @Expose
    @SerializedName("platserviceRateid")
    private String platserviceRateid;
    @Expose
    @SerializedName("additiondoc")
    private String additiondoc;
    @Expose
    @SerializedName("maintype")
    private String maintype;
    @Expose
    @SerializedName("cdoc")
    private String cdoc;
    @Expose
    @SerializedName("pdoc")
    private String pdoc;
    @Expose
    @SerializedName("slogan1")
    private String slogan1;
    @Expose
    @SerializedName("slogan2")
    private String slogan2;
    /**
     * Gson decodes a JSON object whose values are strings into this map. The concrete HashMap
     * type, rather than Map, is what lets writeToParcel hand it to writeSerializable, which
     * accepts only Serializable values.
     */
    @Expose
    @SerializedName("matchedCardTags")
    private HashMap<String, String> matchedCardTags;
    // 以下字段不参与 JSON 序列化，仅通过 Parcel 传递
    private String facestyle;
    /**
     * Like facestyle, this is filled only by its setter or by the Parcel constructor, and it is
     * distinct from both sid and cardTypeId.
     */
    private String cardId;
    /**
     * Stored as a String, so any numeric meaning is up to the code that reads it. Null stays null
     * through the Parcel.
     */
    private String custamount;

    /**
     * scene, url and hasCardType below follow the same rule as facestyle: they are only restored
     * from a Parcel or set by hand.
     */
    private String scene;

    private String url;

    private String hasCardType;

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getHasCardType() {
        return hasCardType;
    }

    public void setHasCardType(String hasCardType) {
        this.hasCardType = hasCardType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCustamount() {
        return custamount;
    }

    public void setCustamount(String custamount) {
        this.custamount = custamount;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it show up in this
     * Card.
     */
    public CardTypeContract getCardTypeContract() {
        return cardTypeContract;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setCardTypeContract(CardTypeContract cardTypeContract) {
        this.cardTypeContract = cardTypeContract;
    }

    public Account getAccount() {
        return account;
    }

    public void setAccount(Account account) {
        this.account = account;
    }

    public CardMerchant getCardMerchant() {
        return cardMerchant;
    }

    public void setCardMerchant(CardMerchant cardMerchant) {
        this.cardMerchant = cardMerchant;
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

    public String getPredict() {
        return predict;
    }

    public void setPredict(String predict) {
        this.predict = predict;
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

    public String getCardTags() {
        return cardTags;
    }

    public void setCardTags(String cardTags) {
        this.cardTags = cardTags;
    }

    public String getProfiles() {
        return profiles;
    }

    public void setProfiles(String profiles) {
        this.profiles = profiles;
    }

    public String getCinfo() {
        return cinfo;
    }

    public void setCinfo(String cinfo) {
        this.cinfo = cinfo;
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

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getApplyid() {
        return applyid;
    }

    public void setApplyid(String applyid) {
        this.applyid = applyid;
    }

    public String getCardinfo() {
        return cardinfo;
    }

    public void setCardinfo(String cardinfo) {
        this.cardinfo = cardinfo;
    }

    public String getCardconstraint() {
        return cardconstraint;
    }

    public void setCardconstraint(String cardconstraint) {
        this.cardconstraint = cardconstraint;
    }

    public String getPlatserviceRateid() {
        return platserviceRateid;
    }

    public void setPlatserviceRateid(String platserviceRateid) {
        this.platserviceRateid = platserviceRateid;
    }

    public String getAdditiondoc() {
        return additiondoc;
    }

    public void setAdditiondoc(String additiondoc) {
        this.additiondoc = additiondoc;
    }

    public String getMaintype() {
        return maintype;
    }

    public void setMaintype(String maintype) {
        this.maintype = maintype;
    }

    public String getCdoc() {
        return cdoc;
    }

    public void setCdoc(String cdoc) {
        this.cdoc = cdoc;
    }

    public String getPdoc() {
        return pdoc;
    }

    public void setPdoc(String pdoc) {
        this.pdoc = pdoc;
    }

    public String getSlogan1() {
        return slogan1;
    }

    public void setSlogan1(String slogan1) {
        this.slogan1 = slogan1;
    }

    public String getSlogan2() {
        return slogan2;
    }

    public void setSlogan2(String slogan2) {
        this.slogan2 = slogan2;
    }

    /**
     * Returns the live map rather than a copy, so a caller that adds or removes tags changes this
     * Card and whatever is later written to a Parcel.
     */
    public HashMap<String, String> getMatchedCardTags() {
        return matchedCardTags;
    }

    /**
     * Stores the caller's map reference as is. A null argument is allowed and is written to the
     * Parcel as a null marker.
     */
    public void setMatchedCardTags(HashMap<String, String> matchedCardTags) {
        this.matchedCardTags = matchedCardTags;
    }

    public String getFacestyle() {
        return facestyle;
    }

    public void setFacestyle(String facestyle) {
        this.facestyle = facestyle;
    }

    /**
     * Public no-arg constructor that Gson can use to create the instance before filling fields.
     * Every field starts as null, or 0 for sid, until JSON or setters supply a value.
     */
    public Card() {
    }

    /**
     * The unchecked warning comes from casting readSerializable's Serializable result to
     * HashMap<String, String>. The generic types are not checked at runtime, so a map holding
     * non-String values would only fail later, when a value is used as a String.
     */
    @SuppressWarnings("unchecked")
    protected Card(Parcel in) {
        // Each readParcelable gets that class's loader so the Parcel can load the class whose name
        // writeParcelable stored before the data. A null written on the other side comes back as
        // null.
        cardTypeContract = in.readParcelable(CardTypeContract.class.getClassLoader());
        account = in.readParcelable(Account.class.getClassLoader());
        cardMerchant = in.readParcelable(CardMerchant.class.getClassLoader());
        // sid is read as an int only after all three nested objects have consumed their bytes. A
        // change in any nested class's layout therefore shifts this value and every later one.
        sid = in.readInt();
        cardTypeId = in.readString();
        aid = in.readString();
        aidname = in.readString();
        clog = in.readString();
        typename = in.readString();
        predict = in.readString();
        condition = in.readString();
        range = in.readString();
        cardTags = in.readString();
        profiles = in.readString();
        cinfo = in.readString();
        cardstate = in.readString();
        onlinestate = in.readString();
        stime = in.readString();
        applyid = in.readString();
        cardinfo = in.readString();
        cardconstraint = in.readString();
        platserviceRateid = in.readString();
        additiondoc = in.readString();
        maintype = in.readString();
        cdoc = in.readString();
        pdoc = in.readString();
        slogan1 = in.readString();
        slogan2 = in.readString();
        // These two reads mirror the writes placed after slogan2 in writeToParcel, not their
        // position among the field declarations.
        custamount = in.readString();
        hasCardType = in.readString();
        // Java serialization restores a new HashMap from the bytes written by writeSerializable,
        // so the result is a separate copy from the map that was written. A null written map
        // returns null.
        matchedCardTags = (HashMap<String, String>) in.readSerializable();
        // The final four reads, facestyle, scene, url and cardId, must keep this order to match
        // the tail of writeToParcel. Swapping any two would silently exchange their String values,
        // because all four share the same type.
        facestyle = in.readString();
        scene = in.readString();
        url = in.readString();
        cardId = in.readString();
    }

    /**
     * Returning 0 declares that no file descriptors are among the flattened contents. That holds
     * here because only ints, strings, a serialized map and nested model objects are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field, both the annotated ones and the setter-only ones, so a Card rebuilt from
     * the Parcel keeps values that JSON never carried. The order below is the contract the Parcel
     * constructor reads against.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags down so the nested objects see the same write flags.
        // writeParcelable writes the class name first, which is what readParcelable needs to find
        // each nested CREATOR.
        dest.writeParcelable(cardTypeContract, flags);
        dest.writeParcelable(account, flags);
        dest.writeParcelable(cardMerchant, flags);
        // The only primitive in the outer sequence, placed between the nested objects and the
        // strings.
        dest.writeInt(sid);
        dest.writeString(cardTypeId);
        dest.writeString(aid);
        dest.writeString(aidname);
        dest.writeString(clog);
        dest.writeString(typename);
        dest.writeString(predict);
        dest.writeString(condition);
        dest.writeString(range);
        dest.writeString(cardTags);
        dest.writeString(profiles);
        dest.writeString(cinfo);
        dest.writeString(cardstate);
        dest.writeString(onlinestate);
        dest.writeString(stime);
        dest.writeString(applyid);
        dest.writeString(cardinfo);
        dest.writeString(cardconstraint);
        dest.writeString(platserviceRateid);
        dest.writeString(additiondoc);
        dest.writeString(maintype);
        dest.writeString(cdoc);
        dest.writeString(pdoc);
        dest.writeString(slogan1);
        dest.writeString(slogan2);
        // custamount and hasCardType are written here, after slogan2, to line up with the reads in
        // the Parcel constructor.
        dest.writeString(custamount);
        dest.writeString(hasCardType);
        // The whole HashMap goes through Java object serialization, so its keys and values must
        // stay serializable. Strings are, which keeps this write valid for the declared type.
        dest.writeSerializable(matchedCardTags);
        dest.writeString(facestyle);
        dest.writeString(scene);
        dest.writeString(url);
        dest.writeString(cardId);
    }

    /**
     * Android finds this field by name through reflection when it rebuilds a Card, for example
     * from an Intent extra or from readParcelable. It must stay public, static, final and named
     * CREATOR.
     */
    public static final Creator<Card> CREATOR = new Creator<Card>() {
        @Override
        public Card createFromParcel(Parcel in) {
            return new Card(in);
        }

        @Override
        public Card[] newArray(int size) {
            return new Card[size];
        }
    };

    /**
     * 账户
     */
    public static class Account implements Parcelable {
        @Expose
        @SerializedName("sid")
        private int sid;
        @Expose
        @SerializedName("aid")
        private String aid;
        @Expose
        @SerializedName("accounttype")
        private String accounttype;
        @Expose
        @SerializedName("paid")
        private String paid;
        @Expose
        @SerializedName("regphonenumber")
        private String regphonenumber;
        @Expose
        @SerializedName("password")
        private String password;
        @Expose
        @SerializedName("paypassword")
        private String paypassword;
        @Expose
        @SerializedName("paypwderrnum")
        private String paypwderrnum;
        @Expose
        @SerializedName("paypwdlock")
        private String paypwdlock;
        @Expose
        @SerializedName("vercode")
        private String vercode;
        @Expose
        @SerializedName("vercodeexpiration")
        private String vercodeexpiration;
        @Expose
        @SerializedName("orgvercode")
        private String orgvercode;
        @Expose
        @SerializedName("orgvercodeexpiration")
        private String orgvercodeexpiration;
        @Expose
        @SerializedName("state")
        private String state;
        /**
         * A boxed Long rather than a primitive, so it can be null when the key is absent. That is
         * why the Parcel code uses writeValue and readValue instead of writeLong.
         */
        @Expose
        @SerializedName("createtime")
        private Long createtime;
        @Expose
        @SerializedName("marketpermission")
        private String marketpermission;
        /**
         * The key is spelled "tocken" and must stay that way to match the incoming JSON. The
         * getter and setter use the same spelling.
         */
        @Expose
        @SerializedName("tocken")
        private String tocken;
        @Expose
        @SerializedName("disknumber")
        private String disknumber;
        @Expose
        @SerializedName("qrcodeMy")
        private String qrcodeMy;
        @Expose
        @SerializedName("qrcodePay")
        private String qrcodePay;
        @Expose
        @SerializedName("qrcodeRec")
        private String qrcodeRec;
        @Expose
        @SerializedName("qrcodeMyurl")
        private String qrcodeMyurl;
        @Expose
        @SerializedName("qrcodePayurl")
        private String qrcodePayurl;
        @Expose
        @SerializedName("qrcodeRecurl")
        private String qrcodeRecurl;
        @Expose
        @SerializedName("lastlogintime")
        private String lastlogintime;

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

        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }

        public String getPaid() {
            return paid;
        }

        public void setPaid(String paid) {
            this.paid = paid;
        }

        public String getRegphonenumber() {
            return regphonenumber;
        }

        public void setRegphonenumber(String regphonenumber) {
            this.regphonenumber = regphonenumber;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getPaypassword() {
            return paypassword;
        }

        public void setPaypassword(String paypassword) {
            this.paypassword = paypassword;
        }

        public String getPaypwderrnum() {
            return paypwderrnum;
        }

        public void setPaypwderrnum(String paypwderrnum) {
            this.paypwderrnum = paypwderrnum;
        }

        public String getPaypwdlock() {
            return paypwdlock;
        }

        public void setPaypwdlock(String paypwdlock) {
            this.paypwdlock = paypwdlock;
        }

        public String getVercode() {
            return vercode;
        }

        public void setVercode(String vercode) {
            this.vercode = vercode;
        }

        public String getVercodeexpiration() {
            return vercodeexpiration;
        }

        public void setVercodeexpiration(String vercodeexpiration) {
            this.vercodeexpiration = vercodeexpiration;
        }

        public String getOrgvercode() {
            return orgvercode;
        }

        public void setOrgvercode(String orgvercode) {
            this.orgvercode = orgvercode;
        }

        public String getOrgvercodeexpiration() {
            return orgvercodeexpiration;
        }

        public void setOrgvercodeexpiration(String orgvercodeexpiration) {
            this.orgvercodeexpiration = orgvercodeexpiration;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        /**
         * Returns the boxed value. Unboxing it to a long without a null check throws when the JSON
         * omitted createtime.
         */
        public Long getCreatetime() {
            return createtime;
        }

        public void setCreatetime(Long createtime) {
            this.createtime = createtime;
        }

        public String getMarketpermission() {
            return marketpermission;
        }

        public void setMarketpermission(String marketpermission) {
            this.marketpermission = marketpermission;
        }

        public String getTocken() {
            return tocken;
        }

        public void setTocken(String tocken) {
            this.tocken = tocken;
        }

        public String getDisknumber() {
            return disknumber;
        }

        public void setDisknumber(String disknumber) {
            this.disknumber = disknumber;
        }

        public String getQrcodeMy() {
            return qrcodeMy;
        }

        public void setQrcodeMy(String qrcodeMy) {
            this.qrcodeMy = qrcodeMy;
        }

        public String getQrcodePay() {
            return qrcodePay;
        }

        public void setQrcodePay(String qrcodePay) {
            this.qrcodePay = qrcodePay;
        }

        public String getQrcodeRec() {
            return qrcodeRec;
        }

        public void setQrcodeRec(String qrcodeRec) {
            this.qrcodeRec = qrcodeRec;
        }

        public String getQrcodeMyurl() {
            return qrcodeMyurl;
        }

        public void setQrcodeMyurl(String qrcodeMyurl) {
            this.qrcodeMyurl = qrcodeMyurl;
        }

        public String getQrcodePayurl() {
            return qrcodePayurl;
        }

        public void setQrcodePayurl(String qrcodePayurl) {
            this.qrcodePayurl = qrcodePayurl;
        }

        public String getQrcodeRecurl() {
            return qrcodeRecurl;
        }

        public void setQrcodeRecurl(String qrcodeRecurl) {
            this.qrcodeRecurl = qrcodeRecurl;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        /**
         * No-arg constructor that Gson can use to instantiate Account when decoding Card's nested
         * "account" object.
         */
        public Account() {
        }

        /**
         * Reads sid as an int first, then the strings, with createtime taken from its typed value
         * between state and marketpermission. Its position must match the writeValue call in
         * writeToParcel.
         */
        protected Account(Parcel in) {
            sid = in.readInt();
            aid = in.readString();
            accounttype = in.readString();
            paid = in.readString();
            regphonenumber = in.readString();
            password = in.readString();
            paypassword = in.readString();
            paypwderrnum = in.readString();
            paypwdlock = in.readString();
            vercode = in.readString();
            vercodeexpiration = in.readString();
            orgvercode = in.readString();
            orgvercodeexpiration = in.readString();
            state = in.readString();
            // readValue reads the type tag that writeValue placed before the number and returns
            // either a Long or null, so the cast holds for anything this class wrote. The loader
            // argument only matters for Parcelable values.
            createtime = (java.lang.Long) in.readValue(java.lang.Long.class.getClassLoader());
            marketpermission = in.readString();
            tocken = in.readString();
            disknumber = in.readString();
            qrcodeMy = in.readString();
            qrcodePay = in.readString();
            qrcodeRec = in.readString();
            qrcodeMyurl = in.readString();
            qrcodePayurl = in.readString();
            qrcodeRecurl = in.readString();
            lastlogintime = in.readString();
        }

        /**
         * Returns 0 because no file descriptors are written, only an int, strings and one boxed
         * Long.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called from Card.writeToParcel through writeParcelable, so its output sits between the
         * contract bytes and the merchant bytes in the outer Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(sid);
            dest.writeString(aid);
            dest.writeString(accounttype);
            dest.writeString(paid);
            dest.writeString(regphonenumber);
            dest.writeString(password);
            dest.writeString(paypassword);
            dest.writeString(paypwderrnum);
            dest.writeString(paypwdlock);
            dest.writeString(vercode);
            dest.writeString(vercodeexpiration);
            dest.writeString(orgvercode);
            dest.writeString(orgvercodeexpiration);
            dest.writeString(state);
            // writeValue writes a type tag and then the long, or a null tag when createtime is
            // null. writeLong here would unbox the field and throw on a null createtime.
            dest.writeValue(createtime);
            dest.writeString(marketpermission);
            dest.writeString(tocken);
            dest.writeString(disknumber);
            dest.writeString(qrcodeMy);
            dest.writeString(qrcodePay);
            dest.writeString(qrcodeRec);
            dest.writeString(qrcodeMyurl);
            dest.writeString(qrcodePayurl);
            dest.writeString(qrcodeRecurl);
            dest.writeString(lastlogintime);
        }

        /**
         * Looked up by name when Card's Parcel constructor calls readParcelable with Account's
         * class loader. It must remain public static final CREATOR.
         */
        public static final Creator<Account> CREATOR = new Creator<Account>() {
            @Override
            public Account createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor above, whose read order matches this class's
                // writeToParcel.
                return new Account(in);
            }

            @Override
            public Account[] newArray(int size) {
                // Returns an Account array of the given size with null entries.
                return new Account[size];
            }
        };
    }

    /**
     * 商户
     */
    public static class CardMerchant implements Parcelable {
        /**
         * Unlike Card's account field, which holds an Account object, this one is a plain String.
         * The same key name is decoded into different types at different nesting levels.
         */
        @Expose
        @SerializedName("account")
        private String account;
        /**
         * Primitive int, so it defaults to 0 when the key is missing or null. It is parcelled with
         * writeInt and readInt in the second position.
         */
        @Expose
        @SerializedName("sid")
        private int sid;
        @Expose
        @SerializedName("aid")
        private String aid;
        @Expose
        @SerializedName("accounttype")
        private String accounttype;
        @Expose
        @SerializedName("companyname")
        private String companyname;
        @Expose
        @SerializedName("address")
        private String address;
        @Expose
        @SerializedName("settledagreement")
        private String settledagreement;
        @Expose
        @SerializedName("lidcardFront")
        private String lidcardFront;
        @Expose
        @SerializedName("lidcardBack")
        private String lidcardBack;
        @Expose
        @SerializedName("adminaid")
        private String adminaid;
        @Expose
        @SerializedName("adminname")
        private String adminname;
        @Expose
        @SerializedName("idnumber")
        private String idnumber;
        @Expose
        @SerializedName("phonenumber")
        private String phonenumber;
        @Expose
        @SerializedName("idcardfrontscan")
        private String idcardfrontscan;
        @Expose
        @SerializedName("idnegativescan")
        private String idnegativescan;
        @Expose
        @SerializedName("licensenumber")
        private String licensenumber;
        @Expose
        @SerializedName("licensephotos")
        private String licensephotos;
        @Expose
        @SerializedName("openingpermit")
        private String openingpermit;
        @Expose
        @SerializedName("othermaterials")
        private String othermaterials;
        @Expose
        @SerializedName("accountchange")
        private String accountchange;
        @Expose
        @SerializedName("etypeid")
        private String etypeid;
        @Expose
        @SerializedName("appstate")
        private String appstate;
        @Expose
        @SerializedName("approver")
        private String approver;
        @Expose
        @SerializedName("auditopinion")
        private String auditopinion;
        @Expose
        @SerializedName("audittime")
        private String audittime;
        @Expose
        @SerializedName("citycode")
        private String citycode;
        @Expose
        @SerializedName("openingpermitfile")
        private String openingpermitfile;
        @Expose
        @SerializedName("companytel")
        private String companytel;
        @Expose
        @SerializedName("legalname")
        private String legalname;

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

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

        public String getAccounttype() {
            return accounttype;
        }

        public void setAccounttype(String accounttype) {
            this.accounttype = accounttype;
        }

        public String getCompanyname() {
            return companyname;
        }

        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSettledagreement() {
            return settledagreement;
        }

        public void setSettledagreement(String settledagreement) {
            this.settledagreement = settledagreement;
        }

        public String getLidcardFront() {
            return lidcardFront;
        }

        public void setLidcardFront(String lidcardFront) {
            this.lidcardFront = lidcardFront;
        }

        public String getLidcardBack() {
            return lidcardBack;
        }

        public void setLidcardBack(String lidcardBack) {
            this.lidcardBack = lidcardBack;
        }

        public String getAdminaid() {
            return adminaid;
        }

        public void setAdminaid(String adminaid) {
            this.adminaid = adminaid;
        }

        public String getAdminname() {
            return adminname;
        }

        public void setAdminname(String adminname) {
            this.adminname = adminname;
        }

        public String getIdnumber() {
            return idnumber;
        }

        public void setIdnumber(String idnumber) {
            this.idnumber = idnumber;
        }

        public String getPhonenumber() {
            return phonenumber;
        }

        public void setPhonenumber(String phonenumber) {
            this.phonenumber = phonenumber;
        }

        public String getIdcardfrontscan() {
            return idcardfrontscan;
        }

        public void setIdcardfrontscan(String idcardfrontscan) {
            this.idcardfrontscan = idcardfrontscan;
        }

        public String getIdnegativescan() {
            return idnegativescan;
        }

        public void setIdnegativescan(String idnegativescan) {
            this.idnegativescan = idnegativescan;
        }

        public String getLicensenumber() {
            return licensenumber;
        }

        public void setLicensenumber(String licensenumber) {
            this.licensenumber = licensenumber;
        }

        public String getLicensephotos() {
            return licensephotos;
        }

        public void setLicensephotos(String licensephotos) {
            this.licensephotos = licensephotos;
        }

        public String getOpeningpermit() {
            return openingpermit;
        }

        public void setOpeningpermit(String openingpermit) {
            this.openingpermit = openingpermit;
        }

        public String getOthermaterials() {
            return othermaterials;
        }

        public void setOthermaterials(String othermaterials) {
            this.othermaterials = othermaterials;
        }

        public String getAccountchange() {
            return accountchange;
        }

        public void setAccountchange(String accountchange) {
            this.accountchange = accountchange;
        }

        public String getEtypeid() {
            return etypeid;
        }

        public void setEtypeid(String etypeid) {
            this.etypeid = etypeid;
        }

        public String getAppstate() {
            return appstate;
        }

        public void setAppstate(String appstate) {
            this.appstate = appstate;
        }

        public String getApprover() {
            return approver;
        }

        public void setApprover(String approver) {
            this.approver = approver;
        }

        public String getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(String auditopinion) {
            this.auditopinion = auditopinion;
        }

        public String getAudittime() {
            return audittime;
        }

        public void setAudittime(String audittime) {
            this.audittime = audittime;
        }

        public String getCitycode() {
            return citycode;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public String getOpeningpermitfile() {
            return openingpermitfile;
        }

        public void setOpeningpermitfile(String openingpermitfile) {
            this.openingpermitfile = openingpermitfile;
        }

        public String getCompanytel() {
            return companytel;
        }

        public void setCompanytel(String companytel) {
            this.companytel = companytel;
        }

        public String getLegalname() {
            return legalname;
        }

        public void setLegalname(String legalname) {
            this.legalname = legalname;
        }

        /**
         * No-arg constructor that Gson can use when decoding Card's "card_merchant" object.
         */
        public CardMerchant() {
        }

        /**
         * Reads the account string first, then sid as an int, then the remaining strings,
         * following exactly the sequence of writeToParcel below. A read added or moved here
         * without the same change there shifts every later string into the wrong field.
         */
        protected CardMerchant(Parcel in) {
            account = in.readString();
            sid = in.readInt();
            aid = in.readString();
            accounttype = in.readString();
            companyname = in.readString();
            address = in.readString();
            settledagreement = in.readString();
            lidcardFront = in.readString();
            lidcardBack = in.readString();
            adminaid = in.readString();
            adminname = in.readString();
            idnumber = in.readString();
            phonenumber = in.readString();
            idcardfrontscan = in.readString();
            idnegativescan = in.readString();
            licensenumber = in.readString();
            licensephotos = in.readString();
            openingpermit = in.readString();
            othermaterials = in.readString();
            accountchange = in.readString();
            etypeid = in.readString();
            appstate = in.readString();
            approver = in.readString();
            auditopinion = in.readString();
            audittime = in.readString();
            citycode = in.readString();
            openingpermitfile = in.readString();
            companytel = in.readString();
            legalname = in.readString();
        }

        /**
         * Returns 0 because only strings and one int are written, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Called from Card.writeToParcel after Account has been written, so these bytes come last
         * among the three nested objects in the outer Parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(account);
            // sid is the only non-string value and sits second. Moving it changes how many bytes
            // precede each later string.
            dest.writeInt(sid);
            dest.writeString(aid);
            dest.writeString(accounttype);
            dest.writeString(companyname);
            dest.writeString(address);
            dest.writeString(settledagreement);
            dest.writeString(lidcardFront);
            dest.writeString(lidcardBack);
            dest.writeString(adminaid);
            dest.writeString(adminname);
            dest.writeString(idnumber);
            dest.writeString(phonenumber);
            dest.writeString(idcardfrontscan);
            dest.writeString(idnegativescan);
            dest.writeString(licensenumber);
            dest.writeString(licensephotos);
            dest.writeString(openingpermit);
            dest.writeString(othermaterials);
            dest.writeString(accountchange);
            dest.writeString(etypeid);
            dest.writeString(appstate);
            dest.writeString(approver);
            dest.writeString(auditopinion);
            dest.writeString(audittime);
            dest.writeString(citycode);
            dest.writeString(openingpermitfile);
            dest.writeString(companytel);
            dest.writeString(legalname);
        }

        /**
         * Found by name when Card's Parcel constructor calls readParcelable with CardMerchant's
         * class loader. It has to stay public static final and named CREATOR.
         */
        public static final Creator<CardMerchant> CREATOR = new Creator<CardMerchant>() {
            @Override
            public CardMerchant createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor, which mirrors the write order above.
                return new CardMerchant(in);
            }

            @Override
            public CardMerchant[] newArray(int size) {
                // Returns a CardMerchant array of the requested size with null entries.
                return new CardMerchant[size];
            }
        };
    }
}
