/*
 * Percent-encodes every non-ASCII character and space of a URL as UTF-8 bytes. All other
 * characters, including existing % escapes, are copied unchanged, and null stays null.
 */
package com.jf.woyo.util;

import java.nio.charset.Charset;

/**
 * 图片地址编码：图片名可能含中文或空格，拼接出的地址需把这些字符按 UTF-8 转成 %XX，
 * 协议、主机、斜杠及已编码的部分保持不变
 */
public class ImageUrlEncoder {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    public static String encodeUrl(String url) {
        if (url == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(url.length());
        int i = 0;
        while (i < url.length()) {
            char c = url.charAt(i);
            if (c > 0x7F || c == ' ') {
                // 连续的需编码字符一起转换，保证代理对（如表情字符）按完整码点编码
                int end = i + 1;
                // For "a b" the run is only the space, whose single byte 0x20 is written as "%20",
                // giving "a%20b".
                while (end < url.length() && (url.charAt(end) > 0x7F || url.charAt(end) == ' ')) {
                    end++;
                }
                byte[] bytes = url.substring(i, end).getBytes(Charset.forName("UTF-8"));
                for (byte b : bytes) {
                    builder.append('%');
                    // The & 0x0F masks off the sign extension of negative bytes; byte 0xE4 yields
                    // 'E' then '4'.
                    builder.append(HEX[(b >> 4) & 0x0F]);
                    builder.append(HEX[b & 0x0F]);
                }
                i = end;
            } else {
                builder.append(c);
                i++;
            }
        }
        return builder.toString();
    }
}
