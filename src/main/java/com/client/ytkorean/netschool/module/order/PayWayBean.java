package com.client.ytkorean.netschool.module.order;

/**
 * A way to pay: its name and icon.
 */
public class PayWayBean {
    private String name;
    private int icon;

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
