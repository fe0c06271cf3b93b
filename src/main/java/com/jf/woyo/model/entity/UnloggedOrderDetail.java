/*
 * Read-only details of an order not yet posted: amount, shop name and id, card type name, card id,
 * order time as a long, and a state code. There are no setters, so only parsed data fills them.
 */
package com.jf.woyo.model.entity;

/**
 * 未入账（待支付/已关闭）订单明细
 */
public class UnloggedOrderDetail {
    private String orderamount;
    private String shopname;
    private String shopid;
    private String typename;
    private String cardid;
    //下单时间
    private long ordertime;
    //订单状态
    private String orderstate;

    public String getOrderamount() {
        return orderamount;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShopid() {
        return shopid;
    }

    public String getTypename() {
        return typename;
    }

    public String getCardid() {
        return cardid;
    }

    public long getOrdertime() {
        return ordertime;
    }

    public String getOrderstate() {
        return orderstate;
    }
}
