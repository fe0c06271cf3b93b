/*
 * Builds a SpannableString of the whole text with one span over the first occurrence of a
 * substring; the span is either a foreground color or a relative size.
 */
package com.jf.lib.text;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class SpanUtils {
    public static SpannableString setColorSpan(String wholeText, String changedText,int color){
        SpannableString spannableString=new SpannableString(wholeText);
        // Only the first match is styled. For "Total 12 yuan" and "12", start is 6 and end is 8.
        // If changedText is not found, start is -1 and setSpan throws IndexOutOfBoundsException.
        int start = wholeText.indexOf(changedText);
        int end = start+changedText.length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
        //设置不同位置字体颜色
        spannableString.setSpan(foregroundColorSpan,start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableString setSizeSpan(String wholeText, String changedText,float dp){
        SpannableString spannableString = new SpannableString(wholeText);
        int start = spannableString.toString().indexOf(changedText);
        int end = start + changedText.length();
        // RelativeSizeSpan treats the float as a multiple of the surrounding text size, so 1.5
        // makes the span 50% larger.
        RelativeSizeSpan sizeSpan = new RelativeSizeSpan(dp);
        //设置字体大小
        spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
