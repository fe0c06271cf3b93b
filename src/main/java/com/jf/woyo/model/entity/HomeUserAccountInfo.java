/*
 * Holds one account summary as two nested records: a repayment-bill record and a payment-log
 * record, each reached through a getter/setter pair on the outer object. No method computes,
 * validates or converts anything. Every setter stores the given value as is, null included, and
 * every getter hands back the same reference. Money and dates in the bill record are text, while
 * the log record mixes text, primitives and untyped Object fields, so any arithmetic or formatting
 * must happen in the code that reads these objects.
 */
package com.jf.woyo.model.entity;

public class HomeUserAccountInfo {

    /**
     * A single bill record, not a list; InstallmentDetail keeps a List of its own
     * RepaymentbillsBean type, and the two nested classes share a name but are unrelated types, so
     * imports must name the outer class.
     */
    private RepaymentbillsBean repaymentbills;
    /**
     * Stays null until setPaylog is called, so readers must check it before calling any PaylogBean
     * getter.
     */
    private PaylogBean paylog;

    public RepaymentbillsBean getRepaymentbills() {
        return repaymentbills;
    }

    public void setRepaymentbills(RepaymentbillsBean repaymentbills) {
        this.repaymentbills = repaymentbills;
    }

    public PaylogBean getPaylog() {
        return paylog;
    }

    public void setPaylog(PaylogBean paylog) {
        this.paylog = paylog;
    }

    /**
     * Every field is a String, money and dates included, so a repayment amount is only text here;
     * comparing two amounts or dates needs parsing first, and an unset field reads as null rather
     * than zero.
     */
    public static class RepaymentbillsBean {
        private String repaymentMoney;
        private String expireDate;
        private String billInfo;
        private String pbillId;
        private String pbillType;
        private String pbState;
        private String billName;
        private String billMoney;
        /**
         * lastPayDate and lastPayDay are stored independently; no code here derives one from the
         * other or keeps them consistent.
         */
        private String lastPayDate;
        private String lastPayDay;
        private String descriptionName;
        /**
         * A flag kept as a String rather than a boolean, so checks must compare text and must
         * allow for null when the value was never set.
         */
        private String isExpire;
        private String expireDay;
        private String billOutDate;
        private String pEnable;

        /**
         * These accessors come before the field they use; Java resolves the field by name across
         * the whole class, so declaration order has no effect.
         */
        public String getOverdueInfo() {
            return overdueInfo;
        }

        public void setOverdueInfo(String overdueInfo) {
            this.overdueInfo = overdueInfo;
        }

        private String overdueInfo;

        public String getRepaymentMoney() {
            return repaymentMoney;
        }

        public void setRepaymentMoney(String repaymentMoney) {
            this.repaymentMoney = repaymentMoney;
        }

        public String getExpireDate() {
            return expireDate;
        }

        public void setExpireDate(String expireDate) {
            this.expireDate = expireDate;
        }

        public String getBillInfo() {
            return billInfo;
        }

        public void setBillInfo(String billInfo) {
            this.billInfo = billInfo;
        }

        public String getPbillId() {
            return pbillId;
        }

        public void setPbillId(String pbillId) {
            this.pbillId = pbillId;
        }

        public String getPbillType() {
            return pbillType;
        }

        public void setPbillType(String pbillType) {
            this.pbillType = pbillType;
        }

        public String getPbState() {
            return pbState;
        }

        public void setPbState(String pbState) {
            this.pbState = pbState;
        }

        public String getBillName() {
            return billName;
        }

        public void setBillName(String billName) {
            this.billName = billName;
        }

        public String getBillMoney() {
            return billMoney;
        }

        public void setBillMoney(String billMoney) {
            this.billMoney = billMoney;
        }

        public String getLastPayDate() {
            return lastPayDate;
        }

        public void setLastPayDate(String lastPayDate) {
            this.lastPayDate = lastPayDate;
        }

        public String getLastPayDay() {
            return lastPayDay;
        }

        public void setLastPayDay(String lastPayDay) {
            this.lastPayDay = lastPayDay;
        }

        public String getDescriptionName() {
            return descriptionName;
        }

        public void setDescriptionName(String descriptionName) {
            this.descriptionName = descriptionName;
        }

        public String getIsExpire() {
            return isExpire;
        }

        public void setIsExpire(String isExpire) {
            this.isExpire = isExpire;
        }

