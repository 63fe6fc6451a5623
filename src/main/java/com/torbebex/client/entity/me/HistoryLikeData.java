/*
 * Maps a JSON response of an int code, a message and an array of liked-item records onto Java
 * objects through Gson reflection. Each array element becomes one HistoryLikeBean holding the
 * numeric ids, a long, and two strings, with absent keys left at Java defaults.
 */
package com.torbebex.client.entity.me;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryLikeData {

    @SerializedName(value = "code")
    private int code;
    @SerializedName(value = "msg")
    private String msg;
    /**
     * Null when "data" is missing or JSON null, while an empty JSON array gives an empty list, so
     * callers must handle both cases.
     */
    @SerializedName(value = "data")
    private List<HistoryLikeBean> data;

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
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's data.
     */
    public List<HistoryLikeBean> getData() {
        return data;
    }

    public void setData(List<HistoryLikeBean> data) {
        this.data = data;
    }

    /**
     * One element of the data array; int and long fields read 0 when their keys are missing, and
     * String fields read null.
     */
    public static class HistoryLikeBean {

        @SerializedName(value = "categories")
        private int categories;
        @SerializedName(value = "postId")
        private int postId;
        /**
         * Declared long rather than int, so values beyond the int range are kept whole.
         */
        @SerializedName(value = "likeDate")
        private long likeDate;
        @SerializedName(value = "title")
        private String title;
        @SerializedName(value = "postAuthorName")
        private String postAuthorName;
        /**
         * Primitive int, so a missing "type" key and an explicit 0 look the same.
         */
        @SerializedName(value = "type")
        private int type;

        public int getCategories() {
            return categories;
        }

        public void setCategories(int categories) {
            this.categories = categories;
        }

        public int getPostId() {
            return postId;
        }

        public void setPostId(int postId) {
            this.postId = postId;
        }

        public long getLikeDate() {
            return likeDate;
        }

        public void setLikeDate(long likeDate) {
            this.likeDate = likeDate;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPostAuthorName() {
            return postAuthorName;
        }

        public void setPostAuthorName(String postAuthorName) {
            this.postAuthorName = postAuthorName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
