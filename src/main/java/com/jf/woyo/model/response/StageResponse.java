/*
 * Reply to a payment, installment or repayment: code, message, remaining password tries, record
 * sid and type. All are strings, so "6021".equals(getRetcode()) selects the wrong-password case
 * before remainPwdTry is read.
 */
package com.jf.woyo.model.response;

/**
 * 支付/分期/还款结果
 * retcode: 0 成功, 6021 支付密码错误, 6050 支付密码锁定, 9990 额度不足, 1012 超时
 */
public class StageResponse {
    private String retcode;
    private String retmsg;
    //剩余可输入密码次数
    private String remainPwdTry;
    //交易流水 sid
    private String sid;
    //交易类型
    private String subject;

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public String getRemainPwdTry() {
        return remainPwdTry;
    }

    public String getSid() {
        return sid;
    }

    public String getSubject() {
        return subject;
    }
}
