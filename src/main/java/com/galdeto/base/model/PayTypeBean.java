package com.galdeto.base.model;

/**
 * A payment option: its label and type (1 balance, 2 WeChat, 3 friend pays).
 */
public class PayTypeBean {

    private String name;
    private int type;

    public PayTypeBean(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
