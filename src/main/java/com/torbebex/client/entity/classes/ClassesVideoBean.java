/*
 * Response with a list of video series. Each DataBean holds a background image url, a course
 * count, an id, a jump url, a label and a title, plus a list of DefaultCoursesBean, a list of
 * FamilysBean and a SaveVideoPlaiedStatus. Only familys, status and title have setters, so only
 * those three can change after the bean is filled.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ClassesVideoBean extends BaseDataT<List<ClassesVideoBean.DataBean>> {
    public static class DataBean {
        private String backImgUrl;
        private int courseSize;
        private List<DefaultCoursesBean> defaultCourses;
        private List<FamilysBean> familys;
        private int id;
        private String jumpUrl;
        private String label;
        /**
         * The one field whose type comes from this package rather than being a nested bean;
         * setStatus replaces it.
         */
        private SaveVideoPlaiedStatus status;
        private String title;

        public String getBackImgUrl() {
            return backImgUrl;
        }

        public int getCourseSize() {
            return courseSize;
        }

        public List<DefaultCoursesBean> getDefaultCourses() {
            return defaultCourses;
        }

        public List<FamilysBean> getFamilys() {
            return familys;
        }

        public void setFamilys(List<FamilysBean> familys) {
            this.familys = familys;
        }

        public int getId() {
            return id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getLabel() {
            return label;
        }

        public SaveVideoPlaiedStatus getStatus() {
            return status;
        }

        public void setStatus(SaveVideoPlaiedStatus status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * A default course: an id, a label and an int watchVip.
         */
        public static class DefaultCoursesBean {
            private int id;
            private String label;
            private int watchVip;

            public int getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            public int getWatchVip() {
                return watchVip;
            }
        }

        /**
         * Same shape as ClassesVideoListBean.DataBean.FamilysBean but a separate type, so a list
         * of one cannot be assigned to a field of the other.
         */
        public static class FamilysBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
