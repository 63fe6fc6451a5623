/*
 * Binds BaseDataT to a list of DataBean entries for the homework calendar. Each entry holds a date
 * string, a month number, a status code and a lesson name.
 */
package com.client.ytkorean.netschool.module.works;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * 作业日历
 */

public class WorkCalendarData extends BaseDataT<List<WorkCalendarData.DataBean>> {
    /**
     * A plain holder with no checks. The no-arg constructor leaves month and status at 0 and the
     * strings null, and the one-argument constructor sets only lessonName.
     */
    public static class DataBean {

        private String date;
        private int month;
        private int status;

        private String lessonName;//课程名字

        public DataBean() {
        }

        public String getDate() {
            return date;
        }

        public String getLessonName() {
            return lessonName;
        }

        public int getMonth() {
            return month;
        }

        public int getStatus() {
            return status;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setLessonName(String lessonName) {
            this.lessonName = lessonName;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public DataBean(String lessonName) {
            this.lessonName = lessonName;
        }
    }
}
