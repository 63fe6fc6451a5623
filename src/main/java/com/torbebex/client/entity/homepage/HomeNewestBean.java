/*
 * Models a list of newest home-page items for BaseDataT. Each DataBean carries a title, a cover
 * image, video, H5 and mini-program paths, button text, and a course name and url. Fields map to
 * JSON keys through Gson's @SerializedName, values come in through setters or deserialization, and
 * plain getters return them. The only logic is getId, which filters the id through
 * StringUtils.isNumber, plus three fields that start as empty strings instead of null.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeNewestBean extends BaseDataT<List<HomeNewestBean.DataBean>> {

    public static class DataBean {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        @SerializedName("coverImage")
        private String coverImage;
        @SerializedName("videoUrl")
        private String videoUrl;
        @SerializedName("h5Link")
        private String h5Link;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        @SerializedName("btnText")
        private String btnText;
        /**
         * extendString, courseUrl and courseName start as "", so until something assigns them
         * their getters return an empty string rather than null. The other String fields start as
         * null.
         */
        @SerializedName("extendString")
        private String extendString = "";
        @SerializedName("courseUrl")
        private String courseUrl = "";
        @SerializedName("courseName")
        private String courseName = "";

        public String getBtnText() {
            return btnText;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getH5Link() {
            return h5Link;
        }

        /**
         * Returns the stored id only when StringUtils.isNumber accepts it and otherwise returns
         * the string "0". A caller therefore never sees an id that isNumber rejects, and setId
         * followed by getId can return a different value than was set.
         */
        public String getId() {
            if (StringUtils.isNumber(id))
                return id;
            else
                return "0";
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }
        public String getTitle() {
            return title;
        }
        public String getVideoUrl() {
            return videoUrl;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setH5Link(String h5Link) {
            this.h5Link = h5Link;
        }

        /**
         * Stores the raw value without checking it; the numeric check happens later, in getId.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
