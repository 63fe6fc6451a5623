/*
 * Represents a list of picture items: the BaseDataT payload is a DataBean with an int total and a
 * list of DatasBean entries, each holding an image URL, page number, timing ints, two string lists
 * and a nested VoiceDomainBean with fluency, overall and a voice URL. Every member is read through
 * a getter and none has a setter.
 */
package com.torbebex.client.entity.oral;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class DescribeImageData extends BaseDataT<DescribeImageData.DataBean> {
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
            private int id;
            private String imageUrl;
            private int pageNo;
            private int prepareTime;
            private int recordTime;
            /**
             * refTexts and sampleAnswers are separate string lists; either is null if never set,
             * so check before iterating.
             */
            private List<String> refTexts;
            private List<String> sampleAnswers;
            /**
             * Null until a value is set; calling getFluency or getOverall through it without a
             * check would throw NullPointerException.
             */
            private VoiceDomainBean voiceDomain;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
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

            public List<String> getRefTexts() {
                return refTexts;
            }

            public List<String> getSampleAnswers() {
                return sampleAnswers;
            }

            public VoiceDomainBean getVoiceDomain() {
                return voiceDomain;
            }

            public static class VoiceDomainBean {
                private int fluency;
                private int id;
                private int overall;
                private String voiceUrl;

                public int getFluency() {
                    return fluency;
                }

                public int getId() {
                    return id;
                }

                public int getOverall() {
                    return overall;
                }

                public String getVoiceUrl() {
                    return voiceUrl;
                }
            }
        }
    }
}
