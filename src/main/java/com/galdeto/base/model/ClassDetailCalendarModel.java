package com.galdeto.base.model;

/**
 * A day of the class calendar strip: week label, day of month, date (yyyy-MM-dd) and whether it
 * is the selected day.
 */
public class ClassDetailCalendarModel {

    private String week;
    private String num;
    private String time;
    private boolean selected;

    public ClassDetailCalendarModel(String week, String num, String time, boolean selected) {
        this.week = week;
        this.num = num;
        this.time = time;
        this.selected = selected;
    }

    public String getWeek() {
        return week;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
