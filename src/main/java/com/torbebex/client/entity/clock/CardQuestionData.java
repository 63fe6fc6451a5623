/*
 * Models the card for a question: DataBean holds the card's texts and images, a user's name and
 * image, user and clock counts, a ClockBean, a QuestionsBean and a TargetBean. QuestionsBean
 * defines few types of its own and points into nested classes from the ielts, written and speakhot
 * entity packages, so changing those classes changes what a card holds. Only the topic list can be
 * replaced after creation; every other value is read through getters alone.
 */
package com.torbebex.client.entity.clock;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.ielts.ArtcleData;
import com.torbebex.client.entity.ielts.HearDetailData;
import com.torbebex.client.entity.speakhot.ScenePracticeListData;
import com.torbebex.client.entity.written.WriteDetailData;
import java.util.List;

public class CardQuestionData extends BaseDataT<CardQuestionData.DataBean> {
    public static class DataBean {
        private String background;
        private String bannerUrl;
        private ClockBean clock;
        private String content;
        /**
         * This hmDay and ClockBean's hmDay are separate ints; nothing in this class keeps them
         * equal, so callers must choose which one they read.
         */
        private int hmDay;
        private int htmlId;
        private String imageUrl;
        /**
         * participant is a String, unlike the int counts userClockCount and userCount, so any
         * arithmetic on it needs parsing first and a null check.
         */
        private String participant;
        private String phrase;
        private String qrCodeUrl;
        /**
         * Nothing in this class sets the members of QuestionsBean, so any of them can be null and
         * each needs its own null check before use.
         */
        private QuestionsBean questions;
        private TargetBean target;
        private String title;
        private int userClockCount;
        private int userCount;
        private String userImage;
        private String userName;
        private String wxCode;

        public String getBackground() {
            return background;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public ClockBean getClock() {
            return clock;
        }

        public String getContent() {
            return content;
        }

        public int getHmDay() {
            return hmDay;
        }

        public int getHtmlId() {
            return htmlId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getParticipant() {
            return participant;
        }

        public String getPhrase() {
            return phrase;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public QuestionsBean getQuestions() {
            return questions;
        }

        public TargetBean getTarget() {
            return target;
        }

        public String getTitle() {
            return title;
        }

        public int getUserClockCount() {
            return userClockCount;
        }

        public int getUserCount() {
            return userCount;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getUserName() {
            return userName;
        }

        public String getWxCode() {
            return wxCode;
        }

        /**
         * Holds the card's clock: content, an image, hmDay and two int codes, ftypeId and type.
         * This class defines no constants for those codes, so callers compare them against values
         * set elsewhere.
         */
        public static class ClockBean {
            private String content;
            private int ftypeId;
            private int hmDay;
            private String image;
            private int type;

            public String getContent() {
                return content;
            }

            public int getFtypeId() {
                return ftypeId;
            }

            public int getHmDay() {
                return hmDay;
            }

            public String getImage() {
                return image;
            }

            public int getType() {
                return type;
            }
        }

        public static class QuestionsBean {
            /**
             * Reuses WriteDetailData's nested bean, so the shape of this field follows that class.
             */
            private WriteDetailData.DataBean.ExamedDomainBean examedDomain;
            /**
             * A single ScenePracticeListData.DataBean, not a list.
             */
            private ScenePracticeListData.DataBean experienceFrameMaps;
            /**
             * Reuses HearDetailData's nested bean; topicList below also takes its element type
             * from HearDetailData.
             */
            private HearDetailData.DataBean.GambieDomainBean gambieDomain;
            /**
             * gambitCard is a plain String, while gambitType is a nested bean that holds only a
             * name.
             */
            private String gambitCard;
            private GambitTypeBean gambitType;
            /**
             * Element type comes from ArtcleData's nested ListenListBean, so its fields follow
             * that class.
             */
            private List<ArtcleData.OriginalListBean.ListenListBean> originalList;
            private String theme;
            private List<HearDetailData.DataBean.TopicListBean> topicList;

            public WriteDetailData.DataBean.ExamedDomainBean getExamedDomain() {
                return examedDomain;
            }

            public ScenePracticeListData.DataBean getExperienceFrameMaps() {
                return experienceFrameMaps;
            }

            public HearDetailData.DataBean.GambieDomainBean getGambieDomain() {
                return gambieDomain;
            }

            public String getGambitCard() {
                return gambitCard;
            }

            public GambitTypeBean getGambitType() {
                return gambitType;
            }

            public List<ArtcleData.OriginalListBean.ListenListBean> getOriginalList() {
                return originalList;
            }

            public String getTheme() {
                return theme;
            }

            public List<HearDetailData.DataBean.TopicListBean> getTopicList() {
                return topicList;
            }

            /**
             * The only setter on the card. It stores the given list reference as it is, so later
             * changes to that list show through getTopicList, and passing null makes getTopicList
             * return null.
             */
            public void setTopicList(List<HearDetailData.DataBean.TopicListBean> topicList) {
                this.topicList = topicList;
            }

            public static class GambitTypeBean {
                private String name;

                public String getName() {
                    return name;
                }
            }
        }

        /**
         * Keeps target, hearing, reading, speaking and writing all as Strings, so any numeric use
         * needs parsing, and a field that was never set is null.
         */
        public static class TargetBean {
            private String hearing;
            private String reading;
            private String speaking;
            private String target;
            private String writing;

            public String getHearing() {
                return hearing;
            }

            public String getReading() {
                return reading;
            }

            public String getSpeaking() {
                return speaking;
            }

            public String getTarget() {
                return target;
            }

            public String getWriting() {
                return writing;
            }
        }
    }
}
