/*
 * Holds a teacher's bookable time slots, each with an id, a start and an end time stored as long
 * values, and a status code explained on its field.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * 老师的可约时间段
 */
public class TeacherTimeBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        /**
         * Kept as a long, which is wide enough for a millisecond timestamp; nothing here checks
         * that endTime comes after startTime.
         */
        private long startTime;
        private long endTime;
        /** 1 free, 2 taken by another student, 3 reserved by this user, 0 not bookable. */
        private int status;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Accepts any int; codes outside 0 to 3 are not rejected.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
