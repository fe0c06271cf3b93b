/*
 * Formats a millisecond timestamp with a caller-given pattern in the default locale and time zone,
 * building a new SimpleDateFormat on each call.
 */
package com.jf.lib.util.date;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtils {

    /**
     * 把毫秒时间戳按pattern（如"yyyy-MM-dd HH:mm:ss"）格式化为本地时间字符串
     */
    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(millis));
    }
}
