package com.galdeto.trajectory.event;

/**
 * The GPS signal during a run: a strength of 1 (weak) to 3 (strong) and the text shown for it.
 */
public class LocationInfoEvent {

    private int gpsStatusStrength;
    private String msg;

    public int getGpsStatusStrength() {
        return gpsStatusStrength;
    }

    public void setGpsStatusStrength(int gpsStatusStrength) {
        this.gpsStatusStrength = gpsStatusStrength;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
