/*
 * Holds the fields of a card request as a bean on TransformData. Each private field has one getter
 * and one setter that read or write it directly, without checks or conversion. Three fields are
 * Dates and the rest are Strings, so text values such as amount or cardstate are kept exactly as
 * given and are parsed, if at all, by the caller. Fields can be set in any order, and a field
 * never set reads back as null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

import java.util.Date;

/**
 * 券
 */
public class Api_CARDS_A2_Request extends TransformData {

    private String accid;
    /**
     * Kept as text, so "10" and "10.00" are stored as different values and no numeric check is
     * made.
     */
    private String amount;
    private Date applicationtime;
    private String applyid;
    private String caid;
    private String card_type_id;
    private String cardid;
    private String cardstate;
    private String cleft;
    private String comm;
    /**
     * expired and expiredtime are set independently, one as a String and one as a Date; nothing
     * here keeps them in step.
     */
    private String expired;
    private Date expiredtime;
    /**
     * orderexpr and sqlcondition are opaque strings passed through unchanged.
     */
    private String orderexpr;
    private String sid;
    private String sqlcondition;
    private Date stime;
    private String style;
    private String used;

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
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

    /**
     * Returns the stored Date object itself, so mutating it alters this request. The same holds
     * for getExpiredtime and getApplicationtime.
     */
    public Date getStime() {
        return stime;
    }

    public void setStime(Date stime) {
        this.stime = stime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSqlcondition() {
        return sqlcondition;
    }

    public void setSqlcondition(String sqlcondition) {
        this.sqlcondition = sqlcondition;
    }

    public String getCaid() {
        return caid;
    }

    public void setCaid(String caid) {
        this.caid = caid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }

    public String getCleft() {
        return cleft;
    }

    public void setCleft(String cleft) {
        this.cleft = cleft;
    }

    public String getCard_type_id() {
        return card_type_id;
    }

    public void setCard_type_id(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    public String getCardstate() {
        return cardstate;
    }

    public void setCardstate(String cardstate) {
        this.cardstate = cardstate;
    }

    public Date getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(Date expiredtime) {
        this.expiredtime = expiredtime;
    }

    public Date getApplicationtime() {
        return applicationtime;
    }

    public void setApplicationtime(Date applicationtime) {
        this.applicationtime = applicationtime;
    }

    /**
     * used and cleft are separate Strings; setting one does not adjust the other.
     */
    public String getUsed() {
        return used;
    }

    public void setUsed(String used) {
        this.used = used;
    }

    public String getOrderexpr() {
        return orderexpr;
    }

    public void setOrderexpr(String orderexpr) {
        this.orderexpr = orderexpr;
    }
}
