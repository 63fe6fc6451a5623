/*
 * Describes a paged reply whose DataBean holds totalPage and two item lists of different shapes.
 * ListBean has audioUrl, questionJson, answerIndexes and a countdown. SelectMissingWordsBean has
 * audio, options, answer and prepareTime. The outer class adds a message string next to what
 * BaseDataT carries, and every field is read-only here.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SelectMissingWordsData extends BaseDataT<SelectMissingWordsData.DataBean> {
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<SelectMissingWordsBean> selectMissingWords;
        private int totalPage;

        public List<ListBean> getList() {
            return list;
        }

        public List<SelectMissingWordsBean> getSelectMissingWords() {
            return selectMissingWords;
        }

        public int getTotalPage() {
            return totalPage;
        }

        public static class ListBean {
            /**
             * Stored as one String whatever it encodes; nothing in this class parses it.
             */
            private String answerIndexes;
            private String audioUrl;
            private int countdown;
            private String question;
            /**
             * Kept as a raw String; turning it into structured data is left to the caller.
             */
            private String questionJson;

            public String getAnswerIndexes() {
                return answerIndexes;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getCountdown() {
                return countdown;
            }

            public String getQuestion() {
                return question;
            }

            public String getQuestionJson() {
                return questionJson;
            }
        }

        public static class SelectMissingWordsBean {
            private String answer;
            private String audio;
            /**
             * All options arrive as a single String, while ListBean has no options field at all.
             */
            private String options;
            /**
             * An int with no unit stated in this class, like ListBean's countdown.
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
    }
}
