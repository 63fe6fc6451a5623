/*
 * Holds a writing topic's detail: ordered content pieces, example texts, guidance and topic
 * guidance, emphasis vocabulary, a serial number, VIP and collection flags, and the ids of the
 * previous and next topics. Only isCollection has a setter; everything else stays as filled.
 */
package com.torbebex.client.entity.ielts;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class IeltsWriteData extends BaseDataT<IeltsWriteData.DataBean> {
    public static class DataBean {
        private List<ContentsBean> contents;
        private String emphasisVocabulary;
        private List<ExamplesBean> examples;
        private String guidance;
        private int isCollection;
        private int isVip;
        /**
         * lastId and nextId are plain ints that default to 0 when not filled, so this class alone
         * cannot tell 0 apart from a missing neighbour.
         */
        private int lastId;
        private int nextId;
        private String serialNumber;
        private String topicGuidance;

        public List<ContentsBean> getContents() {
            return contents;
        }

        public String getEmphasisVocabulary() {
            return emphasisVocabulary;
        }

        public List<ExamplesBean> getExamples() {
            return examples;
        }

        public String getGuidance() {
            return guidance;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsVip() {
            return isVip;
        }

        public int getLastId() {
            return lastId;
        }

        public int getNextId() {
            return nextId;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getTopicGuidance() {
            return topicGuidance;
        }

        /**
         * ContentsBean pairs each value string with an int valueType, so one contents list can mix
         * kinds of content that readers tell apart by that number.
         */
        public static class ContentsBean {
            private String value;
            private int valueType;

            public String getValue() {
                return value;
            }

            public int getValueType() {
                return valueType;
            }
        }

        public static class ExamplesBean {
            private String value;

            public String getValue() {
                return value;
            }
        }
    }
}
