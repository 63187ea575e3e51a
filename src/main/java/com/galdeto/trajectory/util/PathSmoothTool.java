package com.galdeto.trajectory.util;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * Smooths a GPS track fix by fix and drops the fixes that are noise. Each fix is weighed against
 * the track so far by a Kalman filter on latitude and longitude: the less accurate the fix and the
 * less time since the last one, the less it moves the track. A fix that jumps further than a
 * runner can go in the time since the last one is dropped. The intensity (1 and up) sets how
 * strongly the track holds its course: higher is smoother.
 */
public class PathSmoothTool {

    /**
     * Metres per second; a faster jump from the track is noise, not running.
     */
    private static final double NOISE_SPEED = 12;
    /**
     * Metres per second a runner may move away from the track's last point, at intensity 1.
     */
    private static final double PROCESS_NOISE = 6;

    private int mIntensity = 1;
    private LatLng mLastPoint;
    private long mLastTime;
    /**
     * The uncertainty of mLastPoint, in square metres.
     */
    private double mVariance;

    public void setIntensity(int intensity) {
        mIntensity = intensity;
    }

    /**
     * The smoothed position of a fix, or null when the fix is noise.
     *
     * @param accuracy the fix's accuracy radius in metres
     * @param time     the fix's time in millis
     */
    public LatLng filter(LatLng point, float accuracy, long time) {
        double measureVariance = Math.max(1, accuracy) * Math.max(1, accuracy);
        if (mLastPoint == null) {
            mLastPoint = point;
            mLastTime = time;
            mVariance = measureVariance;
            return point;
        }
        // fixes come at least a second apart
        double seconds = Math.max(1, (time - mLastTime) / 1000.0);
        if (AMapUtils.calculateLineDistance(mLastPoint, point) / seconds > NOISE_SPEED) {
            return null;
        }
        double processNoise = PROCESS_NOISE / mIntensity;
        mVariance += seconds * processNoise * processNoise;
        double gain = mVariance / (mVariance + measureVariance);
        mLastPoint = new LatLng(mLastPoint.latitude + gain * (point.latitude - mLastPoint.latitude),
                mLastPoint.longitude + gain * (point.longitude - mLastPoint.longitude));
        mVariance *= 1 - gain;
        mLastTime = time;
        return mLastPoint;
    }
}
