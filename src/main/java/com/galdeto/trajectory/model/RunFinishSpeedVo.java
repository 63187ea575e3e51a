package com.galdeto.trajectory.model;

/**
 * One kilometre split of a run: the kilometre, the time it took (millis), its share of the bar
 * (0..1) and whether it was the fastest.
 */
public class RunFinishSpeedVo {

    private String km;
    private long usedTime;
    private double weight;
    private boolean fast;

    public String getKm() {
        return km;
    }

    public long getUsedTime() {
        return usedTime;
    }

    public double getWeight() {
        return weight;
    }

    public boolean isFast() {
        return fast;
    }
}
