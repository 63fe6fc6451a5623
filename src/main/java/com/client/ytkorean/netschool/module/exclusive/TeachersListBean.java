/*
 * Holds the list of exclusive teachers. Each teacher has an id, a user name, a booking status and
 * the subjects the teacher covers. Each also has an extension block with a price, an icon, a
 * description and a gold flag. Every class implements Serializable, so a teacher entry can travel
 * whole in an Intent or Bundle; this works only while each nested type stays Serializable.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 专属老师列表
 */
public class TeachersListBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Entries are set through plain setters with no checks, so a teacher may have a null extension
     * block or subject list.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String username;
        /** Not 0 when the teacher has no free time left (约满). */
        private int makeStatus;
        /**
         * Stays null until setTeacherExt runs, so guard it before reading the price or icon.
         */
        private TeacherExtBean teacherExt;
        private List<SubjectsBean> subjects;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getMakeStatus() {
            return makeStatus;
        }

        public void setMakeStatus(int makeStatus) {
            this.makeStatus = makeStatus;
        }

        public TeacherExtBean getTeacherExt() {
            return teacherExt;
        }

        public void setTeacherExt(TeacherExtBean teacherExt) {
            this.teacherExt = teacherExt;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        public static class TeacherExtBean implements Serializable {
            /**
             * The price is kept as text and shown as stored. Comparing or adding prices needs
             * parsing first, and parsing throws NumberFormatException on non-numeric text.
             */
            private String price;
            private String icon;
            private String describe;
            /**
             * An int used as a flag; this class does not fix which values mean gold.
             */
            private int isGold;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public int getIsGold() {
                return isGold;
            }

            public void setIsGold(int isGold) {
                this.isGold = isGold;
            }
        }

        /**
         * This is a separate type from ProjectTypeBean's SubjectsBean, though both hold an id and
         * a name. A subject of one type cannot be passed where the other is expected.
         */
        public static class SubjectsBean implements Serializable {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
