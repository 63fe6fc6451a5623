/*
 * Row holder built through one of three constructors, with desc, switchType and userIcon
 * changeable afterwards through setters.
 */
package com.torbebex.client.entity.me;

public class MyMenuBean {
    private String desc;
    private int hornRes;
    /**
     * Set only by the five-argument constructor; the other two constructors leave it at 0.
     */
    private int lineType;
    private int logoRes;
    private int switchType;
    private String tx;
    private String userIcon;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getHornRes() {
        return hornRes;
    }

    public int getLineType() {
        return lineType;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public int getSwitchType() {
        return switchType;
    }

    public void setSwitchType(int switchType) {
        this.switchType = switchType;
    }

    public String getTx() {
        return tx;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * Leaves desc and userIcon null, and lineType and switchType at 0.
     */
    public MyMenuBean(int logoRes, String tx) {
        this.logoRes = logoRes;
        this.tx = tx;
    }

    public MyMenuBean(int logoRes, String tx, String desc) {
        this.logoRes = logoRes;
        this.tx = tx;
        this.desc = desc;
    }

    /**
     * Delegates to the three-argument constructor first, so logoRes, tx and desc are set before
     * userIcon and lineType. For example, (7, "Help", null, "a.png", 1) gives desc null and
     * lineType 1.
     */
    public MyMenuBean(int logoRes, String tx, String desc, String userIcon, int lineType) {
        this(logoRes, tx, desc);
        this.userIcon = userIcon;
        this.lineType = lineType;
    }
}
