/*
 * Holds a single int flag, isexists, which defaults to 0 when unset.
 */
package com.jf.woyo.model.response;

public class VerifyRegPhoneResponse {

    private int isexists;

    public int getIsexists() {
        return isexists;
    }

    public void setIsexists(int isexists) {
        this.isexists = isexists;
    }
}
