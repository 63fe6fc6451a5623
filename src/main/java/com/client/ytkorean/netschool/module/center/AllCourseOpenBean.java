/*
 * Holds the open-class videos under one tag, each with an id, a title, a video address and a cover
 * image address. Each entry also reports a fixed item type to a multi-item list adapter. That lets
 * it share one list with CourseTitleBean rows, which report 3.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/**
 * 一个标签下的公开课视频；在课程详情列表里是第 2 类
 */
public class AllCourseOpenBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Implementing MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-type adapter choose
     * this entry's layout from getItemType.
     */
    public static class DataBean implements MultiItemEntity {

        private int id;
        private String title;
        private String videoUrl;
        private String videoImg;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoImg() {
            return videoImg;
        }

        public void setVideoImg(String videoImg) {
            this.videoImg = videoImg;
        }

        @Override
        public int getItemType() {
            // The type is constant, so every open-class video in a mixed list uses the layout
            // registered for 2; changing the number means changing that registration as well.
            return 2;
        }
    }
}
