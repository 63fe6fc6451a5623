/*
 * Response model with code, msg, traceId and a list of entries. Each entry holds two text fields,
 * an audio URL, a creation time, an id, a collect flag and a uid. With no @SerializedName
 * annotations, the JSON keys must match the field names exactly. Entries implement
 * MultiItemEntity, so a multi-type adapter from BaseRecyclerViewAdapterHelper can choose a layout
 * by item type.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class CollectorTalkData{

    private int code;
    private String msg;
    private String traceId;
    /**
     * Nothing initializes this list, so it stays null when the response has no data key.
     */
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

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements MultiItemEntity {
        private String audioUrl;
        private String chineseContent;
        private String content;
        /**
         * Kept as a long with no conversion or formatting applied in this class.
         */
        private long createTime;
        private int id;
        /**
         * An int flag rather than a boolean. The class applies no mapping to its values.
         */
        private int isCollect;
        private String uid;

        public String getAudioUrl() {
            return audioUrl;
        }

        public void setAudioUrl(String audioUrl) {
            this.audioUrl = audioUrl;
        }

        public String getChineseContent() {
            return chineseContent;
        }

        public void setChineseContent(String chineseContent) {
            this.chineseContent = chineseContent;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        /**
         * Returns the constant 8 for every entry, so an adapter mixing entity types must register
         * this layout under type 8, and any other type that also returns 8 gets the same layout.
         */
        @Override
        public int getItemType() {
            return 8;
        }
    }
}
