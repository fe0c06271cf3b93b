/*
 * Request bean extending TransformData that carries the filter and record fields for a transaction
 * query: identifiers, debit and credit parties, amount, card data, audit details, timestamps, and
 * the sqlcondition and orderexpr texts. Each field has one getter and one setter that store and
 * return it unchanged, so the object imposes no rules of its own and any field left unset stays
 * null. All fields are Strings except audittime and wtime, which are java.util.Date.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

import java.util.Date;

/**
 * 功能：易付宝 易瑞通交易查询
 */

public class Api_ACCOUNT_PAYLOG_A2_Request extends TransformData {
    private String accsnapshot;
    /**
     * amount is a String, so a value such as "25.00" is kept exactly as passed, with no parsing,
     * rounding or sign check here.
     */
    private String amount;
    private String auditopinion;
    private Date audittime;
    private String cardid;
    private String cardtypename;
    private String credit;
    private String creditFlag;
    private String creditid;
    private String debit;
    private String debitid;
    private String financialaccountant;
    private String financialreviewer;
    private String flag;
    private String lastthridpayid;
    private String orderexpr;
    private String paid;
    private String paydepartid;
    private String pbillid;
    /**
     * sid is a String here, unlike the int sid in the bill period request, so an unset value is
     * null rather than 0.
     */
    private String sid;
    /**
     * sqlcondition and orderexpr are free text taken as given. This class neither builds nor
     * checks them, so their content is entirely up to the caller.
     */
    private String sqlcondition;
    private String state;
    private String subject;
    private String summary;
    private String voucherid;
    private Date wtime;

    /**
     * creditFlag is a String, so flag values must be compared as text with equals.
     */
    public String getCreditFlag() {
        return creditFlag;
    }

    public void setCreditFlag(String creditFlag) {
        this.creditFlag = creditFlag;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getPaid() {
        return paid;
    }

    public void setPaid(String paid) {
        this.paid = paid;
    }

    public String getDebitid() {
        return debitid;
    }

    public void setDebitid(String debitid) {
        this.debitid = debitid;
    }

    public String getDebit() {
        return debit;
    }

    public void setDebit(String debit) {
        this.debit = debit;
    }

    public String getCreditid() {
        return creditid;
    }

    public void setCreditid(String creditid) {
        this.creditid = creditid;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardtypename() {
        return cardtypename;
    }

    public void setCardtypename(String cardtypename) {
        this.cardtypename = cardtypename;
    }

    public String getPbillid() {
        return pbillid;
    }

    public void setPbillid(String pbillid) {
        this.pbillid = pbillid;
    }

    /**
     * flag, state and creditFlag are independent Strings, and setting one never updates another.
     */
    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getVoucherid() {
        return voucherid;
    }

    public void setVoucherid(String voucherid) {
        this.voucherid = voucherid;
    }

    public String getPaydepartid() {
        return paydepartid;
    }

    public void setPaydepartid(String paydepartid) {
        this.paydepartid = paydepartid;
    }

    public String getLastthridpayid() {
        return lastthridpayid;
    }

    public void setLastthridpayid(String lastthridpayid) {
        this.lastthridpayid = lastthridpayid;
    }

    public String getAccsnapshot() {
        return accsnapshot;
    }

    public void setAccsnapshot(String accsnapshot) {
        this.accsnapshot = accsnapshot;
    }

    /**
     * getWtime returns the stored Date object itself, not a copy, so a caller that mutates it also
     * changes this request.
     */
    public Date getWtime() {
        return wtime;
    }

    public void setWtime(Date wtime) {
        this.wtime = wtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFinancialaccountant() {
        return financialaccountant;
    }

    public void setFinancialaccountant(String financialaccountant) {
        this.financialaccountant = financialaccountant;
    }

    public String getFinancialreviewer() {
        return financialreviewer;
    }

    public void setFinancialreviewer(String financialreviewer) {
        this.financialreviewer = financialreviewer;
    }

    /**
     * Like wtime, audittime is held by reference: the setter keeps the caller's Date and the
     * getter hands back that same instance.
     */
    public Date getAudittime() {
        return audittime;
    }

    public void setAudittime(Date audittime) {
        this.audittime = audittime;
    }

    public String getAuditopinion() {
        return auditopinion;
    }

    public void setAuditopinion(String auditopinion) {
        this.auditopinion = auditopinion;
    }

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
}
