/*
 * Answers whether the wrapped User has finished each auth or binding step. Every check reads a
 * string from the user on each call and treats empty, null or "0" as not done and any other value
 * as done. Because it reads fresh each time, later changes to the same User object show up.
 */
package com.jf.woyo.util;

import android.text.TextUtils;

import com.jf.woyo.model.entity.User;

/**
 * 判断用户是否已经进行过各种认证
 **/
public class UserAuthChecker {

    private User user;

    public UserAuthChecker(User user) {
        this.user = user;
    }

    // 实名认证状态(0未认证,1已认证)
    public boolean isRealNameAuthed() {
        return !(TextUtils.isEmpty(user.getRealNameAuthState()) || "0".equals
                (user.getRealNameAuthState()));
    }

    // 银行卡账号(已绑定,用户未绑定时为0)
    public boolean isBankCardBound() {
        // The bank card field holds the card number itself when bound, so any value other than "0"
        // counts as bound.
        return !(TextUtils.isEmpty(user.getBankCardNumber()) || "0".equals(user
                .getBankCardNumber()));
    }

    // 用户支付密码是否存在(0未设置,1已设置)
    public boolean hasPayPassword() {
        return !(TextUtils.isEmpty(user.getHasPaypassword()) || "0".equals(user
                .getHasPaypassword()));
    }

    // 支付账号(用户未绑定时为0)
    public boolean hasUserAccount() {
        return !(TextUtils.isEmpty(user.getUserAccount()) || "0".equals(user.getUserAccount()));
    }

    // 手机号是否实名认证
    public boolean isPhoneBound(){
        return !(TextUtils.isEmpty(user.getPhonestate()) || "0".equals(user.getPhonestate()));
    }
}
