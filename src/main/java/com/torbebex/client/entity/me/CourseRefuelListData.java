package com.torbebex.client.entity.me;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class CourseRefuelListData extends BaseDataT<CourseRefuelListData.DataBean> {
    public static class DataBean {
        private long appointmentTime;
        private List<CourseRefuelsBean> courseRefuels;
        private long endTime;
        private long startTime;
        private int type;

        public long getAppointmentTime() {
            return appointmentTime;
        }

        public List<CourseRefuelsBean> getCourseRefuels() {
            return courseRefuels;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getType() {
            return type;
        }

        public static class CourseRefuelsBean {
            private String introduce;
            private String teacherImg;
            private String teacherName;
            private String title;
            private int type;

            public String getIntroduce() {
                return introduce;
            }

            public String getTeacherImg() {
                return teacherImg;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }
        }

        public static class Empty {
        }

        public static class Title {
            private String title;

            public String getTitle() {
                return title;
            }

            public Title(String title) {
                this.title = title;
            }
        }
    }
}
