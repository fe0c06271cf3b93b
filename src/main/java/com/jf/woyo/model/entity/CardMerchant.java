/*
 * Keeps one merchant record as a plain mutable bean with a getter and setter per field, each of
 * which stores or returns the value unchanged, with no validation, copying or conversion. Only aid
 * is a String and sid an int; every other field is declared as Object, so its setter accepts a
 * value of any type and its getter returns whatever was last stored, leaving the caller to cast or
 * convert it. Object fields and aid read as null until set, and sid reads as 0.
 */
package com.jf.woyo.model.entity;

public class CardMerchant {

    /**
     * Because this and most neighbouring fields are Object, a blind cast such as (String)
     * getLegalname() throws ClassCastException if a number or other type was stored; an instanceof
     * check or String.valueOf avoids that, though String.valueOf turns null into the text "null".
     */
    private Object legalname;//法人姓名

    private Object companytel;//公司电话

    /**
     * equals on an Object field uses the stored value's own equals, so an Integer 100 and the
     * String "100" are not equal; both sides have to be converted to one type before comparing.
     */
    private Object citycode;

    /**
     * Held only as Object, so ordering or date arithmetic on it requires knowing which type was
     * actually stored.
     */
    private Object audittime;

    private Object auditopinion;

    private Object approver;

    private Object appstate;

    //商户编号
    private String aid;

    private Object etypeid;

    private Object openingpermitfile;

    private Object openingpermit;

    private Object licensephotos;

    private Object licensenumber;

    private Object idnegativescan;

    /**
     * sid is a primitive int, so a record whose sid was never set reads as 0 and cannot be told
     * apart from one set to 0.
     */
    private int sid;

    private Object idcardfrontscan;

    private Object phonenumber;

    private Object idnumber;

    private Object accountchange;

    private Object adminname;

    private Object adminaid;

    private Object lidcardBack;

    private Object lidcardFront;

    private Object settledagreement;

    private Object address;

    private Object companyname;

    private Object accounttype;

    private Object othermaterials;

    private Object account;

    /**
     * getAccount returns the stored reference itself, so if a mutable object was stored, changes
     * made through the returned value also show through this bean; the same holds for every Object
     * getter below.
     */
    public Object getAccount() {
        return account;
    }

    public void setAccount(Object account) {
        this.account = account;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    /**
     * getAid is the only getter besides getSid with a concrete return type, so its result can be
     * used as a String without a cast.
     */
    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public Object getAccounttype() {
        return accounttype;
    }

    /**
     * Setters replace the old value outright; passing null clears the field, and nothing stops two
     * fields holding the same object.
     */
    public void setAccounttype(Object accounttype) {
        this.accounttype = accounttype;
    }

    public Object getCompanyname() {
        return companyname;
    }

    public void setCompanyname(Object companyname) {
        this.companyname = companyname;
    }

    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getSettledagreement() {
        return settledagreement;
    }

    public void setSettledagreement(Object settledagreement) {
        this.settledagreement = settledagreement;
    }

    public Object getLidcardFront() {
        return lidcardFront;
    }

    public void setLidcardFront(Object lidcardFront) {
        this.lidcardFront = lidcardFront;
    }

    public Object getLidcardBack() {
        return lidcardBack;
    }

    public void setLidcardBack(Object lidcardBack) {
        this.lidcardBack = lidcardBack;
    }

    public Object getAdminaid() {
        return adminaid;
    }

    public void setAdminaid(Object adminaid) {
        this.adminaid = adminaid;
    }

    public Object getAdminname() {
        return adminname;
    }

    public void setAdminname(Object adminname) {
        this.adminname = adminname;
    }

    public Object getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(Object idnumber) {
        this.idnumber = idnumber;
    }

    public Object getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(Object phonenumber) {
        this.phonenumber = phonenumber;
    }

    public Object getIdcardfrontscan() {
        return idcardfrontscan;
    }

    public void setIdcardfrontscan(Object idcardfrontscan) {
        this.idcardfrontscan = idcardfrontscan;
    }

    public Object getIdnegativescan() {
        return idnegativescan;
    }

    public void setIdnegativescan(Object idnegativescan) {
        this.idnegativescan = idnegativescan;
    }

    public Object getLicensenumber() {
        return licensenumber;
    }

    public void setLicensenumber(Object licensenumber) {
        this.licensenumber = licensenumber;
    }

    public Object getLicensephotos() {
        return licensephotos;
    }

    public void setLicensephotos(Object licensephotos) {
        this.licensephotos = licensephotos;
    }

    public Object getOpeningpermit() {
        return openingpermit;
    }

    public void setOpeningpermit(Object openingpermit) {
        this.openingpermit = openingpermit;
    }

    public Object getOthermaterials() {
        return othermaterials;
    }

    public void setOthermaterials(Object othermaterials) {
        this.othermaterials = othermaterials;
    }

    public Object getAccountchange() {
        return accountchange;
    }

    public void setAccountchange(Object accountchange) {
        this.accountchange = accountchange;
    }

    public Object getEtypeid() {
        return etypeid;
    }

    public void setEtypeid(Object etypeid) {
        this.etypeid = etypeid;
    }

    public Object getAppstate() {
        return appstate;
    }

    public void setAppstate(Object appstate) {
        this.appstate = appstate;
    }

    public Object getApprover() {
        return approver;
    }

    public void setApprover(Object approver) {
        this.approver = approver;
    }

    public Object getAuditopinion() {
        return auditopinion;
    }

    public void setAuditopinion(Object auditopinion) {
        this.auditopinion = auditopinion;
    }

    public Object getAudittime() {
        return audittime;
    }

    public void setAudittime(Object audittime) {
        this.audittime = audittime;
    }

    public Object getCitycode() {
        return citycode;
    }

    public void setCitycode(Object citycode) {
        this.citycode = citycode;
    }

    public Object getOpeningpermitfile() {
        return openingpermitfile;
    }

    public void setOpeningpermitfile(Object openingpermitfile) {
        this.openingpermitfile = openingpermitfile;
    }

    public Object getCompanytel() {
        return companytel;
    }

    public void setCompanytel(Object companytel) {
        this.companytel = companytel;
    }

    public Object getLegalname() {
        return legalname;
    }

    public void setLegalname(Object legalname) {
        this.legalname = legalname;
    }
}
