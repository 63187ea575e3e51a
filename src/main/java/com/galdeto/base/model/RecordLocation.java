/*
 * Realm row for one location sample, filled through the setters and read back through the getters,
 * and tied to its run by the recordId text.
 */
package com.galdeto.base.model;

import io.realm.RealmObject;

/**
 * One stored GPS fix of a run (Realm object), saved by the location service. Queried by
 * "recordId" and ordered by "timestamp" (millis). distance is the run's distance so far in
 * metres, speed in m/s, locationStr the fix as JSON.
 */
public class RecordLocation extends RealmObject {

    /**
     * There is no primary key: many rows share one recordId, and saving the same fix twice stores
     * two rows.
     */
    private String recordId;
    private int recordType;
    private double latitude;
    private double longitude;
    private float speed;
    /**
     * Holds a running total, not the step from the previous fix, so the run's distance at a fix is
     * this value itself, e.g. 1520.0 after 1.52 km.
     */
    private double distance;
    private long timestamp;
    private long endTime;
    private int trustedLevel;
    private String locationStr;

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * On a managed object each setter here writes to the store and needs an open write
     * transaction.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getTrustedLevel() {
        return trustedLevel;
    }

    public void setTrustedLevel(int trustedLevel) {
        this.trustedLevel = trustedLevel;
    }

    public String getLocationStr() {
        return locationStr;
    }

    public void setLocationStr(String locationStr) {
        this.locationStr = locationStr;
    }
}
