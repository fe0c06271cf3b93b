// Stand-in for the AMap location SDK (com.amap.api:location; the served jar needs AMap's servers, a key and a
// device, so it is replaced). startLocation() reports, on the main looper, the newest position Android's
// LocationManager holds (getLastKnownLocation of the providers the mode allows: gps / network / fused). City,
// city code, adcode and POI name are read from that Location's extras ("city", "cityCode", "adCode",
// "poiName"). With no known position the result carries a non-zero error code (12 without location
// permission, 6 otherwise). Once-location reports one result; otherwise results repeat every 2 s until
// stopLocation(), which ends the reports, a pending one included; onDestroy() also drops the listener.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_LOCATION = 6;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started = false;
    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            boolean once = option.isOnceLocation();
            if (!started) {
                return;
            }
            AMapLocation location = locate();
            if (listener != null) {
                listener.onLocationChanged(location);
            }
            if (once) {
                started = false;
            } else if (started) {
                handler.postDelayed(this, option.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** 开始定位，结果在主线程回调 */
    public void startLocation() {
        handler.removeCallbacks(locateTask);
        started = true;
        handler.post(locateTask);
    }

    /** 停止定位 */
    public void stopLocation() {
        started = false;
        handler.removeCallbacks(locateTask);
    }

    /** 销毁定位客户端，不再回调 */
    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String[] providers;
        switch (option.getLocationMode()) {
            case Device_Sensors:
                providers = new String[]{"gps"};
                break;
            case Battery_Saving:
                providers = new String[]{"network"};
                break;
            default:
                providers = new String[]{"gps", "network", "fused"};
                break;
        }
        Location best = null;
        boolean denied = false;
        for (String provider : providers) {
            try {
                Location known = manager == null ? null : manager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            } catch (SecurityException e) {
                denied = true;
            } catch (IllegalArgumentException e) {
                // 设备没有该定位来源
            }
        }
        if (best == null) {
            AMapLocation failure = new AMapLocation("");
            if (denied) {
                failure.setError(ERROR_NO_PERMISSION, "缺少定位权限");
            } else {
                failure.setError(ERROR_NO_LOCATION, "没有可用的定位结果");
            }
            return failure;
        }
        AMapLocation location = new AMapLocation(best);
        Bundle extras = best.getExtras();
        if (option.isNeedAddress() && extras != null) {
            location.setAddress(extras.getString("city"), extras.getString("cityCode"),
                    extras.getString("adCode"), extras.getString("poiName"));
        }
        return location;
    }
}
