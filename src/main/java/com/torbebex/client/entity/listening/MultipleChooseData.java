/*
 * Pairs a message string with BaseDataT's DataBean type argument. DataBean holds a total and a
 * list of choice questions, each with a title, question, options, answer, audio URL and
 * prepareTime.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class MultipleChooseData extends BaseDataT<MultipleChooseData.DataBean> {
    /**
     * message is declared here, on top of whatever BaseDataT declares, and has only a getter.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<MultipleChooseBean> multipleChoose;
        private int total;

        public List<MultipleChooseBean> getMultipleChoose() {
            return multipleChoose;
        }

        public int getTotal() {
            return total;
        }

        public static class MultipleChooseBean {
            private String answer;
            private String audioUrl;
            /**
             * options is a single String rather than a list, so any splitting into separate
             * choices happens outside this class.
             */
            private String options;
            private int prepareTime;
            private String question;
            private String title;

            public String getAnswer() {
                return answer;
            }

            public String getAudioUrl() {
                return audioUrl;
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

            public String getTitle() {
                return title;
            }
        }
    }
}
