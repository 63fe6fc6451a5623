package com.torbebex.client.entity.ielts;

import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.scores.DetailListenRecordData;
import java.util.List;

public class ArtcleData {
    private List<OriginalListBean> originalList;

    public List<OriginalListBean> getOriginalList() {
        return originalList;
    }

    public void setOriginalList(List<OriginalListBean> originalList) {
        this.originalList = originalList;
    }

    public static class OriginalListBean {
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

        public static class ListenListBean {
            private AudioData audioData;
            private String audioPath;
            private int id;
            private int isCollection;
            private int longTimeBeg;
            private int longTimeEnd;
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

            public void setIsCollection(int isCollection) {
                this.isCollection = isCollection;
            }

            public int getLongTimeBeg() {
                return longTimeBeg;
            }

            public void setLongTimeBeg(int longTimeBeg) {
                this.longTimeBeg = longTimeBeg;
            }

            public int getLongTimeEnd() {
                return longTimeEnd;
            }

            public void setLongTimeEnd(int longTimeEnd) {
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

            public List<String> getWordFlags() {
                return wordFlags;
            }

            public static class RecordDataBean {
                private DataBean data;

                public DataBean getData() {
                    return data;
                }

                public static class DataBean {
                    private String recordPath;

                    public String getRecordPath() {
                        return recordPath;
                    }
                }
            }
        }
    }
}
