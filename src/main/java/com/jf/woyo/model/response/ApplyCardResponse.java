/*
 * Holds a single int, sid, read from the reply to a card application.
 */
package com.jf.woyo.model.response;

/**
 * 申请卡结果，sid 为申请记录 id，用于刷新审核状态
 */
public class ApplyCardResponse {
    private int sid;

    public int getSid() {
        return sid;
    }
}
