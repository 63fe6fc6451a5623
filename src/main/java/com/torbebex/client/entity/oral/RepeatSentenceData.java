/*
 * Represents a list of sentence items: the BaseDataT payload is a DataBean with an int total and a
 * list of DatasBean entries, each carrying audio, content, page and timing values plus a nested
 * VoiceDomainBean of int scores, a record id and detail text. Every member has a getter and none
 * has a setter.
 */
package com.torbebex.client.entity.oral;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class RepeatSentenceData extends BaseDataT<RepeatSentenceData.DataBean> {
    public static class DataBean {
        private List<DatasBean> datas;
        private int total;

        public List<DatasBean> getDatas() {
            return datas;
        }

        public int getTotal() {
            return total;
        }

        public static class DatasBean {
            /**
             * audio and audioUrl are two distinct string fields; code must pick the one it needs,
             * as neither getter consults the other.
             */
            private String audio;
            private String audioUrl;
            private String content;
            private int id;
            private int pageNo;
            private int prepareTime;
            private int recordTime;
            /**
             * A reference that stays null until set, so getVoiceDomain can return null and its
             * fields must not be read without a check.
             */
            private VoiceDomainBean voiceDomain;

            public String getAudio() {
                return audio;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public String getContent() {
                return content;
            }

            public int getId() {
                return id;
            }

            public int getPageNo() {
                return pageNo;
            }

            public int getPrepareTime() {
                return prepareTime;
            }

            public int getRecordTime() {
                return recordTime;
            }

            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public static class VoiceDomainBean {
                private String audioUrl;
                private String details;
                /**
                 * fluency, integrity, overall and pronunciation are separate ints; overall is
                 * stored, not computed from the other three, so it need not equal their mean.
                 */
                private int fluency;
                private int id;
                private int integrity;
                private int overall;
                private int pronunciation;
                private int recordId;

                public String getAudioUrl() {
                    return audioUrl;
                }

                public String getDetails() {
                    return details;
                }

                public int getFluency() {
                    return fluency;
                }

                public int getId() {
                    return id;
                }

                public int getIntegrity() {
                    return integrity;
                }

                public int getOverall() {
                    return overall;
                }

                public int getPronunciation() {
                    return pronunciation;
                }

                public int getRecordId() {
                    return recordId;
                }
            }
        }
    }
}
