/*
 * Holds a reply that lists collected lessons as DataBean entries. Each entry is a flat record of
 * ids, times, int flags, a subtitle and a recording link for one lesson. Values go in through the
 * setters and come back unchanged through the getters, and nothing is computed from them. BaseData
 * carries whatever else the reply holds beside this list.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * The lessons of a course that the user collected.
 */
public class CollectLessonsBean extends BaseData {

    /**
     * Null until setData is called or the field is filled. getData returns this same list, not a
     * copy, so a caller that edits the returned list edits this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One collected lesson. The ids and the collect, start and end times are longs, so large ids
     * and millisecond timestamps fit without overflow. The code here does not fix what unit the
     * times are in.
     */
    public static class DataBean {

        private long id;
        private long courseId;
        private long sectionId;
        private int lessonsIndex;
        private String subTitle;
        private long collectTime;
        private long startDate;
        private long endDate;
        /**
         * Can be filled from an int through the setter below, or from text through the String
         * overload at the end of this class.
         */
        private int evaluate;
        private int isAuthorization;
        private int lessonType;
        private int domain;
        /**
         * status, lessonType, domain, isAuthorization and showPlayback are plain ints, and the
         * code here gives no meaning to their values. Callers compare them against whatever
         * numbers the reply uses.
         */
        private int status;
        private int showPlayback;
        private String recordUrl;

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

        public long getSectionId() {
            return sectionId;
        }

        public void setSectionId(long sectionId) {
            this.sectionId = sectionId;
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

        public long getCollectTime() {
            return collectTime;
        }

        public void setCollectTime(long collectTime) {
            this.collectTime = collectTime;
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

        public int getEvaluate() {
            return evaluate;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public int getIsAuthorization() {
            return isAuthorization;
        }

        public void setIsAuthorization(int isAuthorization) {
            this.isAuthorization = isAuthorization;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShowPlayback() {
            return showPlayback;
        }

        public void setShowPlayback(int showPlayback) {
            this.showPlayback = showPlayback;
        }

        public String getRecordUrl() {
            return recordUrl;
        }

        public void setRecordUrl(String recordUrl) {
            this.recordUrl = recordUrl;
        }

        /**
         * Parses the text with Integer.parseInt. For example, "3" sets evaluate to 3. null, an
         * empty string, "3.5" or a number beyond the int range throws NumberFormatException, and
         * evaluate keeps its old value.
         */
        public void setEvaluate(String evaluate) {
            this.evaluate = Integer.parseInt(evaluate);
        }
    }

}
