/*
 * Wraps a list of ThemeListBean entries in a DataBean, which is the type argument of BaseDataT.
 * Each entry has read-only descriptive fields, an isCollect int that can be changed, and a nested
 * DailyPracticeFinishBean that holds two counts. The setters on themeList, isCollect and finishNum
 * are the only ways the shown code changes loaded data.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class RightDetailListenData extends BaseDataT<RightDetailListenData.DataBean> {
    public static class DataBean {
        private List<ThemeListBean> themeList;

        public List<ThemeListBean> getThemeList() {
            return themeList;
        }

        /**
         * Replaces the whole list reference; entries from the old list are not merged into the new
         * one.
         */
        public void setThemeList(List<ThemeListBean> themeList) {
            this.themeList = themeList;
        }

        public static class ThemeListBean {
            private DailyPracticeFinishBean dailyPracticeFinish;
            private String genre;
            private int id;
            /**
             * Held as an int rather than a boolean, so any value can be stored, and setIsCollect
             * writes its argument back unchanged.
             */
            private int isCollect;
            private String title;
            private int type;
            private int userExerciseCount;

            /**
             * Returns null when the nested object was never filled in, so code that reads the
             * finish counts must check for null first.
             */
            public DailyPracticeFinishBean getDailyPracticeFinish() {
                return dailyPracticeFinish;
            }

            public String getGenre() {
                return genre;
            }

            public int getId() {
                return id;
            }

            public int getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(int isCollect) {
                this.isCollect = isCollect;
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

            public static class DailyPracticeFinishBean {
                private int finishNum;
                private int totalNum;

                public int getFinishNum() {
                    return finishNum;
                }

                /**
                 * Only finishNum can be set, so a local change from 3 to 4 leaves totalNum at its
                 * loaded value, for example 10.
                 */
                public void setFinishNum(int finishNum) {
                    this.finishNum = finishNum;
                }

                public int getTotalNum() {
                    return totalNum;
                }
            }
        }
    }
}
