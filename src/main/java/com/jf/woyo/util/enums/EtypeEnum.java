/*
 * Shop types with string codes: "0" small shop, "1" B2C online shop.
 */
package com.jf.woyo.util.enums;

public enum EtypeEnum {
    SHOP("0"),//小微商铺
    ONLINE_SHOP("1");//b2c商铺

    private String state;

    EtypeEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
