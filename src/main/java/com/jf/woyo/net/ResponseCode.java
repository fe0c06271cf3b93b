package com.jf.woyo.net;

/**
 * Respond code.
 */
public interface ResponseCode {
    /**
     * 请求成功
     */
    String RETCODE_SUCCESS = "1";
    /**
     * 结果成功
     */
    String RESULT_CODE_SUCCESS = "0";
    /**
     * 交易被占用
     */
    String RET_TRANSACTION_OCCUPIED = "2";
    /**
     * 您已被禁止操作
     */
    String FORBIDDEN_USER = "405001";
    /**
     * 您已被强制下线，请重新登录
     */
    String FORCE_EXIT = "405005";
    /**
     * 支付密码错误
     */
    String PAY_PASSWORD_INCORRECT = "6021";
    /**
     * 您的支付密码已被锁闭
     */
    String PAY_PASSWORD_LOCKED = "6050";
    /**
     * 账户余额不足
     */
    String CARD_BALANCE_INSUFFICIENT = "9990";

    /**
     * 支付超时
     */
    String PAYMENT_TIMEOUT = "1012";

    /**
     * 门店无效
     */
    String STORE_NOT_AVAILABLE = "99999999";

}
