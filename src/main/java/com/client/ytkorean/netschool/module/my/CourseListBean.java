/*
 * Holds a reply with one DataBean that lists interest courses, each with an id, title, description
 * and cover image. Unlike the other beans here it has getters but no setters, so none of its
 * methods changes a value once the object exists.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

import java.util.List;

/**
 * A course list with the courses recommended beside it (the interest courses).
 */
public class CourseListBean extends BaseData {

    /**
     * Null when the reply holds no data. getData returns it as stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * getInterestCourses returns this list itself, so a caller that changes the returned list
         * changes this bean. The list is null when nothing filled it.
         */
        private List<InterestCoursesBean> interestCourses;

        public List<InterestCoursesBean> getInterestCourses() {
            return interestCourses;
        }

        public static class InterestCoursesBean {
            private long courseId;
            private String title;
            private String desc;
            private String coverImg;

            public long getCourseId() {
                return courseId;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getCoverImg() {
                return coverImg;
            }
        }
    }
}
