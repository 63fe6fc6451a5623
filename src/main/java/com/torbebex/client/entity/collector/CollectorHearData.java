package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CollectorHearData extends BaseDataT<String> {
    public static class DataBean {
        private long createTime;
        private int id;
        private boolean isNew;
        private boolean isVoice;
        private String theme;
        private String title;
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public boolean isIsVoice() {
            return isVoice;
        }

        public String getTheme() {
            return theme;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }

        public boolean isIsNew() {
            return isNew;
        }
    }
}
