/*
 * Plain holder for one bank entry, with only getters and setters; it is neither Serializable nor
 * Parcelable. The flag fields keep values such as the sample 1 as Strings, so callers test them
 * with equals, not with numeric comparison.
 */
package com.jf.woyo.model.entity;

public class Bank {
    /**
     * sid : 100000001
     * bankcode : CCB
     * bankname : 中国建设银行
     * suportPersion : 1
     * suportCompany : 1
     * gljgid : null
     * depcode : CMB
     * suportB2b : 1
     */

    private int sid;
    private String bankcode;
    private String bankname;
    private String suportPersion;
    private String suportCompany;
    /**
     * Typed Object because the sample shows only null, so whatever value a mapper stores here must
     * be cast by the caller, and a wrong cast fails at run time with ClassCastException.
     */
    private Object gljgid;
    private String depcode;
    private String suportB2b;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getBankcode() {
        return bankcode;
    }

    public void setBankcode(String bankcode) {
        this.bankcode = bankcode;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getSuportPersion() {
        return suportPersion;
    }

    public void setSuportPersion(String suportPersion) {
        this.suportPersion = suportPersion;
    }

    public String getSuportCompany() {
        return suportCompany;
    }

    public void setSuportCompany(String suportCompany) {
        this.suportCompany = suportCompany;
    }

    public Object getGljgid() {
        return gljgid;
    }

    public void setGljgid(Object gljgid) {
        this.gljgid = gljgid;
    }

    public String getDepcode() {
        return depcode;
    }

    public void setDepcode(String depcode) {
        this.depcode = depcode;
    }

    public String getSuportB2b() {
        return suportB2b;
    }

    public void setSuportB2b(String suportB2b) {
        this.suportB2b = suportB2b;
    }
}
