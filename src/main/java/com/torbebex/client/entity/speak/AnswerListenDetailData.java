/*
 * Pairs a TopicInfoBean, which holds a title and a result audio link, with topicResults, a list of
 * ListenListBean entries from ArtcleData, under BaseDataT.
 */
package com.torbebex.client.entity.speak;

import com.client.ytkorean.library_base.module.BaseDataT;
import com.torbebex.client.entity.ielts.ArtcleData;
import java.util.List;

public class AnswerListenDetailData extends BaseDataT<AnswerListenDetailData.DataBean> {
    public static class DataBean {
        private TopicInfoBean topicInfo;
        /**
         * Uses the same element type as originalList in SectionQuestionDataNew.
         */
        private List<ArtcleData.OriginalListBean.ListenListBean> topicResults;

        public TopicInfoBean getTopicInfo() {
            return topicInfo;
        }

        public List<ArtcleData.OriginalListBean.ListenListBean> getTopicResults() {
            return topicResults;
        }

        public static class TopicInfoBean {
            private String resultAudio;
            private String title;

            public String getResultAudio() {
                return resultAudio;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
