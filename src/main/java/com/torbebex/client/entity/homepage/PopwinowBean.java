/*
 * Gson model for a response of code, msg and a list of data entries, each carrying image,
 * background and foreground URLs, button text, a jump type with targets, prizeOpen and int
 * settings. getData never returns null: a missing list is replaced by an empty ArrayList that is
 * stored, so callers can iterate without a null check.
 */
package com.torbebex.client.entity.homepage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PopwinowBean{

    /**
     * A missing or null code reads as 0.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Null after parsing if the response has no "data" key or sends null; getData repairs that on
     * first read.
     */
    @SerializedName("data")
    private List<DataBean> data;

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

    /**
     * Lazily fills a null list with a new ArrayList and keeps it, so repeat calls return the same
     * list and items added to it stay in the bean. Example: a response without data gives size 0
     * on the first call, and after add(x) a second call gives size 1.
     */
    public List<DataBean> getData() {
        if (data != null) {
            return data;
        }
        data = new ArrayList<>();
        return data;
    }

    /**
     * Passing null is allowed; the next getData call then creates a fresh empty list instead of
     * returning null.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Ints default to 0 and Strings to null when keys are missing, except extendString,
     * backgroundUrl and foregroundUrl, which start as empty strings because Gson uses the no-arg
     * constructor and keeps those initializers.
     */
    public static class DataBean {
        /**
         * extendString :
         * id : 7
         * browse : 0
         * btnText : 点击下载
         * htmlId : 0
         * wx :
         * type : 3
         * postId : 0
         * residenceTime : 5
         * jumpType : 1
         * number : 0
         * windowTime : 0
         * miniprogramId : 0
         * miniprogramPath :
         */
        @SerializedName("extendString")
        private String extendString = "";
        @SerializedName("id")
        private int id;
        @SerializedName("browse")
        private int browse;
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("htmlId")
        private int htmlId;
        @SerializedName("wx")
        private String wx;
        @SerializedName("imageUrl")
        private String imageUrl;
        @SerializedName("type")
        private int type;
        @SerializedName("postId")
        private int postId;
        /**
         * residenceTime is an int with no unit fixed here; the sample comment shows 5.
         */
        @SerializedName("residenceTime")
        private int residenceTime;
        /**
         * jumpType is stored raw; nothing here decides between jumpUrl, htmlId and the miniprogram
         * fields.
         */
        @SerializedName("jumpType")
        private int jumpType;
        @SerializedName("jumpUrl")
        private String jumpUrl;
        @SerializedName("number")
        private int number;
        @SerializedName("windowTime")
        private int windowTime;
        @SerializedName("miniprogramId")
        private int miniprogramId;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        /**
         * prizeOpen, backgroundUrl and foregroundUrl are the fields this entry adds over
         * FirstPopwinowBean.DataBean, whose other keys it shares; prizeOpen, an int, reads 0 when
         * absent.
         */
        @SerializedName("prizeOpen")
        private int prizeOpen;
        @SerializedName("backgroundUrl")
        private String backgroundUrl = "";  // 背景
        @SerializedName("foregroundUrl")
        private String foregroundUrl = "";  //前景
        public int getPrizeOpen() {
            return prizeOpen;
        }

        public void setPrizeOpen(int prizeOpen) {
            this.prizeOpen = prizeOpen;
        }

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

        public int getHtmlId() {
            return htmlId;
        }

        public void setHtmlId(int htmlId) {
            this.htmlId = htmlId;
        }

        public int getJumpType() {
            return jumpType;
        }

        public void setJumpType(int jumpType) {
            this.jumpType = jumpType;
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

        /**
         * Returns "" rather than null when the response lacks backgroundUrl, so string checks need
         * no null guard unless the JSON sends null explicitly.
         */
        public String getBackgroundUrl() {
            return backgroundUrl;
        }

        public void setBackgroundUrl(String backgroundUrl) {
            this.backgroundUrl = backgroundUrl;
        }

        public String getForegroundUrl() {
            return foregroundUrl;
        }

        public void setForegroundUrl(String foregroundUrl) {
            this.foregroundUrl = foregroundUrl;
        }
    }
}
