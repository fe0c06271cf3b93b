/*
 * Review status of a new card application, with card id and amount. approvestate is a string, so
 * compare it with equals, for example "2".equals(getApprovestate()).
 */
package com.jf.woyo.model.response;

/**
 * 开卡申请审核状态：approvestate 2 通过, 1 审核中, 其他 失败
 */
public class RefreshApplyCardResponse {
    private String approvestate;
    private String cardId;
    private String amount;

    public String getApprovestate() {
        return approvestate;
    }

    public String getCardId() {
        return cardId;
    }

    public String getAmount() {
        return amount;
    }
}
