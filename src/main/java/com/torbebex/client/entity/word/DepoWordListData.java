/*
 * Reply model that declares its own data list and msg instead of extending BaseDataT. Each
 * DataBean gives a word count and a list of DataBeanSub words, each with an id, UK and US audio, a
 * translation and a status. Two word fields have setters, showTrans and wordStatus, so list
 * screens can change them on each row after parsing.
 */
package com.torbebex.client.entity.word;

import java.util.List;

public class DepoWordListData {
    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        /**
         * An int count kept apart from the list; nothing here ties it to lexiconDetailsList's
         * size.
         */
        private int wordCount;
        private List<DataBeanSub> lexiconDetailsList;

        public int getWordCount() {
            return wordCount;
        }

        public List<DataBeanSub> getLexiconDetailsList() {
            return lexiconDetailsList;
        }

        public static class DataBeanSub {
            private String audioUK;
            private String audioUS;
            private int id;
            /**
             * A new instance starts at false, and the setter lets a row change this flag after
             * parsing.
             */
            private boolean showTrans;
            private String translation;
            private String word;
            /**
             * An int status that starts at 0 on a new instance; setWordStatus can change it after
             * parsing.
             */
            private int wordStatus;

            public String getAudioUK() {
                return audioUK;
            }

            public String getAudioUS() {
                return audioUS;
            }

            public int getId() {
                return id;
            }

            public boolean isShowTrans() {
                return showTrans;
            }

            public void setShowTrans(boolean showTrans) {
                this.showTrans = showTrans;
            }

            public String getTranslation() {
                return translation;
            }

            public String getWord() {
                return word;
            }

            public int getWordStatus() {
                return wordStatus;
            }

            public void setWordStatus(int wordStatus) {
                this.wordStatus = wordStatus;
            }
        }
    }
}
