/*
 * Holds guidance for one frame under BaseDataT. It has a list of FrameSentencesBean sentences and
 * a list of FrameVocabularysBean entries, each pairing a cnVocabulary string with an enVocabulary
 * string.
 */
package com.torbebex.client.entity.speakhot;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class FrameGuidenceContentData extends BaseDataT<FrameGuidenceContentData.DataBean> {
    public static class DataBean {
        private List<FrameSentencesBean> frameSentences;
        /**
         * The two lists are independent: nothing here links a sentence index to a vocabulary
         * index, and either list may be null.
         */
        private List<FrameVocabularysBean> frameVocabularys;

        public List<FrameSentencesBean> getFrameSentences() {
            return frameSentences;
        }

        public List<FrameVocabularysBean> getFrameVocabularys() {
            return frameVocabularys;
        }

        public static class FrameSentencesBean {
            private String sentence;

            public String getSentence() {
                return sentence;
            }
        }

        public static class FrameVocabularysBean {
            private String cnVocabulary;
            private String enVocabulary;

            public String getCnVocabulary() {
                return cnVocabulary;
            }

            public String getEnVocabulary() {
                return enVocabulary;
            }
        }
    }
}
