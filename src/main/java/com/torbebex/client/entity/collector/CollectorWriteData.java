/*
 * Wraps a list of DataBean records in BaseDataT. Each record holds article text, time, gambit,
 * theme and type name strings, an image location, id and quarter, all read through getters. It
 * reports item type 1 to a multi-type list for every record.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorWriteData extends BaseDataT<List<CollectorWriteData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        private String article;
        private long createTime;
        private String gambit;
        private int id;
        /**
         * Kept as a plain string; nothing here checks that it parses as a URL, so it may be empty
         * or null.
         */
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

        /**
         * The row type CollectAdapter shows this entry with.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
