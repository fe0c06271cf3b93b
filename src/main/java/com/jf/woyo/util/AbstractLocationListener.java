/*
 * Passes LocationManager's success callback, with its AMapLocation unchanged, to onLocationReady
 * and its failure callback to onFailure, so subclasses implement only these two.
 */
package com.jf.woyo.util;

import com.amap.api.location.AMapLocation;
import com.jf.lib.location.LocationManager;

/**
 * LocationManager 回调的适配：定位成功转到 onLocationReady，失败转到 onFailure
 */
public abstract class AbstractLocationListener implements LocationManager.LocationCallback {

    @Override
    public void onLocationSuccess(AMapLocation amapLocation) {
        onLocationReady(amapLocation);
    }

    @Override
    public void onLocationFailed() {
        onFailure();
    }

    public abstract void onLocationReady(AMapLocation location);

    public abstract void onFailure();
}
