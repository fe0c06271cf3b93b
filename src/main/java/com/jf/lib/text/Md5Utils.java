/*
 * Returns the MD5 digest of a string's bytes in the platform default charset, as 32 lowercase hex
 * characters, or an empty string if MD5 is unavailable.
 */
package com.jf.lib.text;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    public static String md5(String str) {
        MessageDigest md5;
        String des = "";
        try {
            md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(str.getBytes());
            for (byte b : digest) {
                // Masking with 0xFF turns a negative byte into a value from 0 to 255, so
                // toHexString gives at most two digits. For example, -1 becomes 255 ("ff"), and 10
                // becomes "a", which is padded to "0a".
                int i = b & 0xFF;
                String hexString = Integer.toHexString(i);
                if (hexString.length() == 1) {
                    //得到一位的进行补0操作
                    hexString = "0" + hexString;
                }
                des += hexString;
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return des;
    }
}
