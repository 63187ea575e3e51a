package com.galdeto.base.model;

import java.util.UUID;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * One timer (type 1) or stopwatch (type 2) session (Realm object), keyed by a generated id: the
 * shown total, its millis and the laps.
 */
public class TimerAndStopWatchData extends RealmObject {

    @PrimaryKey
    private String id;
    private int type;
    private String value;
    private long valueMills;
    private RealmList<TimerAndStopWatchItemData> items = new RealmList<>();

    public TimerAndStopWatchData() {
    }

    public TimerAndStopWatchData(int type) {
        this.id = UUID.randomUUID().toString();
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getValueMills() {
        return valueMills;
    }

    public void setValueMills(long valueMills) {
        this.valueMills = valueMills;
    }

    public RealmList<TimerAndStopWatchItemData> getItems() {
        return items;
    }

    public void addItem(TimerAndStopWatchItemData item) {
        items.add(item);
    }
}
