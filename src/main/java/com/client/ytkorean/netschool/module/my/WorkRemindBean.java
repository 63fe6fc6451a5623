/*
 * Holds a homework reminder returned by the server. BaseDataT wraps a single DataBase record with
 * work and course ids, a reminder flag and its message.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

public class WorkRemindBean extends BaseDataT<WorkRemindBean.DataBase> {

    public static class DataBase {
        @SerializedName("workId")
        private String workId;
        /**
         * Initialised to false and an empty string. A response that omits these keys therefore
         * reads as no reminder with empty text, not a null message.
         */
        @SerializedName("isWorkRemind")
        private boolean isWorkRemind = false;
        @SerializedName("remindMsg")
        private String remindMsg = "";
        private String courseId;
        private String courseName;
        private int type;

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getRemindMsg() {
            return remindMsg;
        }

        public int getType() {
            return type;
        }

        public String getWorkId() {
            return workId;
        }

        public boolean isWorkRemind() {
            return isWorkRemind;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setRemindMsg(String remindMsg) {
            this.remindMsg = remindMsg;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public void setWorkRemind(boolean workRemind) {
            isWorkRemind = workRemind;
        }
    }
}
