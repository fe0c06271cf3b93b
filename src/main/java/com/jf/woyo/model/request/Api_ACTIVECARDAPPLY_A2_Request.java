/*
 * Request bean extending TransformData that carries the full set of card application fields plus
 * the sqlcondition and orderexpr query texts. Each field has a single getter and setter that store
 * and return it unchanged, so every field is null until set and no check ties one field to
 * another. Three fields, atime, expiredtime and approvetime, are java.util.Date; the rest are
 * Strings.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

import java.util.Date;

/**
 * 申请领取卡券结果
 */

public class Api_ACTIVECARDAPPLY_A2_Request extends TransformData {
    //状态
    private String sid;
    //用户ID
    private String aid;
    //卡券ID
    private String cardid;
    //申请种类
    private String apptype;
    //申请时间
    private Date atime;
    //申请处理种类  0-直接激活 1-需要审批
    private String approvetype;
    //过期时间
    private Date expiredtime;
    //续租卡ID
    private String upcardid;
    //审批说明
    private String approval;
    //审批时间
    private Date approvetime;
    //备注说明
    private String comm;
    //条件
    private String sqlcondition;
    /**
     * orderexpr has no description of its own. Like sqlcondition, it is plain text that this class
     * holds without building or checking it.
     */
    private String orderexpr;

    public String getSqlcondition() {
        return sqlcondition;
    }

    public void setSqlcondition(String sqlcondition) {
        this.sqlcondition = sqlcondition;
    }

    public String getOrderexpr() {
        return orderexpr;
    }

    public void setOrderexpr(String orderexpr) {
        this.orderexpr = orderexpr;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }

    /**
     * The Date accessors keep and return the caller's own instance, so mutating a Date after
     * setAtime, setExpiredtime or setApprovetime also changes this request.
     */
    public Date getAtime() {
        return atime;
    }

    public void setAtime(Date atime) {
        this.atime = atime;
    }

    public String getApprovetype() {
        return approvetype;
    }

    public void setApprovetype(String approvetype) {
        this.approvetype = approvetype;
    }

    /**
     * Nothing here compares expiredtime with atime, so any pair of dates is accepted as set.
     */
    public Date getExpiredtime() {
        return expiredtime;
    }

    public void setExpiredtime(Date expiredtime) {
        this.expiredtime = expiredtime;
    }

    public String getUpcardid() {
        return upcardid;
    }

    public void setUpcardid(String upcardid) {
        this.upcardid = upcardid;
    }

    public String getApproval() {
        return approval;
    }

    public void setApproval(String approval) {
        this.approval = approval;
    }

    public Date getApprovetime() {
        return approvetime;
    }

    public void setApprovetime(Date approvetime) {
        this.approvetime = approvetime;
    }

    public String getComm() {
        return comm;
    }

    public void setComm(String comm) {
        this.comm = comm;
    }
}
