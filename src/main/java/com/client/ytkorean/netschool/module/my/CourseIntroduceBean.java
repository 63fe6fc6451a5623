/*
 * Wraps a single text value, the introduction image reference, inside data. Both data and
 * introduceImg stay null until set.
 */
package com.client.ytkorean.netschool.module.my;

import com.client.ytkorean.library_base.module.BaseData;

/**
 * A course's introduction picture.
 */
public class CourseIntroduceBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Read as getData().getIntroduceImg(), so a null data has to be checked first.
         */
        private String introduceImg;

        public String getIntroduceImg() {
            return introduceImg;
        }

        public void setIntroduceImg(String introduceImg) {
            this.introduceImg = introduceImg;
        }

    }

}
