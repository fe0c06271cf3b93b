package com.jf.woyo.model.response;

/**
 * 续期/激活/提额申请审核状态：approvetype 2 审核中, 1 通过, 其他 失败；
 * apptype 0 续期, 1 激活, 2 提额
 */
public class RefreshReapplyCardResponse {
    private String approvetype;
    private String apptype;
    private String amount;

    public String getApprovetype() {
        return approvetype;
    }

    public String getApptype() {
        return apptype;
    }

    public String getAmount() {
        return amount;
    }
}
