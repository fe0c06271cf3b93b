package com.jf.woyo.model.response;

public class BaseRetcodeResponse {

    /**
     * A String, the same type as the constants in ResponseCode, such as "1".
     */
    private String retcode;

    public String getRetcode() {
        return retcode;
    }
}
