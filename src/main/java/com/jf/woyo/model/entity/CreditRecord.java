/*
 * Holds one record's fields as a flat mutable bean whose getters and setters store and return
 * values unchanged, with no validation or conversion. Values such as amount, credit, debit, paid
 * and memberFee are Strings, so any arithmetic needs parsing first; sid is an int and wtime and
 * orderTime are longs, which read as 0 when unset, while unset String fields read as null.
 * voucherid and accsnapshot are declared after the accessors that use them, which Java allows
 * since field position does not affect access.
 */
package com.jf.woyo.model.entity;

public class CreditRecord {


    //单据id
    private String pbillid;
    //存取钱类型(0存钱,1取钱,2转账,3应付,4已付)
    private String flag;

    private String paydepartid;

    //卡号
    private String cardid;

    private String lastthridpayid;

    /**
     * Stored as text, so a sum needs something like new BigDecimal(getCredit()), which throws
     * NumberFormatException on non-numeric text and NullPointerException on null.
     */
    private String credit;


    private String cardtypename;

    /**
     * amount is a String here while PaylogBean in CreditToInstallmentDetail holds amount as a
     * double, so moving a value between them needs an explicit parse or format.
     */
    private String amount;


    /**
     * 以下属性在不同的列表中有不同的表示
     * 1.item中返款为保留金额，消费为消费金额实还款就是还款
     * 2.额度明细为借款表中的本次100元借款中返款是包含有服务费的不是实际到账额度
     * 3.额度明细中包含打款成功和打款失败两个状态
     * 4.额度明细中须拼接期数。 分期在拼接，一次性取系统默认值
     */

    //消费与还款在此为内租id
    private String debitid;
    //消费与还款在此为内租
    private String debit;
    //消费与还款在此为外租id
    private String creditid;
    private String summary;
    private String subject;
    private String paid;

    private int sid;


    private String repaymentMethod;
    private String derateMemberFee;
    private String memberFee;
    /**
     * periodall is a String here but an int in BilldetailsBean, so a value moving between the two
     * needs Integer.parseInt or String.valueOf.
     */
    private String periodall;
    private String shopName;
    //交易时间
    private String dealWithDate;
    /**
     * wtime and orderTime are primitive longs while dealWithDate and audittime are Strings;
     * nothing here converts between them or enforces a format on the Strings.
     */
    private long wtime;
    //订单状态
    private String state;
    //流水号
    private String orderNumber;
   //存取钱，转变户
    private String orderState;
   //    审核时间
    private String audittime;
//    审核意见
    private String auditopinion;
    //财务审核人员
    private String financialreviewer;
    //财务会计人员
    private String financialaccountant;
    //交易时间
    private long orderTime;

    /**
     * Returns 0 when orderTime was never set, which a caller cannot tell from a stored 0.
     */
    public long getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(long orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderState() {
        return orderState;
    }

    public void setOrderState(String orderState) {
        this.orderState = orderState;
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
     * flag is a String, so its codes must be compared as text, e.g. "1".equals(getFlag()), which
     * is also false rather than throwing when flag is null; comparing with == or against the int 1
     * does not match.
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

    private String voucherid;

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

    private String accsnapshot;


    public long getWtime() {
        return wtime;
    }

    public void setWtime(long wtime) {
        this.wtime = wtime;
    }

    public String getState() {
        return state;
    }

    /**
     * state and orderState are separate String fields with separate accessors; setting one leaves
     * the other unchanged.
     */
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

    public String getAudittime() {
        return audittime;
    }

    public void setAudittime(String audittime) {
        this.audittime = audittime;
    }

    public String getAuditopinion() {
        return auditopinion;
    }

    public void setAuditopinion(String auditopinion) {
        this.auditopinion = auditopinion;
    }
}
