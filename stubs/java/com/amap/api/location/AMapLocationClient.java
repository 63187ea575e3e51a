// Stand-in for AMap's com.amap.api.location.AMapLocationClient (the AMap location SDK needs the
// device's location stack): hands on to Android's LocationManager, asking the GPS provider (the
// network provider in Battery_Saving mode) for fixes at the option's interval on the main looper,
// and passes each fix on as an AMapLocation. Without the location permission the listener gets
// one fix with error code 12.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

public class AMapLocationClient {

    /** The SDK gives no fixes more often than once a second. */
    private static final long MIN_INTERVAL = 1000;

    private final LocationManager locationManager;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            AMapLocation fix = new AMapLocation(location);
            if (fix.getTime() == 0) {
                // a fix that carries no time gets the time it arrived
                fix.setTime(System.currentTimeMillis());
            }
            if (option.isOnceLocation()) {
                stopLocation();
            }
            deliver(fix);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        stopLocation();
        String provider = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            locationManager.requestLocationUpdates(provider, Math.max(MIN_INTERVAL, option.getInterval()), 0,
                    platformListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException e) {
            AMapLocation fix = new AMapLocation(provider);
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            fix.setErrorInfo("缺少定位权限");
            deliver(fix);
        }
    }

    public void stopLocation() {
        if (started) {
            locationManager.removeUpdates(platformListener);
            started = false;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(AMapLocation fix) {
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
    }
}
