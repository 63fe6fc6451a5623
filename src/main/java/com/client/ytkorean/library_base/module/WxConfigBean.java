/*
 * Maps a JSON response made of code, data and msg onto Java objects via Gson SerializedName keys,
 * with the configuration held in the nested DataBean. Both classes are plain mutable holders whose
 * getters and setters neither check nor convert values. GetWxConfigEvent carries a DataBean taken
 * from this class. Missing keys leave numbers at 0 and strings null, except extendString.
 */
package com.client.ytkorean.library_base.module;

import com.google.gson.annotations.SerializedName;

public class WxConfigBean {

    @SerializedName("code")
    private int code;
    /**
     * Null when the response has no data key.
     */
    @SerializedName("data")
    private DataBean data;
    @SerializedName("msg")
    private String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        @SerializedName("baseImage")
        private String baseImage;
        /**
         * Package-private and unannotated, so Gson reads it from the key eventKey under default
         * naming.
         */
        String eventKey;
        /**
         * Stays empty when Gson builds DataBean through its no-argument constructor and the key is
         * absent; an explicit JSON null still sets it to null.
         */
        @SerializedName("extendString")
        private String extendString = "";
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        @SerializedName("refluxType")
        private int refluxType;
        @SerializedName("topImage")
        private String topImage;
        @SerializedName("wxNum")
        private String wxNum;
        /**
         * Filled from the wxText key, not wxTips.
         */
        @SerializedName("wxText")
        private String wxTips;

        public String getBaseImage() {
            return baseImage;
        }

        public String getEventKey() {
            return eventKey;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getRefluxType() {
            return refluxType;
        }

        public String getTopImage() {
            return topImage;
        }

        public String getWxNum() {
            return wxNum;
        }

        public String getWxTips() {
            return wxTips;
        }

        public void setBaseImage(String baseImage) {
            this.baseImage = baseImage;
        }

        public void setEventKey(String eventKey) {
            this.eventKey = eventKey;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setRefluxType(int refluxType) {
            this.refluxType = refluxType;
        }

        public void setTopImage(String topImage) {
            this.topImage = topImage;
        }

        public void setWxNum(String wxNum) {
            this.wxNum = wxNum;
        }

        public void setWxTips(String wxTips) {
            this.wxTips = wxTips;
        }

    }
}
