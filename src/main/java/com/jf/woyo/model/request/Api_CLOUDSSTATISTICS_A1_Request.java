/*
 * Carries five String fields for a statistics call on TransformData. Each getter returns exactly
 * what its setter stored, and a field never set is null.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 统计接口
 */
public class Api_CLOUDSSTATISTICS_A1_Request extends TransformData {
    private String aid;
    private String dataname;
    private String servicename;
    private String callname;
    /**
     * type is free text with no set of allowed values enforced, so any string, empty or null, is
     * accepted.
     */
    private String type;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getDataname() {
        return dataname;
    }

    public void setDataname(String dataname) {
        this.dataname = dataname;
    }

    public String getServicename() {
        return servicename;
    }

    public void setServicename(String servicename) {
        this.servicename = servicename;
    }

    public String getCallname() {
        return callname;
    }

    public void setCallname(String callname) {
        this.callname = callname;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
