/*
 * Wraps a list of DataBean records in BaseDataT. Each record offers read-only time, counts, genre,
 * id, title and a numeric type. Each record reports item type 4 to a multi-type list, whatever its
 * own type field holds. The eight collector beans return the distinct values 0 through 7, so each
 * class maps to exactly one row kind.
 */
package com.torbebex.client.entity.collector;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class CollectorDetailListen extends BaseDataT<List<CollectorDetailListen.DataBean>> {
    public static class DataBean implements MultiItemEntity {
        /**
         * A long, so values beyond the int range of about 2.1 billion fit; the count fields beside
         * it are plain ints.
         */
        private long collectionTime;
        private int exerciseCount;
        private String genre;
        private int id;
        private String title;
        private int type;
        private int userExerciseCount;

        public long getCollectionTime() {
            return collectionTime;
        }

        public int getExerciseCount() {
            return exerciseCount;
        }

        public String getGenre() {
            return genre;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUserExerciseCount() {
            return userExerciseCount;
        }

        /**
         * The row type CollectAdapter shows this entry with.
         */
        @Override
        public int getItemType() {
            return 4;
        }
    }
}
