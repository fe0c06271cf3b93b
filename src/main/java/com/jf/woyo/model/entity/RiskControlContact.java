/*
 * Holds one contact record as a plain bean: sid is a nullable Long and every other field is a
 * String. Each String setter trims surrounding whitespace before storing and passes null through
 * unchanged, so the getters return trimmed text or null. For example, setName("  abc ") stores
 * "abc", and a whitespace-only argument becomes an empty string rather than null. The trimming
 * lives only in the setters, so code that assigns the fields by reflection skips it.
 */
package com.jf.woyo.model.entity;

public class RiskControlContact {
    /**
     * sid is a boxed Long, so it is null until setSid runs; setSid stores the value without any
     * conversion.
     */
    private Long sid;

    private String addrbookAuthId;

    private String address;

    private String birthday;

    private String company;

    private String email;

    private String family;

    private String familyName;

    private String instantMessageing;

    private String name;

    private String otherInfo;

    /**
     * p1 through p10 are ten String slots handled exactly like the named fields: the same getter
     * shape and the same null-preserving trim in the setter.
     */
    private String p1;

    private String p10;

    private String p2;

    private String p3;

    private String p4;

    private String p5;

    private String p6;

    private String p7;

    private String p8;

    private String p9;

    private String relation;

    private String remark;

    private String socialData;

    private String url;

    public Long getSid() {
        return sid;
    }

    public void setSid(Long sid) {
        this.sid = sid;
    }

    public String getAddrbookAuthId() {
        return addrbookAuthId;
    }

    public void setAddrbookAuthId(String addrbookAuthId) {
        // The null check must come first because calling trim on null would throw a
        // NullPointerException; the same guard-then-trim pattern repeats in every String setter
        // below.
        this.addrbookAuthId = addrbookAuthId == null ? null : addrbookAuthId.trim();
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address == null ? null : address.trim();
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        // birthday is only trimmed; no date format is checked, so any text is accepted once its
        // outer whitespace is removed.
        this.birthday = birthday == null ? null : birthday.trim();
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company == null ? null : company.trim();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        // email is only trimmed as well; no format check happens here, so an empty string is
        // stored as is.
        this.email = email == null ? null : email.trim();
    }

    public String getFamily() {
        return family;
    }

    public void setFamily(String family) {
        this.family = family == null ? null : family.trim();
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName == null ? null : familyName.trim();
    }

    public String getInstantMessageing() {
        return instantMessageing;
    }

    public void setInstantMessageing(String instantMessageing) {
        this.instantMessageing = instantMessageing == null ? null : instantMessageing.trim();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name == null ? null : name.trim();
    }

    public String getOtherInfo() {
        return otherInfo;
    }

    public void setOtherInfo(String otherInfo) {
        this.otherInfo = otherInfo == null ? null : otherInfo.trim();
    }

    public String getP1() {
        return p1;
    }

    public void setP1(String p1) {
        this.p1 = p1 == null ? null : p1.trim();
    }

    public String getP10() {
        return p10;
    }

    public void setP10(String p10) {
        this.p10 = p10 == null ? null : p10.trim();
    }

    public String getP2() {
        return p2;
    }

    public void setP2(String p2) {
        this.p2 = p2 == null ? null : p2.trim();
    }

    public String getP3() {
        return p3;
    }

    public void setP3(String p3) {
        this.p3 = p3 == null ? null : p3.trim();
    }

    public String getP4() {
        return p4;
    }

    public void setP4(String p4) {
        this.p4 = p4 == null ? null : p4.trim();
    }

    public String getP5() {
        return p5;
    }

    public void setP5(String p5) {
        this.p5 = p5 == null ? null : p5.trim();
    }

    public String getP6() {
        return p6;
    }

    public void setP6(String p6) {
        this.p6 = p6 == null ? null : p6.trim();
    }

    public String getP7() {
        return p7;
    }

    public void setP7(String p7) {
        this.p7 = p7 == null ? null : p7.trim();
    }

    public String getP8() {
        return p8;
    }

    public void setP8(String p8) {
        this.p8 = p8 == null ? null : p8.trim();
    }

    public String getP9() {
        return p9;
    }

    public void setP9(String p9) {
        this.p9 = p9 == null ? null : p9.trim();
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        // relation is free text at this level; nothing restricts it to a fixed set of values, and
        // an empty string left after trimming is accepted.
        this.relation = relation == null ? null : relation.trim();
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark == null ? null : remark.trim();
    }

    public String getSocialData() {
        return socialData;
    }

    public void setSocialData(String socialData) {
        this.socialData = socialData == null ? null : socialData.trim();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // String.trim strips leading and trailing characters up to U+0020, so tabs and line breaks
        // go too, while inner spaces stay: " a b\t" becomes "a b".
        this.url = url == null ? null : url.trim();
    }
}
