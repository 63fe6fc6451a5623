/*
 * Holds one summary reply for a course's reviews in a single DataBean: an icon, a project name, a
 * learner count and two text values. Everything passes through setters and getters unchanged.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * A course's review summary: its teacher, learners and praise rate.
 */
public class CourseEvaluateInfoBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String icon;
        private String projectName;
        /**
         * studyNum is a long, so counts beyond the int range still fit.
         */
        private long studyNum;
        /**
         * goodReputatio and hotSale are kept as text and never parsed here. Any formatting in them
         * reaches the caller as received, and arithmetic on them needs a parse first.
         */
        private String goodReputatio;
        private String hotSale;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public long getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(long studyNum) {
            this.studyNum = studyNum;
        }

        public String getGoodReputatio() {
            return goodReputatio;
        }

        public void setGoodReputatio(String goodReputatio) {
            this.goodReputatio = goodReputatio;
        }

        public String getHotSale() {
            return hotSale;
        }

        public void setHotSale(String hotSale) {
            this.hotSale = hotSale;
        }

    }

}
