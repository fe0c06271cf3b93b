/*
 * Holds one installment view: a single payment-log record plus a list of repayment-bill records,
 * each nested class reached through the outer getter/setter pairs. Nothing here computes or checks
 * values; setters store references as given and getters return them unchanged. The log record
 * keeps amounts and dates as text, while each bill record mixes int, long, double and String
 * fields, so code that sums or compares them must convert first.
 */
package com.jf.woyo.model.entity;

import java.util.List;

public class InstallmentDetail {

    private PaylogBean paylog;
    /**
     * The setter keeps the caller's list object without copying, and the getter returns that same
     * object, so adding or removing entries through either reference changes what this object
     * holds; it stays null until set, so check before iterating.
     */
    private List<RepaymentbillsBean> repaymentbills;

    public PaylogBean getPaylog() {
        return paylog;
    }

    public void setPaylog(PaylogBean paylog) {
        this.paylog = paylog;
    }

    public List<RepaymentbillsBean> getRepaymentbills() {
        return repaymentbills;
    }

    public void setRepaymentbills(List<RepaymentbillsBean> repaymentbills) {
        this.repaymentbills = repaymentbills;
    }

    /**
     * Shares its name with HomeUserAccountInfo.PaylogBean but is a separate type with a different
     * field set; here memberFee, derateMemberFee and amount are Strings, not Object or double.
     */
    public static class PaylogBean {

        /**
         * orderState and the later state field are independent; nothing here links one to the
         * other.
         */
        private String orderState;
        private String shopName;
        /**
         * periodall is a String, so a period count must be parsed before any arithmetic, and it is
         * null when never set.
         */
        private String periodall;
        private String memberFee;
        private String derateMemberFee;
        private String repaymentMethod;
        /**
         * repaymentMoney, serviceTotal and repaymentTotal are all text, and no code here checks
         * that any of them adds up to another.
         */
        private String repaymentMoney;
        private String serviceTotal;
        private String repaymentTotal;
        /**
         * orderNumber and dealWithDate are free text; no format is checked here.
         */
        private String orderNumber;
        private String dealWithDate;
        /**
         * A primitive int, reading 0 when unset.
         */
        private int sid;
        private String creditid;
        private String credit;
        private String subject;
        /**
         * Text here, so summing amounts across logs needs parsing, and a null or non-numeric value
         * must be handled by the reader.
         */
        private String amount;
        private String cardid;
        private String cardtypename;
        private String pbillid;
        /**
         * A long that reads 0 when never set.
         */
        private long wtime;
        private String state;

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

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

        public String getMemberFee() {
            return memberFee;
        }

        public void setMemberFee(String memberFee) {
            this.memberFee = memberFee;
        }

        public String getDerateMemberFee() {
            return derateMemberFee;
        }

        public void setDerateMemberFee(String derateMemberFee) {
            this.derateMemberFee = derateMemberFee;
        }

        public String getRepaymentMethod() {
            return repaymentMethod;
        }

        public void setRepaymentMethod(String repaymentMethod) {
            this.repaymentMethod = repaymentMethod;
        }

        public String getRepaymentMoney() {
            return repaymentMoney;
        }

        public void setRepaymentMoney(String repaymentMoney) {
            this.repaymentMoney = repaymentMoney;
        }

        public String getServiceTotal() {
            return serviceTotal;
        }

        public void setServiceTotal(String serviceTotal) {
            this.serviceTotal = serviceTotal;
        }

        public String getRepaymentTotal() {
            return repaymentTotal;
        }

