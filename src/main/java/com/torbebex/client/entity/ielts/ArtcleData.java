/*
 * Models an article as a list of OriginalListBean sentences, each with original text, a
 * translation, begin and end time strings and a selectOne flag. It nests ListenListBean for richer
 * per-sentence data: audio, ids, numeric times, a score, recording data and word flags. Every
 * class here implements Serializable. An ArtcleData therefore passes through Java serialization
 * only if the AudioData and DetailListenRecordData objects referenced by its ListenListBeans are
 * serializable too.
 */
package com.torbebex.client.entity.ielts;

import java.io.Serializable;

import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import java.io.Serializable;
import java.util.List;

public class ArtcleData implements Serializable {
    private List<OriginalListBean> originalList;

    /**
     * The getter and setter hand over the list reference itself, so later edits to that list by
     * either side change this object too.
     */
    public List<OriginalListBean> getOriginalList() {
        return originalList;
    }

    public void setOriginalList(List<OriginalListBean> originalList) {
        this.originalList = originalList;
    }

    /**
     * Declaring only the (original, translation) constructor removes Java's default no-argument
     * one. selectOne then starts false, and timeBeg and timeEnd start null unless filled
     * reflectively.
     */
    public static class OriginalListBean implements Serializable {
        private String original;
        private boolean selectOne;
        private String timeBeg;
        private String timeEnd;
        private String translation;

        public String getOriginal() {
            return original;
        }

        public boolean isSelectOne() {
            return selectOne;
        }

        public void setSelectOne(boolean selectOne) {
            this.selectOne = selectOne;
        }

        public String getTimeBeg() {
            return timeBeg;
        }

        public String getTimeEnd() {
            return timeEnd;
        }

        public String getTranslation() {
            return translation;
        }

        public OriginalListBean(String original, String translation) {
            this.original = original;
            this.translation = translation;
        }

        /**
         * Being static, ListenListBean needs no enclosing OriginalListBean instance, and
         * DailyPracticeBean holds lists of it directly.
         */
        public static class ListenListBean implements Serializable {
            private AudioData audioData;
            private String audioPath;
            private int id;
            private int isCollection;
            /**
             * Numeric times sit beside the timeBeg and timeEnd strings, and only this long pair
             * has setters. Computed times are stored here while the strings keep their filled
             * text, and nothing in the class keeps the two in step.
             */
            private long longTimeBeg;
            private long longTimeEnd;
            private String original;
            private int overall;
            private DetailListenRecordData recordData;
            private float recordDuration;
            private boolean selectOne;
            private boolean showMessage;
            private String timeBeg;
            private String timeEnd;
            private String translation;
            private List<String> wordFlags;

            public AudioData getAudioData() {
                return audioData;
            }

            public String getAudioPath() {
                return audioPath;
            }

            public int getId() {
                return id;
            }

            public int getIsCollection() {
                return isCollection;
            }

            /**
             * isCollection is an int, and after filling it changes only through setIsCollection.
             */
            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public long getLongTimeBeg() {
                return longTimeBeg;
            }

            public void setLongTimeBeg(long longTimeBeg) {
                this.longTimeBeg = longTimeBeg;
            }

            public long getLongTimeEnd() {
                return longTimeEnd;
            }

            public void setLongTimeEnd(long longTimeEnd) {
                this.longTimeEnd = longTimeEnd;
            }

            public String getOriginal() {
                return original;
            }

            public int getOverall() {
                return overall;
            }

            public void setOverall(int overall) {
                this.overall = overall;
            }

            public DetailListenRecordData getRecordData() {
                return recordData;
            }

            public void setRecordData(DetailListenRecordData recordData) {
                this.recordData = recordData;
            }

            public float getRecordDuration() {
                return recordDuration;
            }

            public boolean isSelectOne() {
                return selectOne;
            }

            public void setSelectOne(boolean selectOne) {
                this.selectOne = selectOne;
            }

            public boolean isShowMessage() {
                return showMessage;
            }

            public void setShowMessage(boolean showMessage) {
                this.showMessage = showMessage;
            }

            public String getTimeBeg() {
                return timeBeg;
            }

            public String getTimeEnd() {
                return timeEnd;
            }

            public String getTranslation() {
                return translation;
            }

            /**
             * Returns the stored list itself, so a caller can change this bean's word flags
             * through it.
             */
            public List<String> getWordFlags() {
                return wordFlags;
            }

            /**
             * RecordDataBean wraps a DataBean that holds only recordPath. Both classes have
             * getters only, so recordPath stays null unless filled reflectively.
             */
            public static class RecordDataBean implements Serializable {
                private DataBean data;

                public DataBean getData() {
                    return data;
                }

                public static class DataBean implements Serializable {
                    private String recordPath;

                    public String getRecordPath() {
                        return recordPath;
                    }
                }
            }
        }
    }
}
