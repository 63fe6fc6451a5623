package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CollectorReadData extends BaseDataT<String> {
    public static class DataBean {
        private long createTime;
        private int id;
        private String title;
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
