/*
 * Its BaseDataT payload is a list of DataBean records, each a flat, read-only set of fields. These
 * are the ids objId, recordId and topicId, the counts correctNum, count, currentTopicCount and
 * topicTotal, the ints audioDuration and duration, two longs, and several strings. Getters return
 * the loaded values or the Java defaults 0, 0L and null.
 */
package com.torbebex.client.entity.me;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class PracticeRecordData extends BaseDataT<List<PracticeRecordData.DataBean>> {
    public static class DataBean {
        private int audioDuration;
        private String audioUrl;
        /**
         * correctNum and count are both ints, so a ratio computed from them in Java truncates
         * unless one is cast first; for example, 3 / 4 gives 0 while 3.0 / 4 gives 0.75.
         */
        private int correctNum;
        private int count;
        /**
         * createTime and topicDate are the only long fields; storing either in an int would
         * overflow for values above 2147483647.
         */
        private long createTime;
        private int currentTopicCount;
        private int duration;
        private String gambit;
        private String gradesCorrectness;
        private int objId;
        private int recordId;
        /**
         * An int code; nothing here says which values are valid.
         */
        private int recordType;
        private String title;
        private String topicContent;
        private long topicDate;
        private int topicId;
        private int topicTotal;

        public int getAudioDuration() {
            return audioDuration;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public int getCorrectNum() {
            return correctNum;
        }

        public int getCount() {
            return count;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getCurrentTopicCount() {
            return currentTopicCount;
        }

        public int getDuration() {
            return duration;
        }

        public String getGambit() {
            return gambit;
        }

        public String getGradesCorrectness() {
            return gradesCorrectness;
        }

        public int getObjId() {
            return objId;
        }

        public int getRecordId() {
            return recordId;
        }

        public int getRecordType() {
            return recordType;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicContent() {
            return topicContent;
        }

        public long getTopicDate() {
            return topicDate;
        }

        public int getTopicId() {
            return topicId;
        }

        public int getTopicTotal() {
            return topicTotal;
        }
    }
}
