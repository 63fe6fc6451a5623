/*
 * DataBean holds a total and two lists whose items share answerTime, audioUrl and prepareTime but
 * differ in one field. ListBean carries an answer string and SummarizeSpokenTextBean carries an
 * answerId string. The outer class adds a message string next to what BaseDataT holds. Nothing
 * here sets a field, so each getter returns the loaded value or the Java default.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SummarizeSpokenTextData extends BaseDataT<SummarizeSpokenTextData.DataBean> {
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<SummarizeSpokenTextBean> summarizeSpokenText;
        /**
         * Read as an int; no code here checks it against the size of either list.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public List<SummarizeSpokenTextBean> getSummarizeSpokenText() {
            return summarizeSpokenText;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String answer;
            /**
             * Both time fields are ints with no unit stated here, and an unset value reads as 0.
             */
            private int answerTime;
            private String audioUrl;
            private int prepareTime;

            public String getAnswer() {
                return answer;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getPrepareTime() {
                return prepareTime;
            }
        }

        public static class SummarizeSpokenTextBean {
            private String answerId;
            private int answerTime;
            private String audioUrl;
            private int prepareTime;

            public String getAnswerId() {
                return answerId;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getPrepareTime() {
                return prepareTime;
            }
        }
    }
}
