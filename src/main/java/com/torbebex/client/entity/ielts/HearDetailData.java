/*
 * Holds a practice item's detail: a title, a confirm flag, a collection flag, an exam record typed
 * by WriteDetailData's ExamedDomainBean, a GambieDomainBean, and a list of TopicListBean
 * questions. GambieDomainBean holds a card, a theme, and the user's and result audio. Each
 * TopicListBean carries a question, original text, an audio URL, user and result audio, two
 * AudioData slots and a showDetail flag. It implements MultiItemEntity so it can feed a multi-type
 * list. The only fields with setters are isCollection, topicList, both userAudio fields, both
 * AudioData slots, the topic id and showDetail.
 */
package com.torbebex.client.entity.ielts;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.written.WriteDetailData;
import java.util.List;

public class HearDetailData extends BaseDataT<HearDetailData.DataBean> {
    public static class DataBean {
        private int confirmFlag;
        /**
         * Typed by WriteDetailData's nested ExamedDomainBean, so changes to that class change what
         * this field holds.
         */
        private WriteDetailData.DataBean.ExamedDomainBean examedDomain;
        private GambieDomainBean gambieDomain;
        private int isCollection;
        private String title;
        private List<TopicListBean> topicList;

        public int getConfirmFlag() {
            return confirmFlag;
        }

        public WriteDetailData.DataBean.ExamedDomainBean getExamedDomain() {
            return examedDomain;
        }

        public GambieDomainBean getGambieDomain() {
            return gambieDomain;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public String getTitle() {
            return title;
        }

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        /**
         * Replaces the list reference outright. The previous list is not copied or merged, and
         * later edits to the passed list show up here.
         */
        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        /**
         * GambieDomainBean keeps recordDuration as an int, while TopicListBean keeps its own as a
         * float. Code moving a duration between the two must convert and may lose the fraction:
         * 3.7f becomes 3 under an int cast.
         */
        public static class GambieDomainBean {
            private String gambitCard;
            private String gambitCardResult;
            private int recordDuration;
            private String resultAudio;
            private String theme;
            private int themeId;
            private String userAudio;
            private int userAudioId;

            public String getGambitCard() {
                return gambitCard;
            }

            public String getGambitCardResult() {
                return gambitCardResult;
            }

            public int getRecordDuration() {
                return recordDuration;
            }

            public String getResultAudio() {
                return resultAudio;
            }

            public String getTheme() {
                return theme;
            }

            public int getThemeId() {
                return themeId;
            }

            public String getUserAudio() {
                return userAudio;
            }

            /**
             * Only userAudio is settable in GambieDomainBean; resultAudio, userAudioId and the
             * rest keep their filled values.
             */
            public void setUserAudio(String userAudio) {
                this.userAudio = userAudio;
            }

            public int getUserAudioId() {
                return userAudioId;
            }
        }

        public static class TopicListBean implements MultiItemEntity {
            // Part1Adapter and SceneListContentAdapterSmall choose the row type by position
            @Override
            public int getItemType() {
                return 0;
            }

            /**
             * The two AudioData slots are set independently, and neither is derived from audioUrl
             * or userAudio inside this class.
             */
            private AudioData audioData;
            private AudioData audioDataUser;
            private String audioUrl;
            private int id;
            private String original;
            private String questions;
            private float recordDuration;
            private String resultAudio;
            /**
             * showDetail starts false and changes only through setShowDetail.
             */
            private boolean showDetail;
            private String userAudio;
            private int userAudioId;

            public AudioData getAudioData() {
                return audioData;
            }

            public void setAudioData(AudioData audioData) {
                this.audioData = audioData;
            }

            public AudioData getAudioDataUser() {
                return audioDataUser;
            }

            public void setAudioDataUser(AudioData audioDataUser) {
                this.audioDataUser = audioDataUser;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getId() {
                return id;
            }

            /**
             * id is settable, unlike userAudioId, so code calling setId overwrites the filled
             * value.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getOriginal() {
                return original;
            }

            public String getQuestions() {
                return questions;
            }

            public float getRecordDuration() {
                return recordDuration;
            }

            public String getResultAudio() {
                return resultAudio;
            }

            public boolean isShowDetail() {
                return showDetail;
            }

            public void setShowDetail(boolean showDetail) {
                this.showDetail = showDetail;
            }

            public String getUserAudio() {
                return userAudio;
            }

            public void setUserAudio(String userAudio) {
                this.userAudio = userAudio;
            }

            public int getUserAudioId() {
                return userAudioId;
            }
        }
    }
}
