/*
 * Holds camera beauty settings: three integer effect levels plus a camera-facing flag and a
 * quick-beauty flag. All of them go through plain getters and setters, and no setter checks a
 * range.
 */
package com.client.ytkorean.netschool.module.livecourse;

/**
 * 美颜Bean
 */
public class BeautyBean {
    private int buffing;//磨皮
    private int whitening;//美白
    private int ruddy;//红润

    /**
     * Defaults to true, so a new bean starts with the front camera selected, while quick beauty
     * starts off and the three levels start at 0.
     */
    private boolean isFront = true;//前置或者后置
    private boolean isQuickBeauty = false;//一键美颜

    public int getBuffing() {
        return buffing;
    }

    public int getRuddy() {
        return ruddy;
    }

    public int getWhitening() {
        return whitening;
    }

    public boolean isFront() {
        return isFront;
    }

    public boolean isQuickBeauty() {
        return isQuickBeauty;
    }

    public void setBuffing(int buffing) {
        this.buffing = buffing;
    }

    public void setFront(boolean front) {
        isFront = front;
    }

    public void setQuickBeauty(boolean quickBeauty) {
        isQuickBeauty = quickBeauty;
    }

    public void setRuddy(int ruddy) {
        this.ruddy = ruddy;
    }

    public void setWhitening(int whitening) {
        this.whitening = whitening;
    }
}
