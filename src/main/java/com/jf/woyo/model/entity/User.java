/*
 * Holds the user's profile and account state as a mutable bean whose fields map to JSON keys
 * through Gson annotations. Each field that carries @SerializedName is read from and written to
 * the exact key named there, which often differs in case from the Java name. The last five fields
 * have no annotations and keep their own names. Each accessor only stores or returns its field, so
 * flags, counts and amounts stay as the Strings received, and any parsing is left to the caller.
 */
package com.jf.woyo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 用户对象
 */
public class User {

    /**手机号码*/
    @Expose
    @SerializedName(value = "Regphonenumber")
    private String regphonenumber;
    /**账户类型  0：个人账户；1：企业统一账户2，易瑞通账户3：企业子账户*/
    @Expose
    @SerializedName(value = "accounttype")
    private String accounttype;
    /**身份证图片是否认证*/
    @Expose
    @SerializedName(value = "state")
    private String state;
    /**易付宝余额*/
    @Expose
    @SerializedName(value = "LeAmount")
    private String leAmount;
    /**易付宝Aid*/
    @Expose
    @SerializedName(value = "Aid")
    private String aid;
    /**是否实名认证*/
    @Expose
    @SerializedName(value = "RealNameAuthState")
    private String realNameAuthState;
    /**银行卡数量*/
    @Expose
    @SerializedName(value = "BankCardNumber")
    private String bankCardNumber;
    /**是否设置了支付密码*/
    @Expose
    @SerializedName(value = "HasPaypassword")
    private String hasPaypassword;
    /**临时key*/
    @Expose
    @SerializedName(value = "tocken")
    private String tocken;

    /**订单类型对应的数量 账户类型为（企业统一ID accounttype=1）*/
    @Expose
    @SerializedName(value = "orderCount")
    private String orderCount;
    /**应还金额*/
    @Expose
    @SerializedName(value = "repaymentMoney")
    private String repaymentMoney;
    /**头像路径 用户信息*/
    @Expose
    @SerializedName(value = "Photo")
    private String photo;
    /**基本信息是否认证*/
    @Expose
    @SerializedName(value = "BaseAuth")
    private String baseAuth;
    /**信用卡数量*/
    @Expose
    @SerializedName(value = "CreditCardNumber")
    private String creditCardNumber;
    @Expose
    @SerializedName(value = "TelecomAuth")
    private String telecomAuth;
    /**芝麻信用是否认证*/
    @Expose
    @SerializedName(value = "ZiMaAuth")
    private String ziMaAuth;
    /**支付宝是否认证*/
    @Expose
    @SerializedName(value = "AlipayAuth")
    private String alipayAuth;
    /**姓名*/
    private String name;
    /**身份证号*/
    private String idCard;
    /**未读消息 0 是没有  1 是有*/
    private int unreadCount;


    /**用户账号*/
    private String userAccount;
    /**当前手机号状态 0代表不合法 1代表合法*/
    private String phonestate;

    /**
     * orderCount is a String, so a count like "3" is kept as text, and callers must parse it
     * before comparing or adding.
     */
    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    /**
     * Account type codes are Strings, so checks against them must compare text such as "1" with
     * equals, not as numbers.
     */
    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getHasPaypassword() {
        return hasPaypassword;
    }

    public void setHasPaypassword(String hasPaypassword) {
        this.hasPaypassword = hasPaypassword;
    }



    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getBaseAuth() {
        return baseAuth;
    }

    public void setBaseAuth(String baseAuth) {
        this.baseAuth = baseAuth;
    }

    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    /**
     * The getter and setter keep the JSON key's spelling tocken, so code and JSON share that name.
     */
    public String getTocken() {
        return tocken;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public String getTelecomAuth() {
        return telecomAuth;
    }

    public void setTelecomAuth(String telecomAuth) {
        this.telecomAuth = telecomAuth;
    }

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }

    public String getZiMaAuth() {
        return ziMaAuth;
    }

    public void setZiMaAuth(String ziMaAuth) {
        this.ziMaAuth = ziMaAuth;
    }


    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }


    public String getAlipayAuth() {
        return alipayAuth;
    }

    public void setAlipayAuth(String alipayAuth) {
        this.alipayAuth = alipayAuth;
    }


    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRealNameAuthState() {
        return realNameAuthState;
    }

    public void setRealNameAuthState(String realNameAuthState) {
        this.realNameAuthState = realNameAuthState;
    }

    /**
     * The balance is a String and is not converted here, so a value like "100.00" is returned
     * exactly as received.
     */
    public String getLeAmount() {
        return leAmount;
    }

    public void setLeAmount(String leAmount) {
        this.leAmount = leAmount;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }


    public String getRepaymentMoney() {
        return repaymentMoney;
    }

    public void setRepaymentMoney(String repaymentMoney) {
        this.repaymentMoney = repaymentMoney;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getPhonestate() {
        return phonestate;
    }

    public void setPhonestate(String phonestate) {
        this.phonestate = phonestate;
    }

}
