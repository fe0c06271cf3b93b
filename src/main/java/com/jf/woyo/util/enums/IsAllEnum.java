/*
 * Shop list scope as an int: 0 the user's own shops, 1 all shops.
 */
package com.jf.woyo.util.enums;

public enum  IsAllEnum {

    MY(0),//我的商铺
    ALL(1);//所有商铺

    private int isAll;

    IsAllEnum(int isAll){
        this.isAll = isAll;
    }

    public int getIsAll() {
        return isAll;
    }
}
