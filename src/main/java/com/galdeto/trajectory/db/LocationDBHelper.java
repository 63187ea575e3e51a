/*
 * Wraps Realm access for outdoor-run data. Each write opens a Realm from RealmDbHelper and runs
 * insertOrUpdate inside executeTransaction. Each read queries RecordLocation by recordId, filters
 * the results in Java, copies them into an ArrayList and sorts them by timestamp.
 */
package com.galdeto.trajectory.db;

import com.galdeto.base.db.RealmDbHelper;
import com.galdeto.base.model.Record;
import com.galdeto.base.model.RecordLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.realm.Realm;

/**
 * Stores the GPS fixes of outdoor runs and the finished runs.
 */
public class LocationDBHelper {

    /**
     * Long.compare orders by timestamp without the overflow that a subtraction cast to int could
     * cause. Fixes with equal timestamps keep their query order, since Collections.sort is stable.
     */
    private static final Comparator<RecordLocation> BY_TIME = new Comparator<RecordLocation>() {
        @Override
        public int compare(RecordLocation a, RecordLocation b) {
            return Long.compare(a.getTimestamp(), b.getTimestamp());
        }
    };

    /**
     * executeTransaction runs the write on the calling thread and commits it before returning.
     */
    public static void insertLocation(final RecordLocation location) {
        RealmDbHelper.createRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(location);
            }
        });
    }

    public static void insertRecord(final Record record) {
        RealmDbHelper.createRealm().executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(record);
            }
        });
    }

    /**
     * The fixes of a run, oldest first.
     */
    public static List<RecordLocation> getLocationList(int recordType, String recordId) {
        List<RecordLocation> list = new ArrayList<>();
        for (RecordLocation location : RealmDbHelper.createRealm().where(RecordLocation.class).equalTo("recordId", recordId).findAll()) {
            // The record type is checked here rather than in the query, so every fix for the id is
            // loaded and those of other types are dropped.
            if (location.getRecordType() == recordType) {
                list.add(location);
            }
        }
        Collections.sort(list, BY_TIME);
        return list;
    }

    /**
     * The fixes of a run taken after the given time (millis), oldest first.
     */
    public static List<RecordLocation> getLateLocationList(String recordId, long sinceMillis) {
        List<RecordLocation> list = new ArrayList<>();
        for (RecordLocation location : RealmDbHelper.createRealm().where(RecordLocation.class).equalTo("recordId", recordId).findAll()) {
            // The bound is exclusive: with sinceMillis 1000, a fix at 1000 is left out and one at
            // 1500 is kept. The record type is not checked here, so fixes of every type with this
            // id are returned.
            if (location.getTimestamp() > sinceMillis) {
                list.add(location);
            }
        }
        Collections.sort(list, BY_TIME);
        return list;
    }
}
