/*
 * Wraps the AMap location client to get single, high-accuracy fixes with address lookup. The
 * constructor creates the client and binds clientCallback. startLocation reapplies its options to
 * clientOption and starts the client, recreating it first if stopLocation has destroyed it.
 * Results go from the SDK into clientCallback, which forwards them to the LocationCallback set by
 * setLocationListener.
 */
package com.jf.lib.location;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 基于高德定位实现的LocationManager
 * 用法：
 * 1.new LocationManager(this )
 * 2.调用setLocationListener监听回调
 * 3.startLocation
 * 4.在destory时，调用stopLocation以关闭定位
 */

public class LocationManager {
    private AMapLocationClient locationClient;
    private LocationCallback listener;
    private AMapLocationClientOption clientOption;
    /**
     * Only the application context is kept, so recreating the client after stopLocation does not
     * hold on to the Activity or Service that was passed in.
     */
    private Context appContext;
    /**
     * Forwards straight to listener, so setLocationListener has to run before startLocation.
     */
    private AMapLocationListener clientCallback = new AMapLocationListener() {
        //定位回调
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null result is dropped, and neither callback runs.
            if (null != amapLocation) {
                // Only getErrorCode() == 0 reaches onLocationSuccess. Any other value is logged with
                // getErrorCode() and getErrorInfo() and reported through onLocationFailed.
                if (amapLocation.getErrorCode() == 0) {

                    listener.onLocationSuccess(amapLocation);

                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());

                    listener.onLocationFailed();
                }
            }
        }

    };

    public LocationManager(Context context) {
        appContext = context.getApplicationContext();
        locationClient = new AMapLocationClient(appContext);
        //绑定监听
        locationClient.setLocationListener(clientCallback);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        locationClient.setLocationOption(clientOption);
    }


    //启动定位
    public void startLocation() {
        // stopLocation nulls the client, so a start after a stop builds a fresh client and binds
        // the callback again. The option is applied further down in both cases.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(appContext);
            locationClient.setLocationListener(clientCallback);
        }
        // clientOption is reused across starts, so these settings stay on it. setOnceLocation asks
        // for one fix per start, and the HTTP timeout of 10000 ms is 10 seconds.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);
        clientOption.setHttpTimeOut(10000);
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    //停止定位
    public void stopLocation() {
        if (locationClient != null) {
            // onDestroy releases the client, and setting the field to null lets startLocation see
            // that a new client is needed.
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    //设置监听
    public void setLocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    //定义接口
    public interface LocationCallback {
        void onLocationSuccess(AMapLocation amapLocation);

        void onLocationFailed();
    }
}
