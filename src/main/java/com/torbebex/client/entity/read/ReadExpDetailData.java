/*
 * Represents detail data whose BaseDataT payload is one DataBean holding a ClockHintBean, a list
 * of ExperienceListBean posts and three side lists of strings and ints. Each post nests an
 * ExamInfoBean and a PlaceInfoBean, which both hold an address and a long time but are distinct
 * types. Every member has a getter and none has a setter, so the bean is read-only to callers once
 * filled in.
 */
package com.torbebex.client.entity.read;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ReadExpDetailData extends BaseDataT<ReadExpDetailData.DataBean> {
    public static class DataBean {
        private ClockHintBean clockHint;
        private List<ExperienceListBean> experienceList;
        private List<String> gambitList;
        /**
         * monthDomainList holds Integer, not int, so an element may be null and unboxing it would
         * throw NullPointerException.
         */
        private List<Integer> monthDomainList;
        private List<String> topicModelList;

        public ClockHintBean getClockHint() {
            return clockHint;
        }

        public List<ExperienceListBean> getExperienceList() {
            return experienceList;
        }

        public List<String> getGambitList() {
            return gambitList;
        }

        public List<Integer> getMonthDomainList() {
            return monthDomainList;
        }

        public List<String> getTopicModelList() {
            return topicModelList;
        }

        public static class ClockHintBean {
            /**
             * clockType is a plain int; a hint never set holds 0.
             */
            private int clockType;
            private String title;

            public int getClockType() {
                return clockType;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class ExperienceListBean {
            private String content;
            private int count;
            private ExamInfoBean examInfo;
            /**
             * examedCount and isExamed are separate fields with nothing tying them together, so a
             * post can hold a count above 0 while isExamed is 0.
             */
            private int examedCount;
            private int experienceCompleted;
            private int experienceTopicCount;
            private int frequency;
            private String gambit;
            private int hotCount;
            private int id;
            /**
             * imageUrl, imgUrl and picUrl are three independent strings; none falls back to
             * another, so a caller must choose which to show and handle null.
             */
            private String imageUrl;
            private String imgUrl;
            /**
             * The is-prefixed fields are ints, not booleans; any test must compare against a
             * value, and a field never set reads as 0.
             */
            private int isCollect;
            private int isExamed;
            private int isNewPost;
            private int isRead;
            private int isVip;
            private String picUrl;
            private PlaceInfoBean placeInfo;
            private int quarterNum;
            private String theme;
            private String title;
            /**
             * topicDate is a long, as is time in both nested beans, so it holds values beyond the
             * int range.
             */
            private long topicDate;
            private String videoAnalysis;

            public String getContent() {
                return content;
            }

            public int getCount() {
                return count;
            }

            public ExamInfoBean getExamInfo() {
                return examInfo;
            }

            public int getExamedCount() {
                return examedCount;
            }

            public int getExperienceCompleted() {
                return experienceCompleted;
            }

            public int getExperienceTopicCount() {
                return experienceTopicCount;
            }

            public int getFrequency() {
                return frequency;
            }

            public String getGambit() {
                return gambit;
            }

            public int getHotCount() {
                return hotCount;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public int getIsExamed() {
                return isExamed;
            }

            public int getIsNewPost() {
                return isNewPost;
            }

            public int getIsRead() {
                return isRead;
            }

            public int getIsVip() {
                return isVip;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public PlaceInfoBean getPlaceInfo() {
                return placeInfo;
            }

            public int getQuarterNum() {
                return quarterNum;
            }

            public String getTheme() {
                return theme;
            }

            public String getTitle() {
                return title;
            }

            public long getTopicDate() {
                return topicDate;
            }

            public String getVideoAnalysis() {
                return videoAnalysis;
            }

            /**
             * Same shape as PlaceInfoBean but a separate class, so an instance of one cannot be
             * assigned to a variable of the other.
             */
            public static class ExamInfoBean {
                private String address;
                private long time;

                public String getAddress() {
                    return address;
                }

                public long getTime() {
                    return time;
                }
            }

            public static class PlaceInfoBean {
                private String address;
                private long time;

                public String getAddress() {
                    return address;
                }

                public long getTime() {
                    return time;
                }
            }
        }
    }
}
