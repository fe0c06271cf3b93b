/*
 * Card pay types with string codes from getPayType, plus a Chinese label from getDescription.
 */
package com.jf.woyo.util.enums;

public enum PayTypeEnum {
    COMMON("0"),//通用
    CREDIT("1"),//信用支付专项卡
    STAGE("2"),//分期支付专项卡
    ADVERTISING("99");//广告卡

    private String payType;

    PayTypeEnum(String payType){
        this.payType = payType;
    }

    public String getPayType() {return payType;}

    /**
     * Codes are tested in the order "0", "1", "2". Any other code, which here means only "99",
     * falls to the advertising card label.
     */
    public String getDescription(){
        if("0".equals(payType)){
            return "通用信用支付卡";
        }else if("1".equals(payType)){
            return "信用支付专项卡";
        }else if("2".equals(payType)){
            return "分期支付专项卡";
        }else {
            return "广告卡";
        }
    }
}
