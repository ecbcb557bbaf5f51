// Stand-in for AMap's com.amap.api.location.AMapLocationClient: reports Android's last known fix
// (GPS, else network) as an AMapLocation on the main looper, with address fields from the nearest
// place of amap-places.json when the option asks for an address.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.standin.Places;

public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;
    private boolean destroyed;

    private final Runnable locateTask = new Runnable() {
        @Override
        public void run() {
            if (!started || destroyed) {
                return;
            }
            AMapLocationClientOption current = option;
            AMapLocation location = locate(current);
            if (current.isOnceLocation()) {
                started = false;
            } else {
                mainHandler.postDelayed(this, current.getInterval());
            }
            AMapLocationListener l = listener;
            if (l != null) {
                l.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Keeps a copy of the options; they apply from the next fix on. */
    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) {
            this.option = option.copy();
        }
    }

    /**
     * Posts a fix to the listener on the main looper; in continuous mode a new fix follows every
     * interval until stopLocation or onDestroy.
     */
    public void startLocation() {
        if (destroyed) {
            return;
        }
        mainHandler.removeCallbacks(locateTask);
        started = true;
        mainHandler.post(locateTask);
    }

    public void stopLocation() {
        started = false;
        mainHandler.removeCallbacks(locateTask);
    }

    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        destroyed = true;
        listener = null;
    }

    /**
     * Only reads the last fix Android already holds and never asks for a new one, unlike AMap's
     * client, which does its own positioning. When neither GPS nor network has a cached fix, every
     * call reports a failure.
     */
    private AMapLocation locate(AMapLocationClientOption current) {
        if (context == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败：没有可用的 Context");
        }
        Location fix;
        try {
            // The given context's LocationManager first, then the application's (each context
            // may hold its own manager instance).
            LocationManager own = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Context app = context.getApplicationContext();
            LocationManager shared = app == null || app == context
                    ? null : (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
            if (own == null && shared == null) {
                return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP, "定位失败：没有定位服务");
            }
            fix = lastKnown(own, shared, LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = lastKnown(own, shared, LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION, "缺少定位权限 - " + e.getMessage());
        }
        if (fix == null) {
            return failure(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP,
                    "定位失败：GPS 与网络定位均没有可用的位置");
        }
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        location.setErrorInfo("success");
        if (current.isNeedAddress()) {
            // The address fields come from Places.nearest, not from AMap's online reverse
            // geocoding.
            Places.Place place = Places.nearest(fix.getLatitude(), fix.getLongitude());
            if (place != null) {
                location.setProvince(Places.nz(place.province));
                location.setCity(Places.nz(place.city));
                location.setDistrict(Places.nz(place.district));
                location.setAddress(place.formatAddress());
                location.setAdCode(Places.nz(place.adcode));
                location.setPoiName(Places.nz(place.name));
            }
        }
        return location;
    }

    private static Location lastKnown(LocationManager own, LocationManager shared, String provider) {
        Location fix = lastKnown(own, provider);
        if (fix == null && shared != own) {
            fix = lastKnown(shared, provider);
        }
        return fix;
    }

    /** Null when there is no manager, no fix, or no such provider. */
    private static Location lastKnown(LocationManager manager, String provider) {
        if (manager == null) {
            return null;
        }
        try {
            return manager.getLastKnownLocation(provider);
        } catch (IllegalArgumentException noSuchProvider) {
            return null;
        }
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
