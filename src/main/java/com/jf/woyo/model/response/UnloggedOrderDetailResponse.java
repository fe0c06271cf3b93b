/*
 * Wraps a list of unlogged order details, stored and returned unchanged, possibly null.
 */
package com.jf.woyo.model.response;

import com.jf.woyo.model.entity.UnloggedOrderDetail;

import java.util.List;

public class UnloggedOrderDetailResponse {

    /**
     * Has package access, so classes in this package can use it without the accessors.
     */
    List<UnloggedOrderDetail> orderList;

    public List<UnloggedOrderDetail> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<UnloggedOrderDetail> orderList) {
        this.orderList = orderList;
    }
}
