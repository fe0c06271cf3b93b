/*
 * Pairs an identifier with a tag name, both as Strings; sid here is a String, while Shop's sid is
 * an Integer.
 */
package com.jf.woyo.model.entity;

public class ShopType {

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    private String sid;
    private String tagname;
}
