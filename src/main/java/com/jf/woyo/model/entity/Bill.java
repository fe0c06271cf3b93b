/*
 * Holds one bill: identifiers, state codes, dates, amounts and display text, almost all kept as
 * Strings just as supplied. Getters and setters do no validation and derive no values. Amounts
 * such as the sample 5000.0 and dates such as 2017-06-04 stay as text, so any arithmetic or date
 * comparison needs parsing by the caller. createDate is the only primitive field and reads 0 until
 * it is set.
 */
package com.jf.woyo.model.entity;

public class Bill {

    /**
     * isExpire : 0
     * expireDay : 25
     * billOutDate : 2017-06-04
     * descriptionName : ${descriptionName}
     * billMoney : 5000.0
     * billName : ${billName}
     * pbillId : 300000002
     * pbillType : AT1
     * pbState : 04
     * lastPayDate : 2017-07-04
     * lastPayDay : 22
     * pEnable : 1
     * expireDate : ${expireDate}
     */

    private String isExpire;
    private String expireDay;
    private String billOutDate;
    private String descriptionName;
    /**
     * Any numeric parse of this text throws on null or on an empty string, so check it before
     * converting; a value such as 5000.0 parses as a decimal, not as an int.
     */
    private String billMoney;
    private String billName;
    private String pbillId;
    private String pbillType;
    /**
     * State codes such as the sample 04 are zero-padded text: compare them with equals, because ==
     * on Strings tests identity and parsing to int turns 04 into 4.
     */
    private String pbState;
    private String lastPayDate;
    private String lastPayDay;
    /**
     * Under the JavaBeans naming rule, getPEnable and setPEnable describe a property named
     * PEnable, while the field is named pEnable, so tools that bind by field and tools that bind
     * by accessor see different names.
     */
    private String pEnable;
    private String expireDate;
    private String money;
    private String r1;
    private String kn;
    private String km;
    private String repaymentMoney;
    private String shopName;
    //生成虚拟卡分组凭证
    private String sm3;
    //风险内容
    private String overdueInfo;


    /**
     * A long with no unit given in this class; unlike the String fields it defaults to 0, not
     * null, so an unset value reads as 0.
     */
    private long createDate;


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getSm3() {
        return sm3;
    }

    public void setSm3(String sm3) {
        this.sm3 = sm3;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getR1() {
        return r1;
    }

    public void setR1(String r1) {
        this.r1 = r1;
    }

    public String getKn() {
        return kn;
    }

    public void setKn(String kn) {
        this.kn = kn;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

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

    /**
     * Declared among the accessors, not with the other fields. Its position changes nothing at run
     * time, but it is easy to miss when listing the fields.
     */
    private String billInfo;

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

    public String getPEnable() {
        return pEnable;
    }

    public void setPEnable(String pEnable) {
        this.pEnable = pEnable;
    }

    public String getOverdueInfo() {
        return overdueInfo;
    }

    public void setOverdueInfo(String overdueInfo) {
        this.overdueInfo = overdueInfo;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }
}
