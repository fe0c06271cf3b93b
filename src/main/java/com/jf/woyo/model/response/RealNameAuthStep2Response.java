/*
 * Reply to real-name verification with retcode, message and a User. userInfo has no initializer,
 * so check retcode and null before using it.
 */
package com.jf.woyo.model.response;

import com.jf.woyo.model.entity.User;

/**
 * 实名认证结果，成功时带回更新后的用户信息
 */
public class RealNameAuthStep2Response {
    private String retcode;
    private String message;
    private User userInfo;

    public String getRetcode() {
        return retcode;
    }

    public String getMessage() {
        return message;
    }

    public User getUserInfo() {
        return userInfo;
    }
}
