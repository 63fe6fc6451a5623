package com.client.ytkorean.netschool.module.works;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * 某天的作业: the works of one day in a class, each a row of the homework list and the work a detail
 * page opens.
 */
public class UserDayWorkData extends BaseDataT<List<UserDayWorkData.DataBean>> {

    public static class DataBean {
        private String userWorkId;
        private String workId;
        private String workName;
        private String courseName;
        private String lessonName;
        private String deadline;
        private int status;
        // A plan is a work not yet handed out: its detail is not shown
        private boolean plan;

        public DataBean(String userWorkId, String workName) {
            this.userWorkId = userWorkId;
            this.workName = workName;
        }

        public DataBean(String userWorkId, String workName, boolean plan) {
            this(userWorkId, workName);
            this.plan = plan;
        }

        public String getUserWorkId() {
            return userWorkId;
        }

        public String getWorkId() {
            return workId;
        }

        public String getWorkName() {
            return workName;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLessonName() {
            return lessonName;
        }

        public String getDeadline() {
            return deadline;
        }

        public int getStatus() {
            return status;
        }

        public boolean isPlan() {
            return plan;
        }
    }
}
