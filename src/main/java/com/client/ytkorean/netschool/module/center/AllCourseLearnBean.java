/*
 * Holds the list of system-course entries for one tag, each with an id, a leessonId, a name, a
 * description and a cover image address, on top of the fields that BaseData carries. The classes
 * only store and return values; nothing is checked or derived, and unset fields keep Java
 * defaults.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * 一个标签下的系统课（学习课程）
 */
public class AllCourseLearnBean extends BaseData {

    /**
     * Stays null until setData runs, so a null list and an empty list are two separate cases for a
     * reader.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike the interest entry, this one keeps a separate desc next to its name.
     */
    public static class DataBean {

        private int id;
        private int leessonId;
        private String name;
        private String desc;
        private String coverImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLeessonId() {
            return leessonId;
        }

        public void setLeessonId(int leessonId) {
            this.leessonId = leessonId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
