/*
 * Holds a list of live video entries, each with a cover URL, an id, an isApply flag and a
 * startTime kept as a long. The outer class and its entries both implement Serializable, so any
 * field type added to an entry must be Serializable too, or Java serialization of the list fails.
 */
package com.torbebex.client.entity.classes;

import java.io.Serializable;
import java.util.List;

public class LiveVideoData implements Serializable {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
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

        /**
         * The only setter in this file: isApply is the one value of an entry that code can change
         * after the entry exists.
         */
        public void setIsApply(boolean isApply) {
            this.isApply = isApply;
        }

        public long getStartTime() {
            return startTime;
        }
    }
}
