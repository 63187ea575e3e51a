package com.galdeto.trajectory.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.galdeto.base.model.RecordLocation;

import java.util.List;

/**
 * Distances, speeds and the path text of a run's stored points.
 */
public class LocationComputeUtil {

    /**
     * The points as "latitude,longitude" pairs joined by ";".
     */
    public static String getPathLineStr(List<RecordLocation> recordLocations) {
        StringBuilder sb = new StringBuilder();
        for (RecordLocation recordLocation : recordLocations) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(recordLocation.getLatitude()).append(",").append(recordLocation.getLongitude());
        }
        return sb.toString();
    }

    /**
     * Metres from a stored point to a position.
     */
    public static double getDistance(RecordLocation from, LatLng to) {
        return AMapUtils.calculateLineDistance(new LatLng(from.getLatitude(), from.getLongitude()), to);
    }

    /**
     * Metres per second over a stretch covered in the given millis; 0 when no time passed.
     */
    public static float getSpeed(double meters, long millis) {
        return millis > 0 ? (float) (meters * 1000 / millis) : 0;
    }
}
