/*
 * Wraps a list of classes, each a DataBean that names a course and a work, gives the time it opens
 * and its workType, and carries four counts: waiting, submitted, planned and practice. Only the
 * counts lack setters. Because DataBean is Serializable, a whole row can be written into a Bundle
 * or an Intent extra.
 */
package com.client.ytkorean.netschool.module.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The user's classes with their homework counts (the homework home's type 1 rows), and the class a
 * homework page is opened for.
 */
public class UserClassList extends BaseData {

    /**
     * Null until set, so a missing list and an empty one are separate cases for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializable needs every field to be serializable as well; today all of them are Strings or
     * ints, so a new field of another type must keep to that.
     */
    public static class DataBean implements MultiItemEntity, Serializable {
        private String courseId;
        private String name;
        private String workId;
        private String userWorkId;
        private String openTime;
        private int workType;
        private int waitNumber;
        private int submitNumber;
        private int planNumber;
        private int practiceNumber;

        @Override
        public int getItemType() {
            // The value is 1 for every class row, unlike the 2 that UserTaskList returns, so both
            // kinds of row can share one multi-type adapter.
            return 1;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getWorkId() {
            return workId;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }

        public String getUserWorkId() {
            return userWorkId;
        }

        public void setUserWorkId(String userWorkId) {
            this.userWorkId = userWorkId;
        }

        public String getOpenTime() {
            return openTime;
        }

        public void setOpenTime(String openTime) {
            this.openTime = openTime;
        }

        public int getWorkType() {
            return workType;
        }

        public void setWorkType(int workType) {
            this.workType = workType;
        }

        public int getWaitNumber() {
            return waitNumber;
        }

        public int getSubmitNumber() {
            return submitNumber;
        }

        public int getPlanNumber() {
            return planNumber;
        }

        public int getPracticeNumber() {
            return practiceNumber;
        }
    }
}
