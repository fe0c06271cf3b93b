/*
 * One static helper builds the masked copy character by character, so input of any length is
 * handled without index errors.
 */
package com.jf.woyo.util;

/**
 * 手机号显示格式：中间四位用*号隐藏，如 13812345678 显示为 138****5678
 */
public class PhoneFormatter {

    /**
     * 与验证码页面的 maskPhone 规则相同：下标 3 到 6 的字符替换为 '*'，不足的部分照原样保留。
     * null 按空串处理。
     */
    public static String format(String phone) {
        if (phone == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            // A five-character input "12345" becomes "123**"; an input of three or fewer
            // characters comes back unchanged.
            if (i >= 3 && i <= 6) {
                builder.append('*');
            } else {
                builder.append(phone.charAt(i));
            }
        }
        return builder.toString();
    }
}
