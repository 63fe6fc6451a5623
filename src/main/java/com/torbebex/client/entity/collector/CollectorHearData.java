/*
 * Wraps a list of DataBean records in BaseDataT. Each record offers read-only time, id, theme,
 * title and type name, plus two flags. Each reports item type 2 to a multi-type list no matter
 * what its fields hold. It has no numeric type field, so the row choice rests on the class alone.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorHearData extends BaseDataT<List<CollectorHearData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        private long createTime;
        private int id;
        /**
         * Both flags read false when the data never sets them, as with any Java boolean field.
         */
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

        /**
         * The row type CollectAdapter shows this entry with.
         */
        @Override
        public int getItemType() {
            return 2;
        }
    }
}
