/*
 * Holds trial open-class videos grouped by tab, in the same three-level shape as the trial
 * interest bean: a data object, its list of tab groups, and each group's videos. Each video here
 * carries a title, a video address and a cover image address. The interest video, by contrast, has
 * no video address.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * 课程中心的试听公开课：按标签分组的视频
 */
public class CourseAuditionOpenBean extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stays null until setData runs, so getData().getList() must check the outer object first.
     */
    public static class DataBean {

        private List<DataSubBean> list;

        public List<DataSubBean> getList() {
            return list;
        }

        public void setList(List<DataSubBean> list) {
            this.list = list;
        }

        public static class DataSubBean {

            private String tab;
            private List<VideoBean> video;

            public String getTab() {
                return tab;
            }

            public void setTab(String tab) {
                this.tab = tab;
            }

            public List<VideoBean> getVideo() {
                return video;
            }

            public void setVideo(List<VideoBean> video) {
                this.video = video;
            }

            /**
             * Has the same title, video and cover fields as AllCourseOpenBean's entry but no id.
             * It also does not implement MultiItemEntity, so it reports no item type.
             */
            public static class VideoBean {

                private String title;
                private String videoUrl;
                private String videoImg;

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
            }
        }
    }
}
