/*
 * Holds one hint entry: an int sid that defaults to 0, plus a text type and the text itself, both
 * strings read and written through accessors.
 */
package com.jf.woyo.model.response;

public class RequestHintResponse {

    private int    sid;
    private String txttype;
    private String txt;

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getTxttype() {
        return txttype;
    }

    public void setTxttype(String txttype) {
        this.txttype = txttype;
    }

    public String getTxt() {
        return txt;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }
}
