/*
 * Models a response whose payload, through BaseDataT's type argument, is a list of DataBean
 * records, each holding an int id, a level string and a long examDate.
 */
package com.torbebex.client.entity.onlinetest;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class HistoryListBean extends BaseDataT<List<HistoryListBean.DataBean>> {
    public static class DataBean {
        private long examDate;
        private int id;
        private String levelStr;

        public long getExamDate() {
            return examDate;
        }

        public int getId() {
            return id;
        }

        public String getLevelStr() {
            return levelStr;
        }
    }
}
