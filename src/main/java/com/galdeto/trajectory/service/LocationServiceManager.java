/*
 * Keeps one location client at a time in static fields, along with the smoother, the newest stored
 * point, and the run's type and id. startLocationService stops any earlier client and resets that
 * state, then asks for high-accuracy fixes every INTERVAL millis. Each fix goes to onLocation,
 * which smooths it, hands accepted points to save, and posts the event. save adds the distance
 * from the previous stored point, so each point depends on the one before it.
 */
package com.galdeto.trajectory.service;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.galdeto.base.model.RecordLocation;
import com.galdeto.trajectory.db.LocationDBHelper;
import com.galdeto.trajectory.event.LocationEvent;
import com.galdeto.trajectory.util.LocationComputeUtil;
import com.galdeto.trajectory.util.PathSmoothTool;

import org.greenrobot.eventbus.EventBus;

/**
 * Records the track of the outdoor run in progress. Each fix that passes the PathSmoothTool is
 * stored through LocationDBHelper as the run's next point, with the distance so far; then every
 * fix is posted as a LocationEvent with the newest stored point. Nothing is posted before the
 * first point is stored, since the run screens read the distance from it.
 */
public class LocationServiceManager {

    /**
     * Millis between fixes.
     */
    private static final long INTERVAL = 2000;

    /**
     * Null whenever no client is running; stopLocationService checks it before releasing the
     * client.
     */
    private static AMapLocationClient sLocationClient;
    private static PathSmoothTool sPathSmoothTool;
    /**
     * Null until the run's first fix passes the smoother. It is the base for the next point's
     * distance and the gate for posting events.
     */
    private static RecordLocation sLastLocation;
    private static int sRecordType;
    private static String sRecordId;

    public static void startLocationService(Context context, int recordType, String recordId) {
        // Releases any earlier client first, so only one listener feeds this shared state.
        stopLocationService(context);
        sRecordType = recordType;
        sRecordId = recordId;
        // Resetting these fields makes a new run start at distance 0. Otherwise the smoother would
        // compare the first fix with the end of the last track and could drop it as noise.
        sLastLocation = null;
        sPathSmoothTool = new PathSmoothTool();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setInterval(INTERVAL);
        sLocationClient = new AMapLocationClient(context);
        sLocationClient.setLocationOption(option);
        sLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                onLocation(location);
            }
        });
        sLocationClient.startLocation();
    }

    public static void stopLocationService(Context context) {
        if (sLocationClient != null) {
            // Only the client is released. sLastLocation and the smoother keep their values until
            // the next start.
            sLocationClient.onDestroy();
            sLocationClient = null;
        }
    }

    private static void onLocation(AMapLocation location) {
        // A failed fix is neither smoothed nor stored, but it is still posted below with the last
        // stored point, once one exists.
        if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            LatLng point = sPathSmoothTool.filter(new LatLng(location.getLatitude(), location.getLongitude()),
                    location.getAccuracy(), location.getTime());
            // Null means the smoother judged the fix to be noise, so the previous stored point
            // stays the newest.
            if (point != null) {
                sLastLocation = save(location, point);
            }
        }
        // No event is posted before the first point is stored.
        if (sLastLocation != null) {
            EventBus.getDefault().post(new LocationEvent(location, sLastLocation));
        }
    }

    private static RecordLocation save(AMapLocation location, LatLng point) {
        // The first point of a run keeps distance 0 and the speed the fix reports.
        double distance = 0;
        float speed = location.getSpeed();
        if (sLastLocation != null) {
            // Both points are smoothed positions, so the stretch is measured along the smoothed
            // track.
            double stretch = LocationComputeUtil.getDistance(sLastLocation, point);
            distance = sLastLocation.getDistance() + stretch;
            if (!location.hasSpeed()) {
                // Example: a stretch of 8 m with 2000 ms between fixes gives 8 * 1000 / 2000 = 4
                // m/s. Equal times give 0.
                speed = LocationComputeUtil.getSpeed(stretch, location.getTime() - sLastLocation.getTimestamp());
            }
        }
        RecordLocation recordLocation = new RecordLocation();
        recordLocation.setRecordId(sRecordId);
        recordLocation.setRecordType(sRecordType);
        recordLocation.setLatitude(point.latitude);
        recordLocation.setLongitude(point.longitude);
        recordLocation.setSpeed(speed);
        recordLocation.setDistance(distance);
        recordLocation.setTimestamp(location.getTime());
        // A single fix spans no time, so its end time equals its timestamp.
        recordLocation.setEndTime(location.getTime());
        recordLocation.setTrustedLevel(location.getTrustedLevel());
        recordLocation.setLocationStr(location.toStr());
        // The point is stored before it is returned, so every event that carries it refers to a
        // saved row.
        LocationDBHelper.insertLocation(recordLocation);
        return recordLocation;
    }
}
