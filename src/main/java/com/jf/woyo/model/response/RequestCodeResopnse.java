/*
 * Holds four string values from a verification code reply: return code, code, registered phone
 * number and account type, each with a plain getter and setter.
 */
package com.jf.woyo.model.response;

public class RequestCodeResopnse {

    /**
     * The return code is kept as text, so callers compare strings rather than numbers; unset
     * fields stay null.
     */
    private String retcode;
    private String vercode;
    private String regphonenumber;
    private String accounttype;

    public String getAccounttype() {
        return accounttype;
    }

    public void setAccounttype(String accounttype) {
        this.accounttype = accounttype;
    }

    public String getRegphonenumber() {
        return regphonenumber;
    }

    public void setRegphonenumber(String regphonenumber) {
        this.regphonenumber = regphonenumber;
    }

    public String getVercode() {
        return vercode;
    }

    public void setVercode(String vercode) {
        this.vercode = vercode;
    }

    public String getRetcode() {
        return retcode;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }
}
