/*
 * Checks a password against one regex: 8 to 16 ASCII letters or digits, with at least one of each.
 */
package com.jf.woyo.util;

import com.jf.lib.validate.RegexUtils;

/**
 * 登录密码规则：8-16位，必须同时包含字母和数字，只能是字母和数字（不含空格）
 */
public class PasswordValidator {

    private static final String PASSWORD_REGEX = "^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{8,16}$";

    public static boolean isValid(String password) {
        return RegexUtils.matches(PASSWORD_REGEX, password);
    }
}
