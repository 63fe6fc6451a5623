/*
 * Represents a list of question items: the BaseDataT payload is a DataBean with an int total and a
 * list of DatasBean entries, each carrying audio, text, phonetic and timing values plus a nested
 * VoiceDomainBean with a score and detail strings. The class also declares its own message string
 * beside whatever BaseDataT holds. Every member has a getter and none has a setter, so nothing
 * changes once the bean is filled in.
 */
package com.torbebex.client.entity.oral;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class AnswerShortQuestionData extends BaseDataT<AnswerShortQuestionData.DataBean> {
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<DatasBean> datas;
        /**
         * total is its own int and nothing here ties it to datas.size(); a total of 40 alongside
         * 10 entries is held as is.
         */
        private int total;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public int getTotal() {
            return total;
        }

        public static class DatasBean {
            /**
             * audioPath and audioUrl are separate strings; neither is derived from the other and
             * neither getter falls back to the other.
             */
            private String audioPath;
            private String audioUrl;
            private String content;
            private int duration;
            private int id;
            private String ipa;
            private String phonetic;
            /**
             * prepareTime, recordTime and duration are plain ints; a value never set stays 0, so 0
             * can't be told apart from an explicit zero.
             */
            private int prepareTime;
            private int questionId;
            private int questionNum;
            private int recordTime;
            /**
             * A reference that stays null until set, so callers of getVoiceDomain should check for
             * null before reading its score or details.
             */
            private VoiceDomainBean voiceDomain;
            private String word;

            public String getAudioPath() {
                return audioPath;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public String getContent() {
                return content;
            }

            public int getDuration() {
                return duration;
            }

            public int getId() {
                return id;
            }

            public String getIpa() {
                return ipa;
            }

            public String getPhonetic() {
                return phonetic;
            }

            public int getPrepareTime() {
                return prepareTime;
            }

            public int getQuestionId() {
                return questionId;
            }

            public int getQuestionNum() {
                return questionNum;
            }

            public int getRecordTime() {
                return recordTime;
            }

            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public String getWord() {
                return word;
            }

            public static class VoiceDomainBean {
                private String audioUrl;
                /**
                 * detailJson and details are both kept as raw strings, not as parsed beans.
                 */
                private String detailJson;
                private String details;
                private int id;
                private int recordId;
                private int score;

                public String getAudioUrl() {
                    return audioUrl;
                }

                public String getDetailJson() {
                    return detailJson;
                }

                public String getDetails() {
                    return details;
                }

                public int getId() {
                    return id;
                }

                public int getRecordId() {
                    return recordId;
                }

                public int getScore() {
                    return score;
                }
            }
        }
    }
}
