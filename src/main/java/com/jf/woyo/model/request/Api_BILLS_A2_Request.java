/*
 * Holds the fields of a bill request as a flat bean built on TransformData. Each private field is
 * reached only through its own getter and setter, which read or write it directly with no checks,
 * parsing, trimming or defaults. Every value except ctime and cuser is a String, so fields named
 * as amounts, rates, counts or lengths stay text until a caller parses them. Setters may be called
 * in any order and any number of times. The last write wins, and a field never set reads back as
 * null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

import java.util.Date;

/**
 * 账单管理
 */
public class Api_BILLS_A2_Request extends TransformData {
    /**
     * Fields are declared in ASCII order of their names, while the accessors below follow a
     * different order, so find a member by name rather than by position. For instance,
     * c17_mf_start sorts before c1_billcalstart because the digit 7 sorts before an underscore.
     */
    private String aid;
    private String aname;
    private String billid;
    private String c17_mf_start;
    private String c18_mf_interval;
    private String c1_billcalstart;
    private String c2_billcalend;
    private String c3_billcalleng;
    private String c4_billleng;
    private String ca30_shopserrate;
    private String card_type_id;
    private String cardid;
    private String clog;
    private String cmid;
    private String cmname;
    private String cp10_loseexplen;
    private String cp111_disabledays;
    private String cp11_losemaxuse;
    private String cp12_minpay;
    private String cp13_memberfee;
    private String cp19_risk;
    private String cp20_wid;
    private String cp21_paymethod;
    private String cp5_betweenleng;
    private String cp6_grace;
    private String cp7_splitmax;
    private String cp8_splitrate;
    private String cp9_expirerate;
    private String cp_lose_type;
    /**
     * ctime and cuser are the only Date fields. Their setters keep the caller's Date object rather
     * than a copy, so changing that object later also changes what the getter returns.
     */
    private Date ctime;
    private Date cuser;
    private String k0;
    private String k1_indexid;
    private String kstate;
    private String m6;
    private String mid;
    private String mname;
    /**
     * Stored as text, so a value like "12.50" keeps exactly the digits given and no rounding or
     * scale is applied. The spelling orderamout is carried into getOrderamout and setOrderamout,
     * so the bean property name is orderamout as well.
     */
    private String orderamout;
    private String orderexpr;
    private String ordernumber;
    private String p14_mf_type;
    private String p15_mf_counts;
    private String p16_mf_days;
    private String pbid;
    private String periodall;
    private String periodcount;
    private String periodrate;
    private String periodservicerate;
    private String sertotal;
    private String shopid;
    private String shopname;
    private String shoptype;
    private String sid;
    /**
     * sqlcondition and orderexpr are opaque strings here. They are returned exactly as set, and
     * any meaning or checking belongs to whoever reads the request.
     */
    private String sqlcondition;
    private String total;
    private String typename;

    /**
     * Like every String getter in this class, this returns null until the matching setter has run.
     */
    public String getSid() {
        return sid;
    }

    /**
     * Stores the argument as given, null and the empty string included. There is no trimming, so "
     * 42" and "42" remain different values.
     */
    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getBillid() {
        return billid;
    }

