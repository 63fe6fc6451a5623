/*
 * Models a public course listing response on its own rather than through BaseDataT, with top-level
 * code, msg and data fields mapped by Gson. data holds a total and a list of CurriculumVideosBean
 * rows, each a grid item for a multi-type list. Only getNewCover computes anything, choosing a
 * cover image from two fields.
 */
package com.torbebex.client.entity.classes;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PublicCourseBean {

    /**
     * code and msg are returned as read, and data is null when the response has no data key.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private DataBean data;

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


        /**
         * total is its own JSON value, not derived from curriculumVideos, and it is never compared
         * with the list size here.
         */
        @SerializedName("total")
        private int total;
        /**
         * The list is null, not empty, when the key is missing from the response.
         */
        @SerializedName("curriculumVideos")
        private List<CurriculumVideosBean> curriculumVideos;

        public List<CurriculumVideosBean> getCurriculumVideos() {
            return curriculumVideos;
        }

        public int getTotal() {
            return total;
        }

        public void setCurriculumVideos(List<CurriculumVideosBean> curriculumVideos) {
            this.curriculumVideos = curriculumVideos;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Each video row implements MultiItemEntity and always reports the grid course type,
         * whatever its type or hot values are.
         */
        public static class CurriculumVideosBean implements MultiItemEntity {

            @SerializedName("id")
            private int id;
            @SerializedName("title")
            private String title;
            @SerializedName("newCover")
            private String newCover;
            @SerializedName("viceTitle")
            private String viceTitle;
            @SerializedName("duration")
            private int duration;
            @SerializedName("type")
            private int type;
            @SerializedName("playTimes")
            private int playTimes;
            @SerializedName("videoImg")
            private String videoImg;
            /**
             * hot is a raw int with no boolean helper, unlike the isX methods of
             * CourseInfoBean.DataBean.
             */
            @SerializedName("hot")
            private int hot;

            public int getDuration() {
                return duration;
            }

            public int getHot() {
                return hot;
            }

            public int getId() {
                return id;
            }

            @Override
            public int getItemType() {
                return MainCourseData.CourseMultiItem.TYPE_GRID_COURSE;
            }

            // falls back to videoImg when no newCover is set
            public String getNewCover() {
                // Example: newCover "" and videoImg "b.png" gives "b.png". newCover null and
                // videoImg null gives null, so callers still need a null check.
                return TextUtils.isEmpty(newCover)?videoImg:newCover;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public String getViceTitle() {
                return viceTitle;
            }

            /**
             * Returns the raw videoImg even when newCover is set, unlike getNewCover.
             */
            public String getVideoImg() {
                return videoImg;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Setting null or "" makes getNewCover fall back to videoImg.
             */
            public void setNewCover(String newCover) {
                this.newCover = newCover;
            }

            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setViceTitle(String viceTitle) {
                this.viceTitle = viceTitle;
            }

            public void setVideoImg(String videoImg) {
                this.videoImg = videoImg;
            }
        }
    }
}
