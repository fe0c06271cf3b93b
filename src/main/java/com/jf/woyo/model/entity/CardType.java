/*
 * Pairs a String tag name with an int sid; tagname is null and sid 0 until set.
 */
package com.jf.woyo.model.entity;

public class CardType {
    private String tagname;
    private int sid;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }
}