        public String getExpireDay() {
            return expireDay;
        }

        public void setExpireDay(String expireDay) {
            this.expireDay = expireDay;
        }

        public String getBillOutDate() {
            return billOutDate;
        }

        public void setBillOutDate(String billOutDate) {
            this.billOutDate = billOutDate;
        }

        /**
         * The accessor names capitalise the P while the field is pEnable, so anything matching by
         * accessor name sees PEnable and anything matching by field name sees pEnable; rename both
         * sides together.
         */
        public String getPEnable() {
            return pEnable;
        }

        /**
         * The parameter PEnable differs from the field only in case, which is why the assignment
         * needs no this; renaming the parameter to pEnable without adding this would assign the
         * parameter to itself and leave the field unchanged.
         */
        public void setPEnable(String PEnable) {
            pEnable = PEnable;
        }
    }

    /**
     * Unlike InstallmentDetail.PaylogBean, this version keeps amount as a double and several fees
     * and audit values as Object, so values cannot be copied between the two without conversion.
     */
    public static class PaylogBean {
        private String shopName;
        private String periodall;
        /**
         * Typed Object: the getter returns whatever was stored, so callers must check the runtime
         * type before casting, or a ClassCastException follows.
         */
        private Object memberFee;
        private Object derateMemberFee;
        private String repaymentMethod;
        /**
         * A primitive int, so an unset sid reads as 0 and cannot be told apart from a real 0.
         */
        private int sid;
        private String paid;
        private String debitid;
        private String debit;
        private String creditid;
        private String credit;
        private String subject;
        private String summary;
        /**
         * A double, defaulting to 0.0 when never set; as binary floating point, a decimal such as
         * 0.1 is held only approximately, so totals built from it can drift in the last digits.
         */
        private double amount;
        private String cardid;
        private String cardtypename;
        private String pbillid;
        private String flag;
        private String voucherid;
        /**
         * paydepartid, lastthridpayid and accsnapshot are Object too, so the same type check
         * applies before any cast.
         */
        private Object paydepartid;
        private Object lastthridpayid;
        private Object accsnapshot;
        /**
         * A long that reads as 0 when unset; its unit is not fixed by any code here.
         */
        private long wtime;
        private String state;
        /**
         * financialaccountant through auditopinion are untyped like memberFee; none of them is
         * read or interpreted anywhere in this class.
         */
        private Object financialaccountant;
        private Object financialreviewer;
        private Object audittime;
        private Object auditopinion;

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getPeriodall() {
            return periodall;
        }

        public void setPeriodall(String periodall) {
            this.periodall = periodall;
        }

        public Object getMemberFee() {
            return memberFee;
        }

        public void setMemberFee(Object memberFee) {
            this.memberFee = memberFee;
        }

        public Object getDerateMemberFee() {
            return derateMemberFee;
        }

        public void setDerateMemberFee(Object derateMemberFee) {
            this.derateMemberFee = derateMemberFee;
        }

        public String getRepaymentMethod() {
            return repaymentMethod;
        }

        public void setRepaymentMethod(String repaymentMethod) {
            this.repaymentMethod = repaymentMethod;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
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

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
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

        public Object getPaydepartid() {
            return paydepartid;
        }

        public void setPaydepartid(Object paydepartid) {
            this.paydepartid = paydepartid;
        }

        public Object getLastthridpayid() {
            return lastthridpayid;
        }

        public void setLastthridpayid(Object lastthridpayid) {
            this.lastthridpayid = lastthridpayid;
        }

        public Object getAccsnapshot() {
            return accsnapshot;
        }

        public void setAccsnapshot(Object accsnapshot) {
            this.accsnapshot = accsnapshot;
        }

        public long getWtime() {
            return wtime;
        }

        public void setWtime(long wtime) {
            this.wtime = wtime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public Object getFinancialaccountant() {
            return financialaccountant;
        }

        public void setFinancialaccountant(Object financialaccountant) {
            this.financialaccountant = financialaccountant;
        }

        public Object getFinancialreviewer() {
            return financialreviewer;
        }

        public void setFinancialreviewer(Object financialreviewer) {
            this.financialreviewer = financialreviewer;
        }

        public Object getAudittime() {
            return audittime;
        }

        public void setAudittime(Object audittime) {
            this.audittime = audittime;
        }

        public Object getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(Object auditopinion) {
            this.auditopinion = auditopinion;
        }
    }
}
