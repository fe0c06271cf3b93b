/*
 * Read-only holder for one assistant message: title, date text, money text, body text and tips,
 * plus a type code and a bill state. There are no setters or constructor arguments, so the private
 * fields can only be filled by reflection, such as a JSON parser.
 */
package com.jf.woyo.model.entity;

/**
 * 小秘书消息
 */
public class PersonalAssistantMessage {
    private String title;
    private String dateInfo;
    private String money;
    private String contentInfo;
    private String tips;
    //交易类型 0/01/1 支出, 2 分期, 3/31 收入, 4 账单
    private String payLogType;
    //账单状态 2 逾期
    private String pbstate;

    public String getTitle() {
        return title;
    }

    public String getDateInfo() {
        return dateInfo;
    }

    /**
     * money is a String, so any arithmetic needs parsing first.
     */
    public String getMoney() {
        return money;
    }

    public String getContentInfo() {
        return contentInfo;
    }

    public String getTips() {
        return tips;
    }

    public String getPayLogType() {
        return payLogType;
    }

    public String getPbstate() {
        return pbstate;
    }
}
