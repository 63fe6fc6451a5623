/*
 * Holds a list under dataList. Each entry pairs an int content with a String type, read through
 * getters, and the list stays null until populated.
 */
package com.torbebex.client.entity.clock;

import java.util.List;

public class ClockQuestListData {
    private List<DataBean> dataList;

    public List<DataBean> getDataList() {
        return dataList;
    }

    public static class DataBean {
        private int content;
        private String type;

        public int getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
