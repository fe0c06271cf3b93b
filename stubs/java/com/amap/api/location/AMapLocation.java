// Stand-in for the AMap location SDK (com.amap.api:location; the served jar needs AMap's servers, a key and a
// device, so it is replaced): a location result. Like the real class it extends android.location.Location;
// error code 0 means success. City, city code, adcode and POI name come from the platform Location's extras
// ("city", "cityCode", "adCode", "poiName"), see AMapLocationClient.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode = 0;
    private String errorInfo = "success";
    private String city = "";
    private String cityCode = "";
    private String adCode = "";
    private String poiName = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getPoiName() {
        return poiName;
    }

    void setError(int errorCode, String errorInfo) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String city, String cityCode, String adCode, String poiName) {
        this.city = city == null ? "" : city;
        this.cityCode = cityCode == null ? "" : cityCode;
        this.adCode = adCode == null ? "" : adCode;
        this.poiName = poiName == null ? "" : poiName;
    }
}