        public void setRepaymentTotal(String repaymentTotal) {
            this.repaymentTotal = repaymentTotal;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getDealWithDate() {
            return dealWithDate;
        }

        public void setDealWithDate(String dealWithDate) {
            this.dealWithDate = dealWithDate;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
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
    }

    /**
     * Mixes primitives and Strings: primitive fields default to 0 or 0.0 when unset, so a missing
     * value and a real zero look the same, while the String fields default to null.
     */
    public static class RepaymentbillsBean {

        /**
         * day is an int, while daydq and dayjg below are Strings, so they cannot be compared
         * without converting one side.
         */
        private int day;
        private int sid;
        private String pbillid;
        private String cardid;
        private String aid;
        private String cmaid;
        /**
         * cardTypeId and cardTypeName are camel-cased here, while PaylogBean spells cardtypename
         * in lower case, so code moving values between the two must map these names by hand.
         */
        private String cardTypeId;
        private String cardTypeName;
        private String pbtype;
        /**
         * t0 to t3 are four separate long fields; no ordering or relation between them is enforced
         * here.
         */
        private long t0;
        private long t1;
        private long t2;
        private long t3;
        /**
         * sm to sm3 are doubles, defaulting to 0.0; as binary floating point they hold decimal
         * fractions only approximately.
         */
        private double sm;
        private double sm1;
        private double sm2;
        private double sm3;
        /**
         * kid is a String while kn and km are ints; nothing here relates them.
         */
        private String kid;
        private int kn;
        private int km;
        private String daydq;
        private String dayjg;
        private String pbstate;
        /**
         * Spelled penable in lower case here, unlike pEnable in HomeUserAccountInfo, and likewise
         * kept as text.
         */
        private String penable;
        private String billsid;
        /**
         * A flag held as a String, so tests must compare text and allow for null.
         */
        private String isobsolete;
        /**
         * A double defaulting to 0.0, set and read only through its accessors.
         */
        private double r1;

        /**
         * The dayjg and daydq accessors sit ahead of the rest; member order has no effect on
         * behavior.
         */
        public String getDayjg() {
            return dayjg;
        }

        public void setDayjg(String dayjg) {
            this.dayjg = dayjg;
        }

        public String getDaydq() {
            return daydq;
        }

        public void setDaydq(String daydq) {
            this.daydq = daydq;
        }

        public String getCardTypeName() {
            return cardTypeName;
        }

        public void setCardTypeName(String cardTypeName) {
            this.cardTypeName = cardTypeName;
        }

        public int getDay() {
            return day;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getPbillid() {
            return pbillid;
        }

        public void setPbillid(String pbillid) {
            this.pbillid = pbillid;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
        }

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }

        public String getCmaid() {
            return cmaid;
        }

        public void setCmaid(String cmaid) {
            this.cmaid = cmaid;
        }

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public String getPbtype() {
            return pbtype;
        }

        public void setPbtype(String pbtype) {
            this.pbtype = pbtype;
        }

        public long getT0() {
            return t0;
        }

        public void setT0(long t0) {
            this.t0 = t0;
        }

        public long getT1() {
            return t1;
        }

        public void setT1(long t1) {
            this.t1 = t1;
        }

        public long getT2() {
            return t2;
        }

        public void setT2(long t2) {
            this.t2 = t2;
        }

        public long getT3() {
            return t3;
        }

        public void setT3(long t3) {
            this.t3 = t3;
        }

        public double getSm() {
            return sm;
        }

        public void setSm(double sm) {
            this.sm = sm;
        }

        public double getSm1() {
            return sm1;
        }

        public void setSm1(double sm1) {
            this.sm1 = sm1;
        }

        public double getSm2() {
            return sm2;
        }

        public void setSm2(double sm2) {
            this.sm2 = sm2;
        }

        public double getSm3() {
            return sm3;
        }

        public void setSm3(double sm3) {
            this.sm3 = sm3;
        }

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
        }

        public int getKn() {
            return kn;
        }

        public void setKn(int kn) {
            this.kn = kn;
        }

        public int getKm() {
            return km;
        }

        public void setKm(int km) {
            this.km = km;
        }

        public String getPbstate() {
            return pbstate;
        }

        public void setPbstate(String pbstate) {
            this.pbstate = pbstate;
        }

        public String getPenable() {
            return penable;
        }

        public void setPenable(String penable) {
            this.penable = penable;
        }

        public String getBillsid() {
            return billsid;
        }

        public void setBillsid(String billsid) {
            this.billsid = billsid;
        }

        public String getIsobsolete() {
            return isobsolete;
        }

        public void setIsobsolete(String isobsolete) {
            this.isobsolete = isobsolete;
        }

        public double getR1() {
            return r1;
        }

        public void setR1(double r1) {
            this.r1 = r1;
        }
    }
}
