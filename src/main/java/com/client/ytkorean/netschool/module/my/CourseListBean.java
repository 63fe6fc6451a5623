package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * 课程中心的课程列表：兴趣课
 */
public class CourseListBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<InterestCoursesBean> interestCourses;

        public List<InterestCoursesBean> getInterestCourses() {
            return interestCourses;
        }

        public void setInterestCourses(List<InterestCoursesBean> interestCourses) {
            this.interestCourses = interestCourses;
        }

        public static class InterestCoursesBean {

            private long courseId;
            private String title;
            private String desc;
            private String coverImg;

            public long getCourseId() {
                return courseId;
            }

            public void setCourseId(long courseId) {
                this.courseId = courseId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getCoverImg() {
                return coverImg;
            }

            public void setCoverImg(String coverImg) {
                this.coverImg = coverImg;
            }
        }
    }
}
