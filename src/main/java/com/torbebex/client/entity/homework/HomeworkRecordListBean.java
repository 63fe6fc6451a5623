/*
 * Describes homework submission records, with BaseDataT given a List of DataBean, one per record.
 * Each record holds a correction count, text, explanation, id, article count, read flag, status,
 * submit time and type. Only correctionsNum, read and status have setters, so those three are the
 * values that can change after a record is filled.
 */
package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class HomeworkRecordListBean extends BaseDataT<List<HomeworkRecordListBean.DataBean>> {
    /**
     * With no constructor and no setters for data, explain, id, numberOfArticles, submitTime and
     * type, those fields keep their defaults (null or 0) unless filled reflectively.
     */
    public static class DataBean {
        private int correctionsNum;
        private String data;
        private String explain;
        private int id;
        private String numberOfArticles;
        private int read;
        private int status;
        private long submitTime;
        private int type;

        public int getCorrectionsNum() {
            return correctionsNum;
        }

        public void setCorrectionsNum(int correctionsNum) {
            this.correctionsNum = correctionsNum;
        }

        public String getData() {
            return data;
        }

        public String getExplain() {
            return explain;
        }

        public int getId() {
            return id;
        }

        public String getNumberOfArticles() {
            return numberOfArticles;
        }

        public int getRead() {
            return read;
        }

        public void setRead(int read) {
            this.read = read;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public int getType() {
            return type;
        }
    }
}
