/*
 * Gson model of a response with code, msg and data, where data is a list of
 * AudioListPublicData.DataBean.FrameRecordingsBean items. The nested DataBean is a separate flat
 * record type with its own fields, each bound to the JSON key of the same name.
 */
package com.torbebex.client.entity.speakhot;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpeakHotRecordData {

    /**
     * code and msg are taken from the JSON as sent; this class gives no meaning to particular code
     * values.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    /**
     * Gson builds one FrameRecordingsBean per array element, because that is the declared element
     * type. A response without the data key leaves this null, so getData() returns null.
     */
    @SerializedName("data")
    private List<AudioListPublicData.DataBean.FrameRecordingsBean> data;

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

    public List<AudioListPublicData.DataBean.FrameRecordingsBean> getData() {
        return data;
    }

    public void setData(List<AudioListPublicData.DataBean.FrameRecordingsBean> data) {
        this.data = data;
    }

    /**
     * Not referenced by the data field above; each of its fields maps to its SerializedName key,
     * and an absent key leaves an int or long at 0 and a String at null.
     */
    public static class DataBean {

        @SerializedName("id")
        private int id;
        @SerializedName("uid")
        private String uid;
        @SerializedName("frameId")
        private int frameId;
        @SerializedName("recordingUrl")
        private String recordingUrl;
        @SerializedName("likeNum")
        private int likeNum;
        /**
         * newest is kept as the int sent; no value of it is interpreted here.
         */
        @SerializedName("newest")
        private int newest;
        /**
         * Declared long, so values beyond the int range parse without loss.
         */
        @SerializedName("createTime")
        private long createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public int getFrameId() {
            return frameId;
        }

        public void setFrameId(int frameId) {
            this.frameId = frameId;
        }

        public String getRecordingUrl() {
            return recordingUrl;
        }

        public void setRecordingUrl(String recordingUrl) {
            this.recordingUrl = recordingUrl;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getNewest() {
            return newest;
        }

        public void setNewest(int newest) {
            this.newest = newest;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }
    }
}
