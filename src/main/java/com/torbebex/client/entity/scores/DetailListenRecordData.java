/*
 * Holds one scored recording per DataBean. It keeps ids, int scores for fluency, pronunciation and
 * overall, the original text, the recorded words, an audio path and a duration string. DataBean is
 * Serializable, is Comparable by overall score, and implements MultiItemEntity, whose adapter asks
 * each item for its row type through getItemType.
 */
package com.torbebex.client.entity.scores;

import java.io.Serializable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;
import java.io.Serializable;

public class DetailListenRecordData extends BaseDataT<DetailListenRecordData.DataBean> implements Serializable {
    public static class DataBean implements Serializable, Comparable<DataBean>, MultiItemEntity {
        private int fid;
        private int fluency;
        private int id;
        /**
         * isCollection is kept as an int rather than a boolean. setIsCollection lets a caller
         * change it after parsing.
         */
        private int isCollection;
        private String original;
        private int overall;
        private int pronunciation;
        /**
         * The recording's duration is text, so sorting or summing durations needs it parsed first.
         */
        private String recordDuration;
        private int recordId;
        private String recordPath;
        private String words;

        public int getFid() {
            return fid;
        }

        public void setFid(int fid) {
            this.fid = fid;
        }

        public int getFluency() {
            return fluency;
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

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public int getOverall() {
            return overall;
        }

        public void setOverall(int overall) {
            this.overall = overall;
        }

        // A sentence row of the shadow-reading result list (row type 0).
        @Override
        public int getItemType() {
            return 0;
        }

        // Records sort by their overall score, lowest first.
        @Override
        public int compareTo(DataBean other) {
            // Integer.compare gives the sign without the overflow a plain subtraction could reach.
            // With 70 against 85 the result is negative, so 70 comes first. Equal scores compare
            // as 0 whatever the other fields hold.
            return Integer.compare(overall, other.overall);
        }

        public int getPronunciation() {
            return pronunciation;
        }

        public String getRecordDuration() {
            return recordDuration;
        }

        public void setRecordDuration(String recordDuration) {
            this.recordDuration = recordDuration;
        }

        public int getRecordId() {
            return recordId;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public String getRecordPath() {
            return recordPath;
        }

        public void setRecordPath(String recordPath) {
            this.recordPath = recordPath;
        }

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }
    }
}
