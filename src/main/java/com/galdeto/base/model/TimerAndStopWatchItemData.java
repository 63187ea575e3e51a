package com.galdeto.base.model;

import io.realm.RealmObject;

/**
 * One lap (Realm object): its number, length in millis and as shown, and whether it is the
 * shortest or longest lap.
 */
public class TimerAndStopWatchItemData extends RealmObject {

    private String times;
    private long valueMills;
    private String valueString;
    private boolean min;
    private boolean max;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public long getValueMills() {
        return valueMills;
    }

    public void setValueMills(long valueMills) {
        this.valueMills = valueMills;
    }

    public String getValueString() {
        return valueString;
    }

    public void setValueString(String valueString) {
        this.valueString = valueString;
    }

    public void setMin(boolean min) {
        this.min = min;
    }

    public void setMax(boolean max) {
        this.max = max;
    }
}
