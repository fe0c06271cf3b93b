// Stand-in for the AMap location SDK (com.amap.api:location; the served jar needs AMap's servers, a key and a
// device, so it is replaced): receives the results of AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation amapLocation);
}
