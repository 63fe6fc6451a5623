/*
 * Wraps a list of DataBean records in BaseDataT. Each record exposes read-only time, text fields,
 * id, two integer fields and one flag. It reports item type 0 to a multi-type list for every
 * record.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorSpeakData extends BaseDataT<List<CollectorSpeakData.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        private long createTime;
        private String gambit;
        private int id;
        /**
         * An int rather than a boolean, so it can hold more than two states; an unset value reads
         * as 0.
         */
        private int isExamed;
        private boolean isNew;
        /**
         * Returned as stored; no range is enforced here, so any int from the data passes through.
         */
        private int schedule;
        private String theme;
        private String title;
        private String typeName;

        public long getCreateTime() {
            return createTime;
        }

        public String getGambit() {
            return gambit;
        }

        public int getId() {
            return id;
        }

        public int getIsExamed() {
            return isExamed;
        }

        public int getSchedule() {
            return schedule;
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
            return 0;
        }
    }
}
