/*
 * Groups one detail result into three parts: a single PaylogBean, a single PreBillsBean and a list
 * of BilldetailsBean, each a static nested bean with its own getters and setters. The outer
 * getters return the stored objects and list themselves, so changes made through them alter this
 * instance. The nested beans mix types for numeric values: PaylogBean keeps amount as a double but
 * repaymentMoney, repaymentTotal and serviceTotal as Strings, and BilldetailsBean keeps fee and
 * ptotal as doubles; nothing here links the three parts or checks that they agree.
 */
package com.jf.woyo.model.entity;

import java.util.List;

public class CreditToInstallmentDetail {

    /**
     * null until setPaylog runs, so a chained call like getPaylog().getAmount() throws
     * NullPointerException on an unfilled instance.
     */
    private PaylogBean paylog;
    private PreBillsBean preBills;
    private List<BilldetailsBean> billdetails;

    public PaylogBean getPaylog() {
        return paylog;
    }

    public void setPaylog(PaylogBean paylog) {
        this.paylog = paylog;
    }

    public PreBillsBean getPreBills() {
        return preBills;
    }

    public void setPreBills(PreBillsBean preBills) {
        this.preBills = preBills;
    }

    /**
     * Returns null, not an empty list, until a list is set; a for-each over the result then throws
     * NullPointerException.
     */
    public List<BilldetailsBean> getBilldetails() {
        return billdetails;
    }

    /**
     * The list is stored as passed, not copied, so later adds or removes on the caller's list show
     * up here too.
     */
    public void setBilldetails(List<BilldetailsBean> billdetails) {
        this.billdetails = billdetails;
    }

    /**
     * Static nested, so it can be created alone as new CreditToInstallmentDetail.PaylogBean()
     * without an outer instance; the same holds for the other two nested beans.
     */
    public static class PaylogBean {

        /**
         * amount is a double, so decimal sums are inexact in binary; for example 0.1 + 0.2 yields
         * 0.30000000000000004, and a displayed value needs rounding or formatting.
         */
        private double amount;
        private String cardid;
        private String cardtypename;
        private String dealWithDate;
        private String orderNumber;
        private String pbillid;
        /**
         * These three totals are Strings while amount above is a double, so combining them means
         * parsing each one, which fails on null or non-numeric text.
         */
        private String repaymentMoney;
        private String repaymentTotal;
        private String serviceTotal;
        private String shopName;
        private int sid;
        private String subject;
        /**
         * wtime is a long that reads 0 when unset; dealWithDate beside it is a String with no
         * format checked.
         */
        private long wtime;

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public long getWtime() {
            return wtime;
        }

        public void setWtime(long wtime) {
            this.wtime = wtime;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public void setOrderNumber(String orderNumber) {
            this.orderNumber = orderNumber;
        }

        public String getCardtypename() {
            return cardtypename;
        }

        public void setCardtypename(String cardtypename) {
            this.cardtypename = cardtypename;
        }

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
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

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getDealWithDate() {
            return dealWithDate;
        }

        public void setDealWithDate(String dealWithDate) {
            this.dealWithDate = dealWithDate;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getPbillid() {
            return pbillid;
        }

        public void setPbillid(String pbillid) {
            this.pbillid = pbillid;
        }
    }

    /**
     * Numbers here use different primitive types: day is int, sm is double, and t0 to t3 are
     * longs, all reading 0 when unset, while daydq and dayjg are Strings that read null.
     */
    public static class PreBillsBean {

        /**
         * cardTypeId and cardTypeName use camel case here while CreditRecord spells its field
         * cardtypename, so accessor names differ between the classes (getCardTypeName versus
         * getCardtypename).
         */
        private String cardTypeId;
        private String cardTypeName;
        private String cardid;
        private int day;
        private String daydq;
        private String dayjg;
        private String kid;
        private String pbillid;
        /**
         * pbstate, pbtype and penable are Strings, so any code values they hold compare with
         * equals, not ==.
         */
        private String pbstate;
        private String pbtype;
        private String penable;
        private int sid;
        private double sm;
        private long t0;
        private long t1;
        private long t2;
        private long t3;

        public String getPbillid() {
            return pbillid;
        }

        public void setPbillid(String pbillid) {
            this.pbillid = pbillid;
        }

        public double getSm() {
            return sm;
        }

        public void setSm(double sm) {
            this.sm = sm;
        }

        public long getT3() {
            return t3;
        }

        public void setT3(long t3) {
            this.t3 = t3;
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

        public String getCardid() {
            return cardid;
        }

        public void setCardid(String cardid) {
            this.cardid = cardid;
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

        public String getKid() {
            return kid;
        }

        public void setKid(String kid) {
            this.kid = kid;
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
    }

    /**
     * Unlike PaylogBean, the order number field here is spelled ordernumber, so its accessors are
     * getOrdernumber and setOrdernumber rather than getOrderNumber.
     */
    public static class BilldetailsBean {

        private String aid;
        private String cardTypeId;
        private String cardid;
        private double fee;
        private String ordernumber;
        /**
         * periodall and periodcount are ints that read 0 when unset, so 0 cannot be told from a
         * missing value; periodall is a String in CreditRecord.
         */
        private int periodall;
        private int periodcount;
        /**
         * ptotal and fee are independent doubles; nothing here derives one from the other or from
         * periodall, so callers set each value themselves.
         */
        private double ptotal;
        private int sid;
        /**
         * t3 shares its name with PreBillsBean.t3, but the two are separate fields with no link
         * maintained here.
         */
        private long t3;
        private String typename;

        public int getPeriodall() {
            return periodall;
        }

        public void setPeriodall(int periodall) {
            this.periodall = periodall;
        }

        public int getPeriodcount() {
            return periodcount;
        }

        public void setPeriodcount(int periodcount) {
            this.periodcount = periodcount;
        }

        public double getPtotal() {
            return ptotal;
        }

        public void setPtotal(double ptotal) {
            this.ptotal = ptotal;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public long getT3() {
            return t3;
        }

        public void setT3(long t3) {
            this.t3 = t3;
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

        public String getCardTypeId() {
            return cardTypeId;
        }

        public void setCardTypeId(String cardTypeId) {
            this.cardTypeId = cardTypeId;
        }

        public String getTypename() {
            return typename;
        }

        public void setTypename(String typename) {
            this.typename = typename;
        }
    }
}
