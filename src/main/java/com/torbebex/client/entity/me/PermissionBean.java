/*
 * Pairs a name with an allow flag; both are set once by the constructor and read through getters.
 */
package com.torbebex.client.entity.me;

public class PermissionBean {
    private boolean allow;
    private String desc;
    private String name;

    public boolean isAllow() {
        return allow;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public PermissionBean(String name, boolean allow) {
        this.name = name;
        this.allow = allow;
    }
}
