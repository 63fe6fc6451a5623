package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CollectorWordData extends BaseDataT<String> {
    public static class DataBean {
        private String audio;
        private String audioAm;
        private long createTime;
        private String phonetic;
        private String phoneticAm;
        private boolean showTran;
        private String translation;
        private String word;

        public String getAudio() {
            return audio;
        }

        public String getAudioAm() {
            return audioAm;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getPhonetic() {
            return phonetic;
        }

        public String getPhoneticAm() {
            return phoneticAm;
        }

        public boolean isShowTran() {
            return showTran;
        }

        public void setShowTran(boolean showTran) {
            this.showTran = showTran;
        }

        public String getTranslation() {
            return translation;
        }

        public String getWord() {
            return word;
        }
    }
}
