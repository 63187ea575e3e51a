package com.galdeto.base.model;

/**
 * A row of the body-data list: icon (drawable res), name, unit and value.
 */
public class BodyInfoModel {

    private int drawable;
    private String name;
    private String unit;
    private String value;

    public BodyInfoModel(int drawable, String name, String unit, String value) {
        this.drawable = drawable;
        this.name = name;
        this.unit = unit;
        this.value = value;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public String getUnit() {
        return unit;
    }

    public String getValue() {
        return value;
    }
}
