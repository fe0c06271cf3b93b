package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 联系人修改
 */
public class Api_CUSER_A5_AddContact_Request extends TransformData {
    /**
     * Holds three contact slots, emcontact1 to emcontact3, each with its own phone and type field,
     * plus one address book string and one emcontactauth value.
     */
    private String aid;
    /**
     * 通讯录信息
     */
    private String allAddressBook;

    /**
     * Each slot's fields are set independently and nothing ties emcontact1phone to emcontact1. A
     * slot can therefore hold a phone with no name or a name with no phone, and an unused slot
     * simply stays null.
     */
    private String emcontact1;

    private String emcontact1phone;

    private String emcontact1type;

    private String emcontact2;

    private String emcontact2phone;

    private String emcontact2type;

    private String emcontact3;

    private String emcontact3phone;

    private String emcontact3type;

    /**
     * emcontactauth is a single value for the whole request, not one per slot.
     */
    private String emcontactauth;

    private String sid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    /**
     * The whole address book travels as one String. Any structure inside it is neither built nor
     * checked here, and an empty book may arrive as null or as an empty string.
     */
    public String getAllAddressBook() {
        return allAddressBook;
    }

    public void setAllAddressBook(String allAddressBook) {
        this.allAddressBook = allAddressBook;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * @return returns emcontact1.
     */
    public String getEmcontact1() {
        return emcontact1;
    }

    /**
     * @param emcontact1 The emcontact1 to set.
     */
    public void setEmcontact1(String emcontact1) {
        this.emcontact1 = emcontact1;
    }

    /**
     * @return returns emcontact1phone.
     */
    public String getEmcontact1phone() {
        return emcontact1phone;
    }

    /**
     * @param emcontact1phone The emcontact1phone to set.
     */
    public void setEmcontact1phone(String emcontact1phone) {
        this.emcontact1phone = emcontact1phone;
    }

    /**
     * @return returns emcontact1type.
     */
    public String getEmcontact1type() {
        return emcontact1type;
    }

    /**
     * @param emcontact1type The emcontact1type to set.
     */
    public void setEmcontact1type(String emcontact1type) {
        this.emcontact1type = emcontact1type;
    }

    /**
     * @return returns emcontact2.
     */
    public String getEmcontact2() {
        return emcontact2;
    }

    /**
     * @param emcontact2 The emcontact2 to set.
     */
    public void setEmcontact2(String emcontact2) {
        this.emcontact2 = emcontact2;
    }

    /**
     * @return returns emcontact2phone.
     */
    public String getEmcontact2phone() {
        return emcontact2phone;
    }

    /**
     * @param emcontact2phone The emcontact2phone to set.
     */
    public void setEmcontact2phone(String emcontact2phone) {
        this.emcontact2phone = emcontact2phone;
    }

    /**
     * @return returns emcontact2type.
     */
    public String getEmcontact2type() {
        return emcontact2type;
    }

    /**
     * @param emcontact2type The emcontact2type to set.
     */
    public void setEmcontact2type(String emcontact2type) {
        this.emcontact2type = emcontact2type;
    }

    /**
     * @return returns emcontact3.
     */
    public String getEmcontact3() {
        return emcontact3;
    }

    /**
     * @param emcontact3 The emcontact3 to set.
     */
    public void setEmcontact3(String emcontact3) {
        this.emcontact3 = emcontact3;
    }

    /**
     * @return returns emcontact3phone.
     */
    public String getEmcontact3phone() {
        return emcontact3phone;
    }

    /**
     * @param emcontact3phone The emcontact3phone to set.
     */
    public void setEmcontact3phone(String emcontact3phone) {
        this.emcontact3phone = emcontact3phone;
    }

    /**
     * @return returns emcontactauth.
     */
    public String getEmcontactauth() {
        return emcontactauth;
    }

    /**
     * @param emcontactauth The emcontactauth to set.
     */
    public void setEmcontactauth(String emcontactauth) {
        this.emcontactauth = emcontactauth;
    }

    /**
     * @return returns emcontact3type.
     */
    public String getEmcontact3type() {
        // These accessors come after emcontactauth in the source. That order does not affect the
        // property names.
        return emcontact3type;
    }

    /**
     * @param emcontact3type The emcontact3type to set.
     */
    public void setEmcontact3type(String emcontact3type) {
        this.emcontact3type = emcontact3type;
    }
}
