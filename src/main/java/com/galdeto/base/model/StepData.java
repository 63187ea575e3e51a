package com.galdeto.base.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Steps of one counting session (Realm object), written by the step service: today is the
 * session's start and time its length, both millis as text; step the count, distance in metres.
 */
public class StepData extends RealmObject {

    @PrimaryKey
    private String today;
    private String step;
    private String time;
    private String distance;

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public String getStep() {
        return step;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
