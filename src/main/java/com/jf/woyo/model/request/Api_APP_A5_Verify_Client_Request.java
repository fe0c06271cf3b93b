/*
 * Request body describing the outside app that started a payment: device type, shop aid, package
 * name and SHA-1 signature, all strings set by the caller.
 */
package com.jf.woyo.model.request;

import com.jf.woyo.model.TransformData;

/**
 * 校验调起支付的第三方应用
 */
public class Api_APP_A5_Verify_Client_Request extends TransformData {
    //设备类型
    private String device;
    //电商 aid
    private String eShopAid;
    //应用包名
    private String packageName;
    //应用签名 sha1
    private String sha1;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    // TransformData 签名时按 "get" + 首字母大写的字段名反射取值，故为 getEShopAid
    public String getEShopAid() {
        return eShopAid;
    }

    /**
     * The setter keeps the lower-case e of the field name, while the getter above is capitalized.
     * Keep both names as they are when editing.
     */
    public void seteShopAid(String eShopAid) {
        this.eShopAid = eShopAid;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }
}
