/*
 * Request body with the text fields of real-name verification: the name and number from the ID
 * card, issuing authority, validity period and ethnicity, plus the current position. The photos
 * are not fields of this class; per its note they go in the same multipart submission. Every value
 * is a String with no parsing or checks here.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 实名认证（随身份证照片以 multipart 提交）
 */
public class Api_CUSER_A5_realNameAuth_xmheshu_Request extends TransformData {
    //姓名
    private String idcard_name;
    //身份证号
    private String idcard_number;
    /**
     * Coordinates are strings, so a double such as 31.23 is set as String.valueOf(31.23), giving
     * "31.23".
     */
    private String latitude;
    private String longitude;
    //签发机关
    private String issuingAuthority;
    //有效期限
    private String realnameauthtime;
    //民族
    private String nation;

    public String getIdcard_name() {
        return idcard_name;
    }

    public void setIdcard_name(String idcard_name) {
        this.idcard_name = idcard_name;
    }

    public String getIdcard_number() {
        return idcard_number;
    }

    public void setIdcard_number(String idcard_number) {
        this.idcard_number = idcard_number;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getIssuingAuthority() {
        return issuingAuthority;
    }

    public void setIssuingAuthority(String issuingAuthority) {
        this.issuingAuthority = issuingAuthority;
    }

    public String getRealnameauthtime() {
        return realnameauthtime;
    }

    public void setRealnameauthtime(String realnameauthtime) {
        this.realnameauthtime = realnameauthtime;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }
}
