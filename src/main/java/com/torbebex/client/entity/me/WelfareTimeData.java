/*
 * Holds a DataBean with one int totalTime; an unfilled value reads as 0.
 */
package com.torbebex.client.entity.me;

public class WelfareTimeData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int totalTime;

        public int getTotalTime() {
            return totalTime;
        }
    }
}
