/*
 * Holds one reply for the lesson to play. Its DataBean has the lesson and course ids, the lesson
 * index, a subtitle, the recording link and a collect flag, and all of them pass through setters
 * and getters unchanged.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * The lesson to play: its video and whether the user collected it.
 */
public class LessonPlayBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * id and courseId are longs, the same types the other lesson beans use, so ids can be
         * passed between them without conversion.
         */
        private long id;
        private long courseId;
        private int lessonsIndex;
        private String subTitle;
        /**
         * recordUrl is kept as text and not checked here. It is null if never set, so a player
         * reading it should expect that.
         */
        private String recordUrl;
        /**
         * isCollect is an int, not a boolean. The code here does not fix which number means
         * collected, so callers compare against the reply's values.
         */
        private int isCollect;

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

        public int getLessonsIndex() {
            return lessonsIndex;
        }

        public void setLessonsIndex(int lessonsIndex) {
            this.lessonsIndex = lessonsIndex;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

    }

}
