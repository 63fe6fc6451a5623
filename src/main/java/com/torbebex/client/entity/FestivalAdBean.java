/*
 * Gson model for a response whose "data" object holds an id, a title, button text, a prize switch
 * and image, and jump targets; the top level extends BaseData and adds only that object.
 */
package com.torbebex.client.entity;

import com.client.ytkorean.library_base.module.BaseData;
import com.google.gson.annotations.SerializedName;

public class FestivalAdBean extends BaseData{

    /**
     * Stays null when the response has no "data" key, so callers must check it before reading.
     */
    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * id and title have no annotation and no setter, so only Gson fills them, matching JSON keys
     * by field name.
     */
    public static class DataBean {
        private int id;
        private String title;

        /**
         * button : 确定
         * prizeOpen : 1
         * jumpUrl :
         * miniprogramPath :
         */
        @SerializedName("extendString")
        private String extendString="";
        @SerializedName("button")
        private String button;
        /**
         * An int, so a missing or null prizeOpen reads as 0.
         */
        @SerializedName("prizeOpen")
        private int prizeOpen;
        @SerializedName("prizeImage")
        private String prizeImage;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public int getPrizeOpen() {
            return prizeOpen;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }

        public String getPrizeImage() {
            return prizeImage;
        }

        public void setPrizeImage(String prizeImage) {
            this.prizeImage = prizeImage;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        /**
         * Returns "" rather than null when the key is missing, because Gson builds the bean
         * through its no-arg constructor and keeps the initializer; an explicit JSON null still
         * yields null.
         */
        public String getExtendString() {
            return extendString;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }
    }
}
