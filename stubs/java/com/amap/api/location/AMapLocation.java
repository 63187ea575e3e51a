// Stand-in for AMap's com.amap.api.location.AMapLocation (the AMap location SDK needs the
// device's location stack): an android.location.Location with AMap's error code and GPS quality.
// The satellite count is the "satellites" extra that Android's GPS provider puts on its fixes.
package com.amap.api.location;

import android.location.Location;
import android.location.LocationManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The error info starts as "success", and the GPS quality, trust level and quality report are
 * worked out only from the provider name and the satellite extra, not by AMap's positioning
 * engine.
 */
public class AMapLocation extends Location {

    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    public static final int GPS_ACCURACY_GOOD = 1;
    public static final int GPS_ACCURACY_BAD = 0;
    public static final int GPS_ACCURACY_UNKNOWN = -1;

    public static final int TRUSTED_LEVEL_HIGH = 1;
    public static final int TRUSTED_LEVEL_NORMAL = 2;

    /** A GPS position needs at least four satellites. */
    private static final int MIN_FIX_SATELLITES = 4;

    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public int getSatellites() {
        return getExtras() != null ? getExtras().getInt("satellites") : 0;
    }

    public int getGpsAccuracyStatus() {
        if (!isGps()) {
            return GPS_ACCURACY_UNKNOWN;
        }
        return getSatellites() >= MIN_FIX_SATELLITES ? GPS_ACCURACY_GOOD : GPS_ACCURACY_BAD;
    }

    /**
     * Gives only HIGH or NORMAL, chosen by provider, whereas AMap's class also defines
     * TRUSTED_LEVEL_LOW and TRUSTED_LEVEL_BAD.
     */
    public int getTrustedLevel() {
        return isGps() ? TRUSTED_LEVEL_HIGH : TRUSTED_LEVEL_NORMAL;
    }

    public AMapLocationQualityReport getLocationQualityReport() {
        int status;
        if (errorCode == ERROR_CODE_FAILURE_LOCATION_PERMISSION) {
            status = AMapLocationQualityReport.GPS_STATUS_NOGPSPERMISSION;
        } else if (isGps()) {
            status = AMapLocationQualityReport.GPS_STATUS_OK;
        } else {
            // Any non-GPS fix without a permission error reports MODE_SAVING, even when GPS is
            // just switched off, because this stub defines none of the SDK's other GPS statuses.
            status = AMapLocationQualityReport.GPS_STATUS_MODE_SAVING;
        }
        return new AMapLocationQualityReport(getSatellites(), status);
    }

    /** The fix as a JSON object string. */
    public String toStr() {
        try {
            JSONObject json = new JSONObject();
            json.put("provider", getProvider());
            json.put("latitude", getLatitude());
            json.put("longitude", getLongitude());
            json.put("accuracy", getAccuracy());
            json.put("altitude", getAltitude());
            json.put("bearing", getBearing());
            json.put("speed", getSpeed());
            json.put("time", getTime());
            json.put("satellites", getSatellites());
            json.put("gpsAccuracyStatus", getGpsAccuracyStatus());
            json.put("trustedLevel", getTrustedLevel());
            json.put("errorCode", errorCode);
            json.put("errorInfo", errorInfo);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isGps() {
        return LocationManager.GPS_PROVIDER.equals(getProvider());
    }
}
