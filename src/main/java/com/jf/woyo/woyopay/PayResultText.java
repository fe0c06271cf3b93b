/*
 * Maps a payment result code to the fixed message shown for it; any code not listed, including an
 * unknown server code, yields an empty string.
 */
package com.jf.woyo.woyopay;

public class PayResultText {
    public static String getResultText(String resultCode) {
        String msg = "";
        // A switch on a null String throws NullPointerException, so callers must pass a non-null
        // code.
        switch (resultCode) {
            case "0":
                msg = "支付成功";
                break;
            case "1":
                msg = "用户取消支付";
                break;
            case "2":
                msg = "交易被占用";
                break;
            case "1009":
                msg = "找不到电商支持的卡种信息";
                break;
            case "99999999":
                msg = "该门店暂不可使用，请稍后重试！";
                break;
            case "1020"://http请求失败
                msg = "业务繁忙，请稍后重试";
                break;
        }

        return msg;
    }
}
