/*
 * Wraps a list of DataBean records in BaseDataT. It is the smallest collector bean, with only
 * time, id, title and type name, each read through a getter. Every record reports item type 3, so
 * a multi-type list shows them all with one row kind.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorReadData extends BaseDataT<List<CollectorReadData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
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

        /**
         * The row type CollectAdapter shows this entry with.
         */
        @Override
        public int getItemType() {
            return 3;
        }
    }
}
