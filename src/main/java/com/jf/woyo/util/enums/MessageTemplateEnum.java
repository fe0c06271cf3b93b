/*
 * System message template IDs for coupon expiry notices: seven days before expiry, on the expiry
 * day, and two days after it.
 */
package com.jf.woyo.util.enums;

@SuppressWarnings("unused")
public enum MessageTemplateEnum {
    MESSAGE_TEMPLATE_OVER_DUE_2("SYSMSG_06"),//优惠券过期2天后
    MESSAGE_TEMPLATE_EXPIRE("SYSMSG_07"),//优惠券过期当天
    MESSAGE_TEMPLATE_DUE_DAY_7("SYSMSG_08");//优惠券过期前7天

    private String templateId;

    MessageTemplateEnum(String s){
        templateId = s;
    }

    public String getTemplateId() {
        return templateId;
    }
}
