/*
 * Android input filter that rebuilds the field's text as it would read after each edit. It refuses
 * the edit when that text starts with the zero text followed by anything but a decimal point. It
 * also refuses it when, with any ¥ sign removed, more digits than allowed follow the point.
 */
package com.jf.woyo.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后的位数，并且整数部分不能以0开头（内容为"0"时只能继续输入小数点）
 * 带¥前缀的输入框传入 "¥0" 作为只输入了0时的内容，与 DecimalRangeFilter 一样计算位数时去掉¥符号
 **/
public class DecimalInputFilter implements InputFilter {

    /**
     * The most digits allowed after the decimal point; with 2, "1.23" passes and "1.234" is
     * refused.
     */
    private int decimals;
    private String zeroText;

    public DecimalInputFilter(int decimals) {
        this(decimals, "0");
    }

    public DecimalInputFilter(int decimals, String zeroText) {
        this.decimals = decimals;
        this.zeroText = zeroText;
    }

    /**
     * Checks the text as it would be after the edit. Returning null accepts the edit, returning ""
     * drops it.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splices the inserted range over the replaced range dstart..dend, so deletions (an empty
        // source) are checked too: deleting the point from "0.1" gives "01", which starts with
        // "0", is longer than it and has '1' next, so it is refused.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length()).toString();

        // "0"后面只能跟小数点，不允许"01"这样的输入
        if (result.startsWith(zeroText) && result.length() > zeroText.length()
                && result.charAt(zeroText.length()) != '.') {
            return "";
        }

        // 去掉¥符号后检查小数位数
        String number = result.replace("\u00a5", "");
        int pointIndex = number.indexOf('.');
        // With decimals 2 and "¥12.345": number is "12.345", the point is at 2, and 6 - 2 - 1 = 3
        // > 2, so the edit is refused.
        if (pointIndex >= 0 && number.length() - pointIndex - 1 > decimals) {
            return "";
        }
        return null;
    }
}
