/*
 * Gson model for a response of code, msg and one data object. The object describes an entry with
 * an image URL, button text, a jump type with URL, htmlId and miniprogram id and path as targets,
 * and several int settings such as residenceTime and windowTime. Unlike PopwinowBean, which
 * returns a list and replaces a null one, this bean hands back data as a single object and does no
 * null handling of its own.
 */
package com.torbebex.client.entity.homepage;

import com.google.gson.annotations.SerializedName;

public class FirstPopwinowBean {

    /**
     * A missing or null code reads as 0, so 0 can't be told apart from an absent code.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null when the key is absent; getData returns it unchanged, so callers must check it.
     */
    @SerializedName("data")
    private DataBean data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every int field here falls back to 0, and every String field except extendString to null,
     * when its key is missing, since Gson starts from the no-arg constructor's defaults.
     */
    public static class DataBean {
        /**
         * id : 1
         * type : 8
         * jumpUrl : www.baidu.com
         */
        @SerializedName("browse")
        private int browse;
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("htmlId")
        private int htmlId;
        @SerializedName("id")
        private int id;
        @SerializedName("imageUrl")
        private String imageUrl;
        /**
         * Kept as a raw int; this class maps no value to a meaning, so callers decide whether
         * jumpUrl, htmlId or the miniprogram fields apply.
         */
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("miniprogramId")
        private int miniprogramId;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        @SerializedName("number")
        private int number;
        @SerializedName("postId")
        private int postId;
        /**
         * residenceTime and windowTime are plain ints with no unit fixed by this class.
         */
        @SerializedName("residenceTime")
        private int residenceTime;
        @SerializedName("type")
        private int type;
        @SerializedName("windowTime")
        private int windowTime;
        @SerializedName("wx")
        private String wx;
        /**
         * Initialized to "" so a missing key reads as empty; an explicit JSON null still
         * overwrites it with null.
         */
        @SerializedName("extendString")
        private String extendString = "";

        /**
         * These accessors return and replace fields directly, with no validation or defaults
         * beyond those on the fields.
         */
        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public int getMiniprogramId() {
            return miniprogramId;
        }

        public void setMiniprogramId(int miniprogramId) {
            this.miniprogramId = miniprogramId;
        }

        public String getBtnText() {
            return btnText;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public String getWx() {
            return wx;
        }

        public void setWx(String wx) {
            this.wx = wx;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
        }

        public int getHtmlId() {
            return htmlId;
        }

        public void setHtmlId(int htmlId) {
            this.htmlId = htmlId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public int getResidenceTime() {
            return residenceTime;
        }

        public void setResidenceTime(int residenceTime) {
            this.residenceTime = residenceTime;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getWindowTime() {
            return windowTime;
        }

        public void setWindowTime(int windowTime) {
            this.windowTime = windowTime;
        }

        public String getExtendString() {
            return extendString;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }
    }
}
