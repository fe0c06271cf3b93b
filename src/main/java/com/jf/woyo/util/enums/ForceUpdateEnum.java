/*
 * Update flag as a string from getIsForce: "0" update optional, "1" update forced.
 */
package com.jf.woyo.util.enums;

public enum  ForceUpdateEnum {

    NOT_FORCE("0"),//不强制升级
    FORCE("1");//强制升级

    private String isForce;

    ForceUpdateEnum(String isForce){
        this.isForce = isForce;
    }

    public String getIsForce() {
        return isForce;
    }
}
