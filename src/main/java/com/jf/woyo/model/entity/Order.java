/*
 * Read-only order record; sid is an int while amount, time and state are strings, so callers must
 * parse them for arithmetic or comparison.
 */
package com.jf.woyo.model.entity;

/**
 * 消费订单
 */
public class Order {
    private int sid;
    //订单号
    private String orderNumber;
    //下单时间
    private String orderTime;
    private String orderAmount;
    private String shopName;
    private String cardTypeName;
    //订单状态
    private String orderState;

    public int getSid() {
        return sid;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public String getCardTypeName() {
        return cardTypeName;
    }

    public String getOrderState() {
        return orderState;
    }
}
