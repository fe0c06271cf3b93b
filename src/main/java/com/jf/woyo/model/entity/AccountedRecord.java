/*
 * Read-only record of one credited entry; every field, including money, periods and date, is kept
 * as a String, so any arithmetic or date handling needs parsing by the caller.
 */
package com.jf.woyo.model.entity;

/**
 * 入账记录
 */
public class AccountedRecord {
    private String sid;
    //交易类型，决定详情页
    private String subject;
    private String title;
    private String money;
    //0 分期
    private String detailsType;
    private String currentPeriod;
    private String totalPeriod;
    private String createDate;

    public String getSid() {
        return sid;
    }

    public String getSubject() {
        return subject;
    }

    public String getTitle() {
        return title;
    }

    public String getMoney() {
        return money;
    }

    public String getDetailsType() {
        return detailsType;
    }

    public String getCurrentPeriod() {
        return currentPeriod;
    }

    public String getTotalPeriod() {
        return totalPeriod;
    }

    public String getCreateDate() {
        return createDate;
    }
}
