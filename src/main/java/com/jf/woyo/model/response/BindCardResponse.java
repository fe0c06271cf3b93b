/*
 * Parsed reply to a bind-card request. retcode and message are declared here directly rather than
 * inherited. The class does not extend BaseRetcodeResponse, so code written for that type cannot
 * accept it.
 */
package com.jf.woyo.model.response;

/**
 * 绑卡申请结果，tranceNum/transDate/bankCardsid 在提交验证码时原样带回
 */
public class BindCardResponse {
    private String retcode;
    private String message;
    //交易流水号
    private String tranceNum;
    //交易日期
    private String transDate;
    private String bankCardsid;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public String getTranceNum() {
        return tranceNum;
    }

    public String getTransDate() {
        return transDate;
    }

    public String getBankCardsid() {
        return bankCardsid;
    }
}
