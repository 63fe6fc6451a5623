/*
 * Wraps a list of to-do cards. Each DataBean holds an id, a title, a type name, a creation time, a
 * numeric type and a status, plus the course, lesson and user work the card points to. Ids stay
 * strings, and status is the only field with a setter, so it alone can change after loading.
 */
package com.client.ytkorean.netschool.module.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * 待完成任务列表: the user's to-do cards (the homework home's type 2 rows). status 1 is read; type 1
 * goes to a lesson, 5 to a practice, 6 goes nowhere, the others to a homework.
 */
public class UserTaskList extends BaseDataT<List<UserTaskList.DataBean>> {

    public static class DataBean implements MultiItemEntity {
        private String id;
        private String title;
        private String typeName;
        private long createTime;
        private int type;
        private int status;
        private String courseId;
        private String courseName;
        private String lessonId;
        private String userWorkId;

        @Override
        public int getItemType() {
            // The value is 2 for every card, unlike UserClassList's 1, so cards and class rows can
            // sit in one multi-type adapter.
            return 2;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getLessonId() {
            return lessonId;
        }

        public String getUserWorkId() {
            return userWorkId;
        }
    }
}
