/*
 * Holds one String, blackFlag, via getter and setter; it reads null until set.
 */
package com.jf.woyo.model.entity;

public class FraudCheckResult {
    private String blackFlag;

    public String getBlackFlag() {
        return blackFlag;
    }

    public void setBlackFlag(String blackFlag) {
        this.blackFlag = blackFlag;
    }
}
