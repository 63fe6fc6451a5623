package com.torbebex.client.entity.collector;

import com.client.ytkorean.library_base.module.BaseDataT;

public class CollectorDetailListen extends BaseDataT<String> {
    public static class DataBean {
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
    }
}
