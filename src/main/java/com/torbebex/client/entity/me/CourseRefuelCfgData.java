/*
 * Its BaseDataT payload is a single DataBean with a long currentTime and two strings, img and wx,
 * all read-only. Fields that were never filled read as 0 or null.
 */
package com.torbebex.client.entity.me;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CourseRefuelCfgData extends BaseDataT<CourseRefuelCfgData.DataBean> {
    public static class DataBean {
        private long currentTime;
        private String img;
        private String wx;

        public long getCurrentTime() {
            return currentTime;
        }

        public String getImg() {
            return img;
        }

        public String getWx() {
            return wx;
        }
    }
}