    public void setBillid(String billid) {
        this.billid = billid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getOrdernumber() {
        return ordernumber;
    }

    public void setOrdernumber(String ordernumber) {
        this.ordernumber = ordernumber;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    /**
     * The underscore stays in the accessor name, so bean-style mapping sees the property as
     * card_type_id, the same as the field.
     */
    public String getCard_type_id() {
        return card_type_id;
    }

    public void setCard_type_id(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getClog() {
        return clog;
    }

    public void setClog(String clog) {
        this.clog = clog;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }

    public String getCmid() {
        return cmid;
    }

    public void setCmid(String cmid) {
        this.cmid = cmid;
    }

    public String getCmname() {
        return cmname;
    }

    public void setCmname(String cmname) {
        this.cmname = cmname;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    /**
     * Returns the same Date object held in the field, so a caller that mutates it changes this
     * request.
     */
    public Date getCtime() {
        return ctime;
    }

    /**
     * Keeps the reference passed in; passing null clears the field.
     */
    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    /**
     * Returns the Date stored by setCuser, the same object rather than a copy.
     */
    public Date getCuser() {
        return cuser;
    }

    /**
     * cuser is typed as Date, so only a Date or null can be stored here, unlike the String fields
     * around it.
     */
    public void setCuser(Date cuser) {
        this.cuser = cuser;
    }

    public String getK0() {
        return k0;
    }

    public void setK0(String k0) {
        this.k0 = k0;
    }

    public String getM6() {
        return m6;
    }

    public void setM6(String m6) {
        this.m6 = m6;
    }

    /**
     * Returns the amount text unchanged. An empty string and null are both possible and are not
     * told apart here.
     */
    public String getOrderamout() {
        return orderamout;
    }

    public void setOrderamout(String orderamout) {
        this.orderamout = orderamout;
    }

    /**
     * total and sertotal are separate fields. Setting one never updates the other, so a caller
     * must keep them consistent itself.
     */
    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getSertotal() {
        return sertotal;
    }

    public void setSertotal(String sertotal) {
        this.sertotal = sertotal;
    }

    /**
     * periodall, periodcount, periodrate and periodservicerate are independent Strings; nothing
     * here derives one from another.
     */
    public String getPeriodall() {
        return periodall;
    }

    public void setPeriodall(String periodall) {
        this.periodall = periodall;
    }

    public String getK1_indexid() {
        return k1_indexid;
    }

    public void setK1_indexid(String k1_indexid) {
        this.k1_indexid = k1_indexid;
    }

    public String getKstate() {
        return kstate;
    }

    public void setKstate(String kstate) {
        this.kstate = kstate;
    }

    public String getPbid() {
        return pbid;
    }

    public void setPbid(String pbid) {
        this.pbid = pbid;
    }

    public String getC1_billcalstart() {
        return c1_billcalstart;
    }

    public void setC1_billcalstart(String c1_billcalstart) {
        this.c1_billcalstart = c1_billcalstart;
    }

    public String getC2_billcalend() {
        return c2_billcalend;
    }

    public void setC2_billcalend(String c2_billcalend) {
        this.c2_billcalend = c2_billcalend;
    }

    public String getC3_billcalleng() {
        return c3_billcalleng;
    }

    public void setC3_billcalleng(String c3_billcalleng) {
        this.c3_billcalleng = c3_billcalleng;
    }

    public String getC4_billleng() {
        return c4_billleng;
    }

    public void setC4_billleng(String c4_billleng) {
        this.c4_billleng = c4_billleng;
    }

    public String getCp5_betweenleng() {
        return cp5_betweenleng;
    }

    public void setCp5_betweenleng(String cp5_betweenleng) {
        this.cp5_betweenleng = cp5_betweenleng;
    }

    public String getCp6_grace() {
        return cp6_grace;
    }

    public void setCp6_grace(String cp6_grace) {
        this.cp6_grace = cp6_grace;
    }

    public String getCp7_splitmax() {
        return cp7_splitmax;
    }

    public void setCp7_splitmax(String cp7_splitmax) {
        this.cp7_splitmax = cp7_splitmax;
    }

    public String getCp8_splitrate() {
        return cp8_splitrate;
    }

    public void setCp8_splitrate(String cp8_splitrate) {
        this.cp8_splitrate = cp8_splitrate;
    }

    public String getCp9_expirerate() {
        return cp9_expirerate;
    }

    public void setCp9_expirerate(String cp9_expirerate) {
        this.cp9_expirerate = cp9_expirerate;
    }

    public String getCp_lose_type() {
        return cp_lose_type;
    }

    public void setCp_lose_type(String cp_lose_type) {
        this.cp_lose_type = cp_lose_type;
    }

    public String getCp10_loseexplen() {
        return cp10_loseexplen;
    }

    public void setCp10_loseexplen(String cp10_loseexplen) {
        this.cp10_loseexplen = cp10_loseexplen;
    }

    public String getCp11_losemaxuse() {
        return cp11_losemaxuse;
    }

    public void setCp11_losemaxuse(String cp11_losemaxuse) {
        this.cp11_losemaxuse = cp11_losemaxuse;
    }

    /**
     * Accessor names keep the full digit run of each field, so cp111_disabledays and
     * cp11_losemaxuse are separate properties even though both names start with cp11.
     */
    public String getCp111_disabledays() {
        return cp111_disabledays;
    }

    public void setCp111_disabledays(String cp111_disabledays) {
        this.cp111_disabledays = cp111_disabledays;
    }

    public String getCp12_minpay() {
        return cp12_minpay;
    }

    public void setCp12_minpay(String cp12_minpay) {
        this.cp12_minpay = cp12_minpay;
    }

    public String getCp13_memberfee() {
        return cp13_memberfee;
    }

    public void setCp13_memberfee(String cp13_memberfee) {
        this.cp13_memberfee = cp13_memberfee;
    }

    /**
     * The p14, p15 and p16 fields use a p prefix where their neighbours use c or cp. Accessor
     * names follow each field exactly, so a mapping by name must use the same prefix.
     */
    public String getP14_mf_type() {
        return p14_mf_type;
    }

    public void setP14_mf_type(String p14_mf_type) {
        this.p14_mf_type = p14_mf_type;
    }

    public String getP15_mf_counts() {
        return p15_mf_counts;
    }

    public void setP15_mf_counts(String p15_mf_counts) {
        this.p15_mf_counts = p15_mf_counts;
    }

    public String getP16_mf_days() {
        return p16_mf_days;
    }

    public void setP16_mf_days(String p16_mf_days) {
        this.p16_mf_days = p16_mf_days;
    }

    public String getC17_mf_start() {
        return c17_mf_start;
    }

    public void setC17_mf_start(String c17_mf_start) {
        this.c17_mf_start = c17_mf_start;
    }

    public String getC18_mf_interval() {
        return c18_mf_interval;
    }

    public void setC18_mf_interval(String c18_mf_interval) {
        this.c18_mf_interval = c18_mf_interval;
    }

    public String getCp19_risk() {
        return cp19_risk;
    }

    public void setCp19_risk(String cp19_risk) {
        this.cp19_risk = cp19_risk;
    }

    public String getCp20_wid() {
        return cp20_wid;
    }

    public void setCp20_wid(String cp20_wid) {
        this.cp20_wid = cp20_wid;
    }

    public String getCp21_paymethod() {
        return cp21_paymethod;
    }

    public void setCp21_paymethod(String cp21_paymethod) {
        this.cp21_paymethod = cp21_paymethod;
    }

    public String getCa30_shopserrate() {
        return ca30_shopserrate;
    }

    public void setCa30_shopserrate(String ca30_shopserrate) {
        this.ca30_shopserrate = ca30_shopserrate;
    }

    public String getPeriodcount() {
        return periodcount;
    }

    public void setPeriodcount(String periodcount) {
        this.periodcount = periodcount;
    }

    public String getPeriodservicerate() {
        return periodservicerate;
    }

    public void setPeriodservicerate(String periodservicerate) {
        this.periodservicerate = periodservicerate;
    }

    public String getPeriodrate() {
        return periodrate;
    }

    public void setPeriodrate(String periodrate) {
        this.periodrate = periodrate;
    }

    /**
     * Returns the condition string exactly as stored, or null if it was never set.
     */
    public String getSqlcondition() {
        return sqlcondition;
    }

    /**
     * Replaces any earlier value in one assignment; the text is not inspected.
     */
    public void setSqlcondition(String sqlcondition) {
        this.sqlcondition = sqlcondition;
    }

    /**
     * Returns orderexpr as stored. This class never assigns it except through setOrderexpr.
     */
    public String getOrderexpr() {
        return orderexpr;
    }

    public void setOrderexpr(String orderexpr) {
        this.orderexpr = orderexpr;
    }
}
