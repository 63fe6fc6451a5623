/*
 * Describes a response whose BaseDataT payload is typed as a list of groups, each pairing an int
 * type with a list of CourseInfoBean.DataBean entries.
 */
package com.torbebex.client.entity.classes;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListInfoBean extends BaseDataT<List<VideoListInfoBean.DataBean>> {
    public static class DataBean {
        @SerializedName("type")
        private int type;
        /**
         * Null when the key is absent, so a group can carry a type but no entries.
         */
        @SerializedName("videoViewList")
        private List<CourseInfoBean.DataBean> videoViewList;

        public int getType() {
            return type;
        }

        public List<CourseInfoBean.DataBean> getVideoViewList() {
            return videoViewList;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVideoViewList(List<CourseInfoBean.DataBean> videoViewList) {
            this.videoViewList = videoViewList;
        }
    }
}
