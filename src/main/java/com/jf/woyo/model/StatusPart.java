/*
 * Carries a result code and a message string; both stay null when built with the no-argument
 * constructor.
 */
package com.jf.woyo.model;

public class StatusPart {
    String resultcode;
    String resultmssage;

    public StatusPart() {
    }

    public String getResultcode() {
        return resultcode;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public String getResultmssage() {
        return resultmssage;
    }

    public void setResultmssage(String resultmssage) {
        this.resultmssage = resultmssage;
    }

    /**
     * Only resultcode and resultmssage are assigned; the third argument is not kept.
     */
    public StatusPart(String resultcode, String resultmssage, String result) {
        this.resultcode = resultcode;
        this.resultmssage = resultmssage;
    }
}
