/*
 * Wraps a list of DataBean records in BaseDataT. Each record exposes time, id, theme, title, a
 * numeric type and a type name, all read-only. Each record reports item type 5 to a multi-type
 * list.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorIELTS extends BaseDataT<List<CollectorIELTS.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        private long createTime;
        private int id;
        private String theme;
        private String title;
        /**
         * Separate from getItemType: it is returned as stored and plays no part in choosing the
         * row type.
         */
        private int type;
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public int getId() {
            return id;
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

        /**
         * The row type CollectAdapter shows this entry with.
         */
        @Override
        public int getItemType() {
            return 5;
        }
    }
}
