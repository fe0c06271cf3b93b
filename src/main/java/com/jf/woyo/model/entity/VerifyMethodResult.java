/*
 * Carries an image verification code, a verify mode and a customer_id as Strings. The accessors
 * store and return them unchanged, with no validation or defaults.
 */
package com.jf.woyo.model.entity;

/**
 * 验证方式结果
 */
public class VerifyMethodResult {

    /**
     * 图片验证码
     */
    private String imgVerifyCode;
    private String verifyMode;
    private String customer_id;

    public String getImgVerifyCode() {
        return imgVerifyCode;
    }

    public void setImgVerifyCode(String imgVerifyCode) {
        this.imgVerifyCode = imgVerifyCode;
    }

    public String getVerifyMode() {
        return verifyMode;
    }

    public void setVerifyMode(String verifyMode) {
        this.verifyMode = verifyMode;
    }

    /**
     * The bean property name keeps the underscore of customer_id.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }
}
