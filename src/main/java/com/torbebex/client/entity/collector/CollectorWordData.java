/*
 * Wraps a list of DataBean records in BaseDataT. Each record gives a word with its translation,
 * two phonetic strings and two audio strings, and reports item type 7 to a multi-type list. It is
 * the only collector bean with a setter, so showTran is the one field callers can flip after
 * loading.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorWordData extends BaseDataT<List<CollectorWordData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        private String audio;
        private String audioAm;
        private long createTime;
        private String phonetic;
        private String phoneticAm;
        /**
         * Starts false unless the loaded data sets it; toggling it through setShowTran changes
         * only this record.
         */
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

        /**
         * The row type CollectAdapter shows this entry with.
         */
        @Override
        public int getItemType() {
            return 7;
        }
    }
}
