package com.jf.woyo.model.response;

/**
 * 校验验证码结果：retcode 1 正确, 15 验证码发送过多, 其他 错误
 */
public class VerifyCodeResponse {
    private int retcode;

    public int getRetcode() {
        return retcode;
    }
}
