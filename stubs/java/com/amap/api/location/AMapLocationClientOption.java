// Stand-in for the AMap location SDK (com.amap.api:location; the served jar needs AMap's servers, a key and a
// device, so it is replaced): options of AMapLocationClient.
package com.amap.api.location;

public class AMapLocationClientOption {
    /** 定位模式：省电（网络）、仅设备（GPS）、高精度（全部来源） */
    public enum AMapLocationMode {
        Battery_Saving, Device_Sensors, Hight_Accuracy
    }

    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    private boolean needAddress = true;
    private boolean onceLocation = false;
    private long httpTimeOut = 30000;
    private final long interval = 2000;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    /** 是否返回城市、城市编码、区划编码、POI 名称等地址信息 */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** 是否只定位一次 */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    /** 联网超时（毫秒）；此替代实现不联网，只保存该值 */
    public AMapLocationClientOption setHttpTimeOut(long httpTimeOut) {
        this.httpTimeOut = httpTimeOut;
        return this;
    }

    AMapLocationMode getLocationMode() {
        return locationMode;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    boolean isOnceLocation() {
        return onceLocation;
    }

    long getInterval() {
        return interval;
    }
}
