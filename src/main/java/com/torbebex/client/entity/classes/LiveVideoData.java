package com.torbebex.client.entity.classes;

import java.util.List;

public class LiveVideoData {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String coverUrl;
        private int id;
        private boolean isApply;
        private long startTime;

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getId() {
            return id;
        }

        public boolean isIsApply() {
            return isApply;
        }

        public void setIsApply(boolean isApply) {
            this.isApply = isApply;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
