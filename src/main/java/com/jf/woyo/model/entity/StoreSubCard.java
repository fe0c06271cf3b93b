/*
 * Holds one product entry for the store display, pairing flat String fields with a nested Card
 * object. It is a plain mutable bean: each field has one getter and one setter that store and
 * return the value unchanged, with no validation or defaults, so every field stays null until it
 * is set.
 */
package com.jf.woyo.model.entity;

/**
 * 在化妆品商城的商城展示的商品对象
 */
public class StoreSubCard {
    /** 商品ID */
    private String cardId;
    /** 商品对应的企业卡类型编码 */
    private String card_type_id;
    /** 商品名称 */
    private String typename;
    /** 现金-元 */
    private String cleft;
    /** 积分-WY豆 */
    private String clog;
    /** 兑换条件 */
    private String condition;
    /** 是否领用 */
    private String isHad;
    /** 商品对象 */
    private Card cardMarketType;
    /** 申请记录Sid */
    private String cuserApplySid;
    /** 申请状态 */
    private String cp12Minpay;

    public String getCp12Minpay() {
        return cp12Minpay;
    }

    public void setCp12Minpay(String cp12Minpay) {
        this.cp12Minpay = cp12Minpay;
    }

    public String getCuserApplySid() {
        return cuserApplySid;
    }

    public void setCuserApplySid(String cuserApplySid) {
        this.cuserApplySid = cuserApplySid;
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    /**
     * The accessor keeps the underscore of the field, so JavaBeans-style tools see a property
     * named card_type_id rather than cardTypeId. Renaming either the field or this accessor pair
     * changes that property name.
     */
    public String getCard_type_id() {
        return card_type_id;
    }

    public void setCard_type_id(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    /**
     * Prices are Strings, so a value such as "9.90" passes through exactly as given, and no
     * arithmetic or rounding happens here.
     */
    public String getCleft() {
        return cleft;
    }

    public void setCleft(String cleft) {
        this.cleft = cleft;
    }

    public String getClog() {
        return clog;
    }

    public void setClog(String clog) {
        this.clog = clog;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getIsHad() {
        return isHad;
    }

    public void setIsHad(String isHad) {
        this.isHad = isHad;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Card getCardMarketType() {
        return cardMarketType;
    }

    public void setCardMarketType(Card cardMarketType) {
        this.cardMarketType = cardMarketType;
    }
}
