/*
 * User account states with int codes: 0 under review, 1 normal, 2 forbidden.
 */
package com.jf.woyo.util.enums;

public enum UserStateEnum {
    CHECKING(0),
    NORMAL(1),
    FORBIDDED(2);

    private int state;

    UserStateEnum(int state){
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
