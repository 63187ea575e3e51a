// Stand-in for AMap's com.amap.api.location.AMapLocationQualityReport (the AMap location SDK
// needs the device's location stack): the GPS state behind a fix.
package com.amap.api.location;

public class AMapLocationQualityReport {

    public static final int GPS_STATUS_OK = 0;
    public static final int GPS_STATUS_MODE_SAVING = 3;
    public static final int GPS_STATUS_NOGPSPERMISSION = 4;

    private final int gpsSatellites;
    private final int gpsStatus;

    AMapLocationQualityReport(int gpsSatellites, int gpsStatus) {
        this.gpsSatellites = gpsSatellites;
        this.gpsStatus = gpsStatus;
    }

    public int getGPSSatellites() {
        return gpsSatellites;
    }

    public int getGPSStatus() {
        return gpsStatus;
    }
}
