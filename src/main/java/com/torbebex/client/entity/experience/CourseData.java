/*
 * Nests a read-only DataBean with an integer ftype, image location, introduction text and practice
 * count. The outer class has no fields, so only the nested type carries data.
 */
package com.torbebex.client.entity.experience;

public class CourseData {
    public static class DataBean {
        private int ftype;
        private String imgUrl;
        private String introduction;
        private int practiceNumber;

        public int getFtype() {
            return ftype;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIntroduction() {
            return introduction;
        }

        public int getPracticeNumber() {
            return practiceNumber;
        }
    }
}
