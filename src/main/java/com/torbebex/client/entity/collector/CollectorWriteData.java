package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CollectorWriteData extends BaseDataT<String> {
    public static class DataBean {
        private String article;
        private long createTime;
        private String gambit;
        private int id;
        private String imageUrl;
        private int quarter;
        private String theme;
        private String typeName;

        public String getArticle() {
            return article;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getGambit() {
            return gambit;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getQuarter() {
            return quarter;
        }

        public String getTheme() {
            return theme;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
