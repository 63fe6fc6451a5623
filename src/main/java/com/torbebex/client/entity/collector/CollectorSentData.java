package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CollectorSentData extends BaseDataT<String> {
    public static class DataBean {
        private long createTime;
        private String fid;
        private int id;
        private boolean isValid;
        private String theme;
        private String title;
        private int type;
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public String getFid() {
            return fid;
        }

        public int getId() {
            return id;
        }

        public boolean isIsValid() {
            return isValid;
        }

        public String getTheme() {
            return theme;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
