/*
 * Types a BaseDataT response whose payload is one DataBean of five integer counts about answering
 * results. The values are stored exactly as given, and nothing in the class derives one from
 * another.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.io.Serializable;

public class SectionRecordData extends BaseDataT<SectionRecordData.DataBean> {

    /**
     * Every count starts at 0 until its setter runs or data fills it, so an entry built without
     * data reads as zero in every field.
     */
    public static class DataBean implements Serializable {

        private int bestGradesCorrectNum;
        private int bestGradesCorrectness;
        private int bestGradesCount;
        private int total;
        private int totalCorrectness;

        public int getBestGradesCorrectNum() {
            return bestGradesCorrectNum;
        }

        public int getBestGradesCorrectness() {
            return bestGradesCorrectness;
        }

        public int getBestGradesCount() {
            return bestGradesCount;
        }

        public int getTotal() {
            return total;
        }

        public int getTotalCorrectness() {
            return totalCorrectness;
        }

        public void setBestGradesCorrectNum(int bestGradesCorrectNum) {
            this.bestGradesCorrectNum = bestGradesCorrectNum;
        }

        public void setBestGradesCorrectness(int bestGradesCorrectness) {
            this.bestGradesCorrectness = bestGradesCorrectness;
        }

        public void setBestGradesCount(int bestGradesCount) {
            this.bestGradesCount = bestGradesCount;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setTotalCorrectness(int totalCorrectness) {
            this.totalCorrectness = totalCorrectness;
        }
    }
}
