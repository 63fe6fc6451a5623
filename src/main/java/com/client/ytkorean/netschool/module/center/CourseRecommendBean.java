/*
 * Holds recommended-course cards. Each card has a type, a title, a subtitle, a course count kept
 * as text, and its tabs. Each tab holds an id, a label and its videos. Every class here has
 * getters only, so other code can read the values but not change them, and unset references stay
 * null.
 */
package com.client.ytkorean.netschool.module.center;

import com.client.ytkorean.library_base.module.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐课程: cards, each with its tabs (a catalogue tag) and the tab's courses.
 */
public class CourseRecommendBean extends BaseData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * The card's kind as a bare number; this class defines no meanings for its values.
         */
        private int type;
        private String title;
        private String subTitle;
        /**
         * Kept as a String, so it is shown as stored and must be parsed before any arithmetic.
         */
        private String courseNum;
        private List<DataSubBean> subBean;

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getCourseNum() {
            return courseNum;
        }

        public List<DataSubBean> getSubBean() {
            return subBean;
        }

        public static class DataSubBean {

            /**
             * Per the class note, this id is the catalogue tag that the tab stands for.
             */
            private int id;
            private String tab;
            private List<VideoBean> videoBean;

            public int getId() {
                return id;
            }

            public String getTab() {
                return tab;
            }

            public List<VideoBean> getVideoBean() {
                return videoBean;
            }

            /**
             * Only the video level implements Serializable, so a video can be passed alone as a
             * Serializable extra; the card and tab classes cannot.
             */
            public static class VideoBean implements Serializable {

                private String title;
                private String subTitle;
                private String coverUrl;

                public String getTitle() {
                    return title;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }
            }
        }
    }
}
