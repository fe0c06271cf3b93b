/*
 * Plain holder for an order number and a return code, both strings, set and read through accessors
 * with no checks or defaults.
 */
package com.jf.woyo.model.response;

public class GenerateOrderResponse {

    private String orderNumber;

    private String retcode;

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
}
