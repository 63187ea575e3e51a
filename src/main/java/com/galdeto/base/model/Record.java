/*
 * Realm-persisted summary of one outdoor run, built unmanaged by createRecord and extended with
 * fixes through addPoint or addPointList.
 */
package com.galdeto.base.model;

import java.util.List;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One outdoor run (Realm object): totals as text, the track as a path string, start/end fixes as
 * JSON, and the points gathered while it is drawn.
 */
public class Record extends RealmObject {

    /**
     * recordId is the primary key, so two runs with the same id cannot both be stored.
     */
    @PrimaryKey
    private String recordId;
    private int recordType;
    private String distance;
    private String duration;
    private String averageSpeed;
    private String pathLine;
    private String startPoint;
    private String endPoint;
    private String date;
    /**
     * Starts as an empty unmanaged list, so points can be added before the record is copied into
     * Realm.
     */
    private RealmList<RecordLocation> pathLinePoints = new RealmList<>();

    public static Record createRecord(String recordId, int recordType, String distance, String duration, String averageSpeed,
                                      String pathLine, String startPoint, String endPoint, String date) {
        Record record = new Record();
        record.recordId = recordId;
        record.recordType = recordType;
        record.distance = distance;
        record.duration = duration;
        record.averageSpeed = averageSpeed;
        record.pathLine = pathLine;
        record.startPoint = startPoint;
        record.endPoint = endPoint;
        record.date = date;
        return record;
    }

    /**
     * Once the record is managed by Realm, this call and addPointList must run inside a write
     * transaction.
     */
    public void addPoint(RecordLocation point) {
        pathLinePoints.add(point);
    }

    public void addPointList(List<RecordLocation> points) {
        pathLinePoints.addAll(points);
    }
}
