/*
 * Card corner styles, each with an int code from getCardStyle: 0 four beveled corners, 1 two
 * beveled top corners, 2 box.
 */
package com.jf.woyo.util.enums;

public enum  CardStyleEnum {
    STYLE_FOUR_CORNERS(0),//四角为斜角
    STYLE_TWO_TOP_CORNERS(1),//两上角为斜角
    STYLE_BOX(2);//盒子模式

    private int cardStyle;

    CardStyleEnum(int cardStyle){
        this.cardStyle = cardStyle;
    }

    public int getCardStyle() {
        return cardStyle;
    }
}
