/*
 * Holds the project types for exclusive courses. Each entry pairs one education project, with its
 * id and name, with the list of subjects under it. Every nested class implements Serializable, so
 * an entry or any of its parts can go into an Intent or Bundle whole. The setters do no checks, so
 * a project may hold a null or empty subject list.
 */
package com.client.ytkorean.netschool.module.exclusive;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 专属课程的项目类型：每个项目和它的科目
 */
public class ProjectTypeBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Serializing this class works only because both nested types are Serializable too. A new
     * field of any other type must also be Serializable, or writing the object throws
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private EduProjectBean eduProject;
        private List<SubjectsBean> subjects;

        public EduProjectBean getEduProject() {
            return eduProject;
        }

        public void setEduProject(EduProjectBean eduProject) {
            this.eduProject = eduProject;
        }

        public List<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(List<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        /**
         * Has the same id-and-name shape as SubjectsBean but is kept as its own type, so a project
         * cannot be passed where a subject is expected.
         */
        public static class EduProjectBean implements Serializable {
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
