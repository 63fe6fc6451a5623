/*
 * Wraps one DataBean in BaseDataT holding a plan record. It has exam time, current and last scores
 * for four skills plus a total, several integer choices, and free-text target, merit and weak
 * fields. Every field is read-only, so the object reflects exactly what was loaded. Scores on both
 * the current and last side are Strings, so arithmetic or comparison must parse them first, and an
 * empty or null value cannot be parsed.
 */
package com.torbebex.client.entity.homepage;

import com.client.ytkorean.library_base.module.BaseDataT;

public class PlanTargetData extends BaseDataT<PlanTargetData.DataBean> {
    public static class DataBean {
        /**
         * Integer codes such as this and studyGoal are returned as stored, with no range checked.
         */
        private int englishBasics;
        /** Exam day, in milliseconds as the plan screen posts it */
        private long examTime;
        private String hearing;
        /**
         * This and isLanguageTrain are ints in the is-prefix form, so they hold any integer, not
         * only 0 and 1; both read 0 when never set.
         */
        private int isIeltsExam;
        private int isLanguageTrain;
        private String lastHearing;
        private String lastReading;
        private String lastSpeaking;
        /** Scores as typed, e.g. "6.5" */
        private String lastTotalScore;
        private String lastWriting;
        private String merit;
        /**
         * An int, while examTime is a long; they are separate values, and nothing here derives one
         * from the other.
         */
        private int prepareExamTime;
        private String reading;
        private String speaking;
        private int studyGoal;
        private int studyTime;
        private String target;
        private String targetState;
        private String totalScore;
        private String weak;
        private String writing;

        public int getEnglishBasics() {
            return englishBasics;
        }

        public long getExamTime() {
            return examTime;
        }

        public String getHearing() {
            return hearing;
        }

        public int getIsIeltsExam() {
            return isIeltsExam;
        }

        public int getIsLanguageTrain() {
            return isLanguageTrain;
        }

        public String getLastHearing() {
            return lastHearing;
        }

        public String getLastReading() {
            return lastReading;
        }

        public String getLastSpeaking() {
            return lastSpeaking;
        }

        public String getLastTotalScore() {
            return lastTotalScore;
        }

        public String getLastWriting() {
            return lastWriting;
        }

        public String getMerit() {
            return merit;
        }

        public int getPrepareExamTime() {
            return prepareExamTime;
        }

        public String getReading() {
            return reading;
        }

        public String getSpeaking() {
            return speaking;
        }

        public int getStudyGoal() {
            return studyGoal;
        }

        public int getStudyTime() {
            return studyTime;
        }

        public String getTarget() {
            return target;
        }

        public String getTargetState() {
            return targetState;
        }

        public String getTotalScore() {
            return totalScore;
        }

        public String getWeak() {
            return weak;
        }

        public String getWriting() {
            return writing;
        }
    }
}
