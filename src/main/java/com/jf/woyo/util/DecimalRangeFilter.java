package com.jf.woyo.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.jf.lib.log.Logger;

/**
 * 只允许输入处于[minValue, maxValue]区间内的数值
 **/
public class DecimalRangeFilter implements InputFilter {

    private double minValue, maxValue;

    public DecimalRangeFilter(double minValue, double maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    /**
     * The candidate is the whole text as it would be after the edit, so "12" plus "3" at the end checks
     * 123.0. Returning null accepts the edit.
     */
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // 去掉¥符号后拼接已有内容和新输入内容
            String inputStr =  (dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length())).replace("\u00a5", "");
            Double input = Double.parseDouble(inputStr);
            Logger.logError("filter--input is " + input);
            if (isInRange(minValue, maxValue, input)) {
                Logger.logError("filter--return null ");
                return null;
            }
        } catch (NumberFormatException nfe) {
            nfe.printStackTrace();
        }
        // Out-of-range values and unparsable text such as "" or "." end here, and the edit is
        // dropped.
        Logger.logError("filter--return empty ");
        return "";
    }

    // 当minValue大于maxValue时同样适用
    private boolean isInRange(double a, double b, double c) {
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
