/*
 * Gives BaseDataT a list of serializable content entries. Each entry has an id, cover picture,
 * genre, description and exercise count, plus a DailyPracticeFinishBean holding practiced and
 * total numbers.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.io.Serializable;
import java.util.List;

public class DetailListenContentBean extends BaseDataT<List<DetailListenContentBean.DataBean>> {
    public static class DataBean implements Serializable {
        private String coverPicture;
        private DailyPracticeFinishBean dailyPracticeFinish;
        private String describe;
        private int exerciseCount;
        private String genre;
        private int id;

        public String getCoverPicture() {
            return coverPicture;
        }

        public DailyPracticeFinishBean getDailyPracticeFinish() {
            return dailyPracticeFinish;
        }

        public String getDescribe() {
            return describe;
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

        /**
         * practicedNum and totalNum are ints, so a progress ratio needs floating division. For 3
         * of 8, int arithmetic gives 0 while 3f / 8 gives 0.375. A totalNum of 0 must be checked
         * first.
         */
        public static class DailyPracticeFinishBean implements Serializable {
            private int practicedNum;
            private int totalNum;

            public int getPracticedNum() {
                return practicedNum;
            }

            public int getTotalNum() {
                return totalNum;
            }
        }
    }
}
