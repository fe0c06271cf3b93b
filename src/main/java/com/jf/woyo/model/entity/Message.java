/*
 * Holds one message record, with a nested Msgtmp record reached through getMsgtmp and setMsgtmp.
 * Every member is a plain field with a getter and setter; no method derives, validates or formats
 * a value, so a timestamp and a date string are kept side by side and nothing links them.
 */
package com.jf.woyo.model.entity;

public class Message {

    /**
     * An int here, while Msgtmp.sid is a long, so copying from the nested one needs a cast that
     * overflows for values above Integer.MAX_VALUE.
     */
    private int sid;
    private String aid;
    /**
     * Both this class and Msgtmp carry a msgid; nothing here keeps the two equal, so code that
     * relies on them matching must check.
     */
    private String msgid;
    private String msg;
    /**
     * dealWithDate is text while ctime is a long; neither is computed from the other.
     */
    private String dealWithDate;
    /**
     * A primitive long, reading 0 when unset; its unit is not fixed anywhere in this class.
     */
    private long ctime;
    private String state;
    /**
     * Null until setMsgtmp is called, so readers must check before calling its getters.
     */
    private Msgtmp msgtmp;

    public String getDealWithDate() {
        return dealWithDate;
    }

    public void setDealWithDate(String dealWithDate) {
        this.dealWithDate = dealWithDate;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Msgtmp getMsgtmp() {
        return msgtmp;
    }

    public void setMsgtmp(Msgtmp msgtmp) {
        this.msgtmp = msgtmp;
    }

    /**
     * A nested record of free-text fields plus a long sid; every field is independent, and nothing
     * here reads or evaluates tmpexpr or any other value.
     */
    public static class Msgtmp {

        private String msgid;
        private String businesscomm;
        private String etrigger;
        private String eresponder;
        private String eventrouterkey;
        private String excitetime;
        private String explain;
        private String tmpname;
        private String tmpexpr;
        private String type;
        private String comm;
        /**
         * A primitive long, so an unset sid reads as 0.
         */
        private long sid;

        public String getComm() {
            return comm;
        }

        public void setComm(String comm) {
            this.comm = comm;
        }

        public long getSid() {
            return sid;
        }

        public void setSid(long sid) {
            this.sid = sid;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEventrouterkey() {
            return eventrouterkey;
        }

        public void setEventrouterkey(String eventrouterkey) {
            this.eventrouterkey = eventrouterkey;
        }

        public String getTmpname() {
            return tmpname;
        }

        public void setTmpname(String tmpname) {
            this.tmpname = tmpname;
        }

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }

        public String getTmpexpr() {
            return tmpexpr;
        }

        public void setTmpexpr(String tmpexpr) {
            this.tmpexpr = tmpexpr;
        }

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }

        public String getBusinesscomm() {
            return businesscomm;
        }

        public void setBusinesscomm(String businesscomm) {
            this.businesscomm = businesscomm;
        }

        public String getEtrigger() {
            return etrigger;
        }

        public void setEtrigger(String etrigger) {
            this.etrigger = etrigger;
        }

        public String getEresponder() {
            return eresponder;
        }

        public void setEresponder(String eresponder) {
            this.eresponder = eresponder;
        }

        public String getExcitetime() {
            return excitetime;
        }

        public void setExcitetime(String excitetime) {
            this.excitetime = excitetime;
        }
    }
}
