/*
 * Converts card state codes to constants and constants to display labels. getStateByString turns a
 * server code into a constant, and getStateDescription turns a constant into a Chinese label.
 */
package com.jf.woyo.util.enums;

@SuppressWarnings("unused")
public enum  CardStateEnum {
    CARD_STATE_UNKNOW,
    CARD_STATE_ENUM_NOT_OUTOFDATE,//正常
    CARD_STATE_ENUM_OUTOFDATE,//申请延期
    CARD_STATE_ENUM_ACTIVATE,//重新激活
    CARD_STATE_ENUM_UPDATABLE,//立即升级
    CARD_STATE_FORBIDDEN;

    public static CardStateEnum getStateByString(String str) {
        // A switch on a null String throws NullPointerException. Codes "2" and "8" both give
        // CARD_STATE_FORBIDDEN, and any other code, such as "6", gives CARD_STATE_UNKNOW, whose
        // label is "".
        switch (str) {
            case "1":
                return CARD_STATE_ENUM_NOT_OUTOFDATE;
            case "2":
                return CARD_STATE_FORBIDDEN;
            case "3":
                return CARD_STATE_ENUM_OUTOFDATE;
            case "4":
                return CARD_STATE_ENUM_ACTIVATE;
            case "5":
                return CARD_STATE_ENUM_UPDATABLE;
            case "8":
                return CARD_STATE_FORBIDDEN;
        }
        return CARD_STATE_UNKNOW;
    }

    public static String getStateDescription(CardStateEnum cardState){
        // A null cardState throws NullPointerException here.
        switch (cardState) {
            case CARD_STATE_UNKNOW:
                return "";
            case CARD_STATE_ENUM_NOT_OUTOFDATE:
                return "正常";
            case CARD_STATE_ENUM_OUTOFDATE:
                return "申请延期";
            case CARD_STATE_ENUM_ACTIVATE:
                return "重新激活";
            case CARD_STATE_ENUM_UPDATABLE:
                return "立即升级";
            case CARD_STATE_FORBIDDEN:
                return "已禁用";
        }
        // All six constants have a case, so this is reached only if a constant is added without
        // one.
        return "";
    }
}
