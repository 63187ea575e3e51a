package com.galdeto.base.model;

/**
 * A share target: the platform name, the label shown and its icon (drawable res).
 */
public class ShareBean {

    private String name;
    private String label;
    private int icon;

    public ShareBean(String name, String label, int icon) {
        this.name = name;
        this.label = label;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }
}
