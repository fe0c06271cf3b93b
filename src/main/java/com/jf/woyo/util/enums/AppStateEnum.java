/*
 * Audit states with string codes from getState: "0" unreviewed, "1" passed, "2" rejected, "3"
 * stopped.
 */
package com.jf.woyo.util.enums;

public enum AppStateEnum {
    UNCHECK("0"),// 未审核
    CHECK_PASS("1"),// 审核通过
    CHECK_UNPASS("2"),// 审核未通过
    CHECK_STOP("3");// 审核已停用

    private String state;

    AppStateEnum(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
