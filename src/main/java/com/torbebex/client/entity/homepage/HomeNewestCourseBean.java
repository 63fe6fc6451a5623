/*
 * Models a list of newest course entries for BaseDataT. Each DataBean holds a title, cover, link,
 * mini-program path, reservation and people counts, a live date and teacher details. Several
 * fields have Java names unlike their JSON keys, set through Gson's @SerializedName, so getters
 * follow the Java name while the wire format uses the key. getId passes the id through
 * StringUtils.isNumber and falls back to "0".
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeNewestCourseBean extends BaseDataT<List<HomeNewestCourseBean.DataBean>> {

    public static class DataBean {

        @SerializedName("id")
        private String id;
        @SerializedName("title")
        private String title;
        /**
         * The JSON key is cover, but the field and getter are named portrait. Likewise h5Link
         * lands in url, liveDate in date, lessonType in desc, teacherDesc in label and coverGauss
         * in teacherImg, so search by the key when tracing server data.
         */
        @SerializedName("cover")
        private String portrait;
        @SerializedName("h5Link")
        private String url;
        @SerializedName("miniprogramPath")
        private String miniprogramPath;
        /**
         * homeIcon and extendString default to an empty string, so their getters return "" rather
         * than null until assigned. The remaining String fields start as null.
         */
        @SerializedName("homeIcon")
        private String homeIcon ="";
        /**
         * reserved and people are primitive ints, so a missing value reads as 0 rather than null.
         */
        @SerializedName("reserved")
        private int reserved;
        @SerializedName("people")
        private int people;
        @SerializedName("timeString")
        private String timeString;
        /**
         * date is a long taken straight from the liveDate key; no unit or conversion is applied
         * here.
         */
        @SerializedName("liveDate")
        private long date;
        @SerializedName("lessonType")
        private String desc;
        @SerializedName("btnText")
        private String btnText;
        @SerializedName("extendString")
        private String extendString = "";
        @SerializedName("teacherDesc")
        private String label;
        @SerializedName("coverGauss")
        private String teacherImg;

        public String getBtnText() {
            return btnText;
        }

        public long getDate() {
            return date;
        }

        public String getDesc() {
            return desc;
        }

        public String getExtendString() {
            return extendString;
        }

        public String getHomeIcon() {
            return homeIcon;
        }

        /**
         * Returns id only if StringUtils.isNumber accepts it; otherwise it returns the fallback
         * "0", so the value given to setId is not always the value read back.
         */
        public String getId() {
            if (StringUtils.isNumber(id))
                return id;
            else
                return "0";
        }

        public String getLabel() {
            return label;
        }

        public String getMiniprogramPath() {
            return miniprogramPath;
        }

        public int getPeople() {
            return people;
        }

        public String getPortrait() {
            return portrait;
        }

        public int getReserved() {
            return reserved;
        }

        public String getTeacherImg() {
            return teacherImg;
        }

        public String getTimeString() {
            return timeString;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public void setBtnText(String btnText) {
            this.btnText = btnText;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExtendString(String extendString) {
            this.extendString = extendString;
        }

        public void setHomeIcon(String homeIcon) {
            this.homeIcon = homeIcon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setMiniprogramPath(String miniprogramPath) {
            this.miniprogramPath = miniprogramPath;
        }

        public void setPeople(int people) {
            this.people = people;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setReserved(int reserved) {
            this.reserved = reserved;
        }

        public void setTeacherImg(String teacherImg) {
            this.teacherImg = teacherImg;
        }

        public void setTimeString(String timeString) {
            this.timeString = timeString;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
