/*
 * Holds trial interest-course videos, grouped by tab on three levels. The response's data object
 * holds a list, each list entry pairs a tab label with its videos, and each video has a title, a
 * subtitle, a cover address and an icon. A reader walks getData, then getList, then each entry's
 * getVideo. Any level is null if its setter never ran, so each step needs its own check.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;
import java.util.List;

/**
 * 课程中心的试听兴趣课：按标签分组的视频
 */
public class CourseAuditionInterestBean extends BaseData {

    /**
     * A single object rather than a list, unlike the AllCourse beans; the grouped list sits one
     * level down.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<DataSubBean> list;

        public List<DataSubBean> getList() {
            return list;
        }

        public void setList(List<DataSubBean> list) {
            this.list = list;
        }

        public static class DataSubBean {

            /**
             * The tab label is stored in the same object as its videos, so label and list stay
             * paired entry by entry.
             */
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
             * Unlike the trial open-class video, this one holds a cover and an icon but no video
             * address.
             */
            public static class VideoBean {

                private String title;
                private String subTitle;
                private String coverUrl;
                private String icon;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public void setSubTitle(String subTitle) {
                    this.subTitle = subTitle;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }

                public String getIcon() {
                    return icon;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }
            }
        }
    }
}
