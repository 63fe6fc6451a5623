/*
 * Holds the list of my courses. Each DataBean pairs a hiddenTime flag with one DataSubBean that
 * describes a lesson of the course: ids, titles, dates, int type flags, an extension count and an
 * expiry time. Both nested classes implement Serializable, so a single entry can be written and
 * read back with Java serialization. The outer MyCourseBean does not implement Serializable.
 * DataSubBean is also the element type of MyExpiredCourseBean's list, so a change to its fields
 * changes what both replies can carry.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.io.Serializable;
import java.util.List;

/**
 * My courses, each with the lesson that is next (or was last) in it.
 */
public class MyCourseBean extends BaseData {

    /**
     * Null until set. The getter returns this same list, so edits through it show here.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable with no serialVersionUID, so Java derives one from the class shape. Adding,
     * removing or retyping a field changes that id, and copies written before the change then fail
     * to read back.
     */
    public static class DataBean implements Serializable {

        /**
         * This hiddenTime and the one on DataSubBean are separate fields that are set separately,
         * and nothing here keeps the two equal.
         */
        private boolean hiddenTime;
        /**
         * Holds a single DataSubBean, not a list. For the serializable entry to be written, this
         * field's class must be Serializable too, which it is.
         */
        private DataSubBean lessons;

        public boolean isHiddenTime() {
            return hiddenTime;
        }

        public void setHiddenTime(boolean hiddenTime) {
            this.hiddenTime = hiddenTime;
        }

        public DataSubBean getLessons() {
            return lessons;
        }

        public void setLessons(DataSubBean lessons) {
            this.lessons = lessons;
        }

        /**
         * Also the element type of MyExpiredCourseBean's data list, so both lists hold the same
         * shape of record.
         */
        public static class DataSubBean implements Serializable {

            private long id;
            private long courseId;
            private String title;
            private String subTitle;
            private long startDate;
            private long endDate;
            /**
             * showType, lessonType and domain are plain ints whose values the code here does not
             * interpret.
             */
            private int showType;
            private int lessonType;
            private int domain;
            /**
             * lengthenNum and expireTime are stored as received. Nothing here compares expireTime
             * with the current time or lowers lengthenNum when an extension is used.
             */
            private int lengthenNum;
            private long expireTime;
            private boolean hiddenTime;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public long getCourseId() {
                return courseId;
            }

            public void setCourseId(long courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubTitle() {
                return subTitle;
            }

            public void setSubTitle(String subTitle) {
                this.subTitle = subTitle;
            }

            public long getStartDate() {
                return startDate;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public long getEndDate() {
                return endDate;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public int getLessonType() {
                return lessonType;
            }

            public void setLessonType(int lessonType) {
                this.lessonType = lessonType;
            }

            public int getDomain() {
                return domain;
            }

            public void setDomain(int domain) {
                this.domain = domain;
            }

            public int getLengthenNum() {
                return lengthenNum;
            }

            public void setLengthenNum(int lengthenNum) {
                this.lengthenNum = lengthenNum;
            }

            public long getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(long expireTime) {
                this.expireTime = expireTime;
            }

            public boolean isHiddenTime() {
                return hiddenTime;
            }

            public void setHiddenTime(boolean hiddenTime) {
                this.hiddenTime = hiddenTime;
            }

        }

    }

}
