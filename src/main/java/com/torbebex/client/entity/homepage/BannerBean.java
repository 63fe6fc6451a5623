/*
 * Describes one banner with images, texts, several integer kinds and ids, plus a wx string and a
 * miniprogramPath. All fields are read-only except dynamicType. It is Serializable, so Java
 * serialization can write it whole, and HomePagerData and BannerData both hold lists of it.
 */
package com.torbebex.client.entity.homepage;

import java.io.Serializable;

public class BannerBean implements Serializable {
    private int adType;
    private String btnText;
    /**
     * A raw string; nothing here parses or checks it, so readers must decode it themselves.
     */
    private String dynamicData;
    private int dynamicType;
    private String extendString;
    private String foregroundUrl;
    private int htmlId;
    private int id;
    private String imagePath;
    private String middleImageUrl;
    private String miniprogramPath;
    private int prizeOpen;
    private String title;
    private String wx;

    public int getAdType() {
        return adType;
    }

    public String getBtnText() {
        return btnText;
    }

    public String getDynamicData() {
        return dynamicData;
    }

    public int getDynamicType() {
        return dynamicType;
    }

    /**
     * The only setter; changing dynamicType leaves dynamicData unchanged.
     */
    public void setDynamicType(int dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getExtendString() {
        return extendString;
    }

    public String getForegroundUrl() {
        return foregroundUrl;
    }

    public int getHtmlId() {
        return htmlId;
    }

    public int getId() {
        return id;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getMiddleImageUrl() {
        return middleImageUrl;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public int getPrizeOpen() {
        return prizeOpen;
    }

    public String getTitle() {
        return title;
    }

    public String getWx() {
        return wx;
    }
}
