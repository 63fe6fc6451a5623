/*
 * Represents a word entry: the BaseDataT payload is a DataBean with two audio strings, two
 * phonetic strings, a translation, a list of BilingualBean source-target pairs with audio, and
 * three int flags. Only word and the three flags have setters, so they are the only fields that
 * can change after the bean is filled in.
 */
package com.torbebex.client.entity.oral;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class WordPhonetic extends BaseDataT<WordPhonetic.DataBean> {
    public static class DataBean {
        private String audio;
        private String audioAm;
        private List<BilingualBean> bilingual;
        /**
         * isCollect and isCollection are separate ints; setting one leaves the other unchanged, so
         * code that toggles a saved state must update whichever field its readers use.
         */
        private int isCollect;
        private int isCollection;
        private int isFlag;
        private String phonetic;
        private String phoneticAm;
        private String translation;
        private String word;

        public String getAudio() {
            return audio;
        }

        public String getAudioAm() {
            return audioAm;
        }

        public List<BilingualBean> getBilingual() {
            return bilingual;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public int getIsFlag() {
            return isFlag;
        }

        public void setIsFlag(int isFlag) {
            this.isFlag = isFlag;
        }

        public String getPhonetic() {
            return phonetic;
        }

        public String getPhoneticAm() {
            return phoneticAm;
        }

        public String getTranslation() {
            return translation;
        }

        public String getWord() {
            return word;
        }

        /**
         * Replaces only the word text; audio, phonetic and translation keep the values that
         * belonged to the earlier word.
         */
        public void setWord(String word) {
            this.word = word;
        }

        public static class BilingualBean {
            private String audio;
            private String source;
            private String target;

            public String getAudio() {
                return audio;
            }

            public String getSource() {
                return source;
            }

            public String getTarget() {
                return target;
            }
        }
    }
}
