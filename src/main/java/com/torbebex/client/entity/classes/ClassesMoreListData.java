/*
 * A course list in titled sections: data holds DataBeans, each a title with its list of
 * CoursesBean. Each course has feature text, an int ftype, an image url, a name, a jump url and a
 * participation value.
 */
package com.torbebex.client.entity.classes;

import java.util.List;

public class ClassesMoreListData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<CoursesBean> courses;
        private String title;

        public List<CoursesBean> getCourses() {
            return courses;
        }

        public String getTitle() {
            return title;
        }

        public static class CoursesBean {
            private String feature;
            private int ftype;
            private String imgUrl;
            /**
             * participation is an int here but a String in ClassesTopBean, so values from the two
             * beans need converting before they can be compared.
             */
            private int participation;
            private String name;
            private String jumpUrl;

            public String getFeature() {
                return feature;
            }

            public int getFtype() {
                return ftype;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getParticipation() {
                return participation;
            }

            public String getName() {
                return name;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
