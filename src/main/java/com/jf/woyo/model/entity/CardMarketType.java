/*
 * Holds one card type record and passes it between Android components as a Parcelable. Most fields
 * are Strings kept as supplied; the rest are a boolean cooperation flag, an int sid, a nested
 * CardTypeContract and five Object-typed fields. writeToParcel flattens the boolean, the int, the
 * Strings and the contract in one fixed order, and the protected Parcel constructor, reached
 * through CREATOR, reads them back in that order. The five Object fields are not written, so a
 * copy rebuilt from a Parcel has them null. The only declared constructor takes a Parcel.
 */
package com.jf.woyo.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CardMarketType implements Parcelable {

    /**
     * cooperation : true
     * sid : 100000100
     * faceStyleSid : 462520581849944
     * hasCardType : true
     * type : 1
     * scene : 1
     * cardTypeId : 462520581849945
     * aid : 2
     * aidname : 光大
     * clog : test/cardimages/advertisement.jpg
     * cinfo : 银魔信用卡
     * cardstate : 0
     * onlinestate : 0
     * maintype : 01
     * facestyle : 1
     * slogan1 : 高端客户、大额消费
     * slogan2 : 尊贵体验、轻松享受
     * account : null
     * card_merchant : null
     * type_periodList : null
     * ctime : null
     * stime : null
     * cardTags : 首刷礼,免年费,还款优惠
     * profiles : 主卡免年费 / 全币种免货币转换费 / 100%还款消费金额 / 专属信用卡管家
     * copt : 513010200067
     * comm : 1.00+0.1%
     * cdoc : 1000
     * custamount : 1000
     * range : 1-60
     * predict : 1-6
     * additiondoc : 品质生活
     * pdoc : 新客优惠中
     * card_type_contract : {"aname":"ZHONGXIN","aid":"03"}
     */


    private boolean cooperation;
    /**
     * An int, while faceStyleSid and cardTypeId are Strings. The sample sid 100000100 fits in an
     * int, whose maximum is 2147483647, but the 15-digit samples of those two ids would not.
     */
    private int sid;
    private String faceStyleSid;
    /**
     * A String even though the sample shows true, unlike cooperation, which is a real boolean;
     * "true".equals(hasCardType) tests it and also handles null.
     */
    private String hasCardType;
    private String type;
    private String scene;
    private String cardTypeId;
    private String aid;
    private String aidname;
    /**
     * The sample value is a relative path with no host part.
     */
    private String clog;
    private String typename;
    //及时入会
    private String predict;
    //入会条件
    private String condition;
    /**
     * Range text such as the sample 1-60, like predict's sample 1-6. Nothing here splits it into
     * bounds, so callers that need numbers must parse it themselves.
     */
    private String range;
    /**
     * In the samples, cardTags is one comma-separated string and profiles one string divided by "
     * / "; both are stored unsplit.
     */
    private String cardTags;
    private String profiles;
    private String cinfo;
    private String cardstate;
    private String onlinestate;
    private String applyid;
    private String cardinfo;
    private String cardconstraint;
    private String platserviceRateid;
    //品质生活
    private String additiondoc;
    private String maintype;
    private String facestyle;
    private String custamount;
    private String copt;
    //年费
    private String comm;
    /**
     * account, card_merchant, type_periodList, ctime and stime are typed Object, and the sample
     * shows null for each, so any value must be cast by the caller. None of them is written by
     * writeToParcel, so all five are null after a Parcel round trip.
     */
    private Object account;
    private String cdoc;
    //优惠活动
    private String pdoc;
    private String slogan1;
    private String slogan2;
    /**
     * Passes through the Parcel as its own Parcelable, so its own writeToParcel and CREATOR handle
     * its fields.
     */
    private CardTypeContract card_type_contract;
    private Object card_merchant;
    private Object type_periodList;
    private Object ctime;
    private Object stime;


    /**
     * Reads in exactly the order writeToParcel writes: the boolean as a byte, then the int, then
     * thirty-one Strings, then the contract. Adding, removing or moving a field on one side only
     * shifts every later read, so each read then picks up another field's value or fails.
     */
    protected CardMarketType(Parcel in) {
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        this.cooperation = in.readByte() != 0;
        this.sid = in.readInt();
        this.faceStyleSid = in.readString();
        this.hasCardType = in.readString();
        this.type = in.readString();
        this.scene = in.readString();
        this.cardTypeId = in.readString();
        this.aid = in.readString();
        this.aidname = in.readString();
        this.clog = in.readString();
        this.typename=in.readString();
        this.predict=in.readString();
        this.condition=in.readString();
        this.range=in.readString();
        this.cardTags = in.readString();
        this.profiles = in.readString();
        this.cinfo = in.readString();
        this.cardstate = in.readString();
        this.onlinestate = in.readString();
        this.applyid = in.readString();
        this.cardinfo = in.readString();
        this.cardconstraint = in.readString();
        this.platserviceRateid = in.readString();
        this.additiondoc=in.readString();
        this.maintype = in.readString();
        this.facestyle = in.readString();
        this.custamount = in.readString();
        this.copt=in.readString();
        this.comm=in.readString();
        this.cdoc = in.readString();
        this.pdoc=in.readString();
        this.slogan1 = in.readString();
        this.slogan2 = in.readString();
        // The class loader of CardTypeContract lets the Parcel find that class's CREATOR; a null
        // written by writeParcelable comes back as null here.
        this.card_type_contract = in.readParcelable(CardTypeContract.class.getClassLoader());
    }

    public CardTypeContract getCard_type_contract() {
        return card_type_contract;
    }

    public void setCard_type_contract(CardTypeContract card_type_contract) {
        this.card_type_contract = card_type_contract;
    }

    public Object getAccount() {
        return account;
    }

    public void setAccount(Object account) {
        this.account = account;
    }

    public Object getCard_merchant() {
        return card_merchant;
    }

    public void setCard_merchant(Object card_merchant) {
        this.card_merchant = card_merchant;
    }

    public Object getType_periodList() {
        return type_periodList;
    }

    public void setType_periodList(Object type_periodList) {
        this.type_periodList = type_periodList;
    }

    public Object getCtime() {
        return ctime;
    }

    public void setCtime(Object ctime) {
        this.ctime = ctime;
    }

    public Object getStime() {
        return stime;
    }

    public void setStime(Object stime) {
        this.stime = stime;
    }

    public boolean isCooperation() {
        return cooperation;
    }

    public void setCooperation(boolean cooperation) {
        this.cooperation = cooperation;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getFaceStyleSid() {
        return faceStyleSid;
    }

    public void setFaceStyleSid(String faceStyleSid) {
        this.faceStyleSid = faceStyleSid;
    }

    public String getHasCardType() {
        return hasCardType;
    }

    public void setHasCardType(String hasCardType) {
        this.hasCardType = hasCardType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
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

    public String getFacestyle() {
        return facestyle;
    }

    public void setFacestyle(String facestyle) {
        this.facestyle = facestyle;
    }

    public String getCustamount() {
        return custamount;
    }

    public void setCustamount(String custamount) {
        this.custamount = custamount;
    }

    public String getCopt() {
        return copt;
    }

    public void setCopt(String copt) {
        this.copt = copt;
    }

    /**
     * The sample 1.00+0.1% is formula-like text, not a number: Double.parseDouble throws
     * NumberFormatException on it.
     */
    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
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
     * 0 means the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is passed on to the nested contract, so it sees the same write context, such as
     * PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as a single byte, 1 for true and 0 for false, matching the != 0
        // test in the constructor.
        dest.writeByte(this.cooperation ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sid);
        dest.writeString(this.faceStyleSid);
        dest.writeString(this.hasCardType);
        dest.writeString(this.type);
        dest.writeString(this.scene);
        dest.writeString(this.cardTypeId);
        dest.writeString(this.aid);
        dest.writeString(this.aidname);
        dest.writeString(this.clog);
        dest.writeString(this.typename);
        dest.writeString(this.predict);
        dest.writeString(this.condition);
        dest.writeString(this.range);
        dest.writeString(this.cardTags);
        dest.writeString(this.profiles);
        dest.writeString(this.cinfo);
        dest.writeString(this.cardstate);
        dest.writeString(this.onlinestate);
        dest.writeString(this.applyid);
        dest.writeString(this.cardinfo);
        dest.writeString(this.cardconstraint);
        dest.writeString(this.platserviceRateid);
        dest.writeString(this.additiondoc);
        dest.writeString(this.maintype);
        dest.writeString(this.facestyle);
        dest.writeString(this.custamount);
        dest.writeString(this.copt);
        dest.writeString(this.comm);
        dest.writeString(this.cdoc);
        dest.writeString(this.pdoc);
        dest.writeString(this.slogan1);
        dest.writeString(this.slogan2);
        dest.writeParcelable(this.card_type_contract, flags);
    }






    /**
     * Android finds this public static final field by name when unparcelling. Because the
     * constructor is protected, code outside the package that is not a subclass gets instances
     * this way. newArray returns an array of nulls.
     */
    public static final Creator<CardMarketType> CREATOR = new Creator<CardMarketType>() {
        @Override
        public CardMarketType createFromParcel(Parcel in) {
            return new CardMarketType(in);
        }

        @Override
        public CardMarketType[] newArray(int size) {
            return new CardMarketType[size];
        }
    };
}
