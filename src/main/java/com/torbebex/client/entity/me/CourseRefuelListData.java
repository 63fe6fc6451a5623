/*
 * Its BaseDataT payload holds booking times, a type and a list of CourseRefuelsBean, and this file
 * also defines the row classes for a multi-type list adapter. Title, CourseRefuelsBean and Empty
 * implement MultiItemEntity and return the fixed item types 0, 1 and 2. That lets one list mix
 * group titles, bookings and placeholders, each drawn with the layout registered for its type.
 * Title is the only row class with a constructor.
 */
package com.torbebex.client.entity.me;

import com.chad.library.adapter.base.entity.MultiItemEntity;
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

        /** A booked course: item type 1 of the bookings list. */
        public static class CourseRefuelsBean implements MultiItemEntity {
            private String introduce;
            private String teacherImg;
            private String teacherName;
            private String title;
            /**
             * This type field is separate from getItemType; a booking with type 5 still reports
             * item type 1.
             */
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

            @Override
            public int getItemType() {
                // A constant, so no field value can move a booking into another row layout.
                return 1;
            }
        }

        /** The placeholder row between the groups: item type 2. */
        public static class Empty implements MultiItemEntity {
            @Override
            public int getItemType() {
                // Holds no state, so all instances are interchangeable.
                return 2;
            }
        }

        /** A group title: item type 0. */
        public static class Title implements MultiItemEntity {
            private String title;

            @Override
            public int getItemType() {
                return 0;
            }

            public String getTitle() {
                return title;
            }

            public Title(String title) {
                this.title = title;
            }
        }
    }
}
