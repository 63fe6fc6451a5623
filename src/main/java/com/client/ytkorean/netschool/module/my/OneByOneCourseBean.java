/*
 * Holds the list of my one-to-one lessons. Each DataBean is one booked lesson with a lesson id,
 * tid, username and icon, start and end times, a course link, comment and cancel flags, a domain,
 * a subject name, an ongoing flag and a list of subjects. Entries implement Serializable, so one
 * lesson can be written and read back whole with Java serialization. Nothing is computed, and
 * values pass through setters and getters unchanged.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;
import java.io.Serializable;
import java.util.List;

/**
 * My 1-to-1 lessons booked with a teacher: when, with whom, the room's link, and whether a cancel is pending.
 */
public class OneByOneCourseBean extends BaseData {

    /**
     * Null until set. The getter returns this same list, not a copy.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable needs every non-transient field to be serializable as well. If the subjects
     * element type is not, writing an entry whose subjects list holds items throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * lessonId and tid are longs, so large ids fit without overflow.
         */
        private long lessonId;
        private long tid;
        private String username;
        private String icon;
        /**
         * startDate and endDate are longs stored as received. Nothing here checks that endDate
         * comes after startDate.
         */
        private long startDate;
        private long endDate;
        /**
         * courseUrl is kept as text and not checked. It is null when never set.
         */
        private String courseUrl;
        /**
         * teacherComment, cancelStatus and domain are plain ints whose values the code here does
         * not interpret.
         */
        private int teacherComment;
        private int cancelStatus;
        private int domain;
        private String subjectName;
        /**
         * ongoing is stored as received and is not worked out from startDate and endDate here, so
         * it can disagree with the times.
         */
        private boolean ongoing;
        // the teacher's subjects, offered when the lesson is moved
        private List<TeachersListBean.DataBean.SubjectsBean> subjects;

        public long getLessonId() {
            return lessonId;
        }

        public void setLessonId(long lessonId) {
            this.lessonId = lessonId;
        }

        public long getTid() {
            return tid;
        }

        public void setTid(long tid) {
            this.tid = tid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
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

        public String getCourseUrl() {
            return courseUrl;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public int getTeacherComment() {
            return teacherComment;
        }

        public void setTeacherComment(int teacherComment) {
            this.teacherComment = teacherComment;
        }

        public int getCancelStatus() {
            return cancelStatus;
        }

        public void setCancelStatus(int cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public int getDomain() {
            return domain;
        }

        public void setDomain(int domain) {
            this.domain = domain;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public boolean isOngoing() {
            return ongoing;
        }

        public void setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
        }

        /**
         * Returns the stored list itself, and null until set.
         */
        public List<TeachersListBean.DataBean.SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<TeachersListBean.DataBean.SubjectsBean> subjects) {
            this.subjects = subjects;
        }

    }

}
