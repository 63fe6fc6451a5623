/*
 * DataBean carries a total count and two lists. ListBean has audio, options, answer, question and
 * prepareTime. SingleChooseListBean has audioUrl, questionJson, title, answer and prepareTime.
 * ListBean has the same five fields as SelectMissingWordsData's SelectMissingWordsBean, and all
 * fields are read-only after loading.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SingleChooseData extends BaseDataT<SingleChooseData.DataBean> {
    public static class DataBean {
        private List<ListBean> list;
        private List<SingleChooseListBean> singleChooseList;
        /**
         * Read as a plain int; nothing here ties it to the size of either list, so the two may
         * differ.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public List<SingleChooseListBean> getSingleChooseList() {
            return singleChooseList;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String answer;
            private String audio;
            /**
             * One String holds every option; splitting it is left to the reader.
             */
            private String options;
            /**
             * An int with no unit recorded in this class.
             */
            private int prepareTime;
            private String question;

            public String getAnswer() {
                return answer;
            }

            public String getAudio() {
                return audio;
            }

            public String getOptions() {
                return options;
            }

            public int getPrepareTime() {
                return prepareTime;
            }

            public String getQuestion() {
                return question;
            }
        }

        public static class SingleChooseListBean {
            private String answer;
            private String audioUrl;
            private int prepareTime;
            /**
             * A raw String that this class does not parse.
             */
            private String questionJson;
            private String title;

            public String getAnswer() {
                return answer;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getPrepareTime() {
                return prepareTime;
            }

            public String getQuestionJson() {
                return questionJson;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
