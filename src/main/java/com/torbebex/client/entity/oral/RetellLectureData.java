/*
 * Represents a list of lecture items: the BaseDataT payload is a DataBean with a totalCount, named
 * differently from the total in the sibling data classes, and a list of DatasBean entries. Each
 * entry holds an answer, an audio URL, text lines, timing ints and a nested VoiceDomainBean with
 * scores and file details. The class also declares its own message string.
 */
package com.torbebex.client.entity.oral;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class RetellLectureData extends BaseDataT<RetellLectureData.DataBean> {
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<DatasBean> datas;
        private int totalCount;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public static class DatasBean {
            private String answer;
            private String audioUrl;
            private int id;
            /**
             * prepareSeconds and prepareTime, like recordSeconds and recordTime, are independent
             * ints; none is computed from its partner, so they can disagree.
             */
            private int prepareSeconds;
            private int prepareTime;
            private int questionNo;
            private int recordSeconds;
            private int recordTime;
            private List<String> texts;
            private VoiceDomainBean voiceDomain;

            public String getAnswer() {
                return answer;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getId() {
                return id;
            }

            public int getPrepareSeconds() {
                return prepareSeconds;
            }

            public int getPrepareTime() {
                return prepareTime;
            }

            public int getQuestionNo() {
                return questionNo;
            }

            public int getRecordSeconds() {
                return recordSeconds;
            }

            public int getRecordTime() {
                return recordTime;
            }

            public List<String> getTexts() {
                return texts;
            }

            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public static class VoiceDomainBean {
                /**
                 * filePath is an int while fileUrl is a String, so the two can't stand in for each
                 * other.
                 */
                private int filePath;
                private String fileUrl;
                private int fluency;
                private int overall;
                /**
                 * shareId and overall are ints that hold 0 when never set, which can't be told
                 * apart from a real 0.
                 */
                private int shareId;
                private String voiceUrl;

                public int getFilePath() {
                    return filePath;
                }

                public String getFileUrl() {
                    return fileUrl;
                }

                public int getFluency() {
                    return fluency;
                }

                public int getOverall() {
                    return overall;
                }

                public int getShareId() {
                    return shareId;
                }

                public String getVoiceUrl() {
                    return voiceUrl;
                }
            }
        }
    }
}
