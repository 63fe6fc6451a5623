/*
 * Models a reply whose data is a list of DataBean entries, each describing one lesson with status
 * codes, a link, text, timing and ids. Like Complete1v1Bean, it does not extend BaseDataT and so
 * holds its own code, msg, success and traceId. Every member is a plain field with a getter and
 * setter, and nothing here validates, converts or links one field to another.
 */
package com.client.ytkorean.netschool.module.my;

import java.util.List;

public class Future1v1Bean {


    private int code;
    private String msg;
    private boolean success;
    private String traceId;
    /**
     * Null until set; a null list and an empty one are both possible and mean different states to
     * a caller.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getTraceId() {
        return traceId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public static class DataBean {
        /**
         * cancelStatus, courseStatus and teacherComment are raw ints with no mapping here, so the
         * meaning of each value lives in the callers.
         */
        private int cancelStatus;
        private int courseStatus;
        private String courseUrl;
        private String describe;
        private int domain;
        /**
         * Times are long, so values above int's limit of 2,147,483,647 fit without overflow. No
         * unit is fixed here, and endTime is not checked to be after startTime.
         */
        private long endTime;
        private String icon;
        private int lessonId;
        /**
         * Kept apart from startTime and endTime; nothing computes one from the others, so they can
         * disagree.
         */
        private int lessonMinute;
        private String name;
        /**
         * Boolean property, so its getter is isOngoing rather than getOngoing; the value is
         * stored, not worked out from startTime and endTime.
         */
        private boolean ongoing;
        private long startTime;
        private String subjectName;
        private int teacherComment;
        private int tid;
        private String username;

        public int getCancelStatus() {
            return cancelStatus;
        }

        public int getCourseStatus() {
            return courseStatus;
        }

        public String getCourseUrl() {
            return courseUrl;
        }

        public String getDescribe() {
            return describe;
        }

        public int getDomain() {
            return domain;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getIcon() {
            return icon;
        }

        public int getLessonId() {
            return lessonId;
        }

        public int getLessonMinute() {
            return lessonMinute;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getTeacherComment() {
            return teacherComment;
        }

        public int getTid() {
            return tid;
        }

        public String getUsername() {
            return username;
        }

        public boolean isOngoing() {
            return ongoing;
        }

        public void setCancelStatus(int cancelStatus) {
            this.cancelStatus = cancelStatus;
        }

        public void setCourseStatus(int courseStatus) {
            this.courseStatus = courseStatus;
        }

        public void setCourseUrl(String courseUrl) {
            this.courseUrl = courseUrl;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setDomain(int domain) {
            this.domain = domain;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLessonId(int lessonId) {
            this.lessonId = lessonId;
        }

        public void setLessonMinute(int lessonMinute) {
            this.lessonMinute = lessonMinute;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setTeacherComment(int teacherComment) {
            this.teacherComment = teacherComment;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
