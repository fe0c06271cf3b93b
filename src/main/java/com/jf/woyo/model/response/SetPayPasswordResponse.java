/*
 * Reply to setting the payment password, holding retcode and, per the class note, the updated
 * User.
 */
package com.jf.woyo.model.response;

import com.jf.woyo.model.entity.User;

/**
 * 设置支付密码结果，成功时带回更新后的用户信息
 */
public class SetPayPasswordResponse {
    private String retcode;
    private User userInfo;

    public String getRetcode() {
        return retcode;
    }

    public User getUserInfo() {
        return userInfo;
    }
}
