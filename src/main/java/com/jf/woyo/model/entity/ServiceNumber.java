/*
 * Holds a single platform value, p2, exposed only through its getter.
 */
package com.jf.woyo.model.entity;

/**
 * 平台信息，p2 为客服电话
 */
public class ServiceNumber {
    private String p2;

    public String getP2() {
        return p2;
    }
}
