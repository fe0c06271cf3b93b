/*
 * Shop readiness with string codes: "0" not ready, "1" ready.
 */
package com.jf.woyo.util.enums;

public enum  ShopStateEnum {
    UNREADY("0"),//未准备好
    READY("1");//已准备好

    private String state;

    ShopStateEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

}
