/*
 * Request bean extending TransformData that carries the user Aid, card ID, application kind and
 * approval handling kind for a card application. All four are Strings stored and returned
 * unchanged.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 申请领取卡券结果
 */

public class Api_ACTIVECARDAPPLY_A1_Request extends TransformData {
    /**
     * 用户ID
     */
    private String aid;
    /**
     * 卡券ID
     */
    private String cardid;
    /**
     * 申请种类
     */
    private String apptype;
    /**
     * 申请处理种类  0-直接激活 1-需要审批
     */
    private String approvetype;

    /**
     * approvetype holds the handling code as text, so it must be compared as a String, and it
     * stays null rather than taking a default code until set.
     */
    public String getApprovetype() {
        return approvetype;
    }

    public void setApprovetype(String approvetype) {
        this.approvetype = approvetype;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getApptype() {
        return apptype;
    }

    public void setApptype(String apptype) {
        this.apptype = apptype;
    }
}
