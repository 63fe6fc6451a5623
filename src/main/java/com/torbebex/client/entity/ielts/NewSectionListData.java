/*
 * Holds a practice catalogue as a list of tests, each with a title, a test number and a list of
 * sections. It also keeps four counters: overCount, sectionCount, testCount and testOverCount.
 * Each section carries its id, level, title and number, plus flags for collected, read and over.
 * The beans never recompute counters from flags. Code that flips a section's over flag through
 * setOver must update overCount through setOverCount itself; marking one more section over should
 * move overCount from 3 to 4, for example.
 */
package com.torbebex.client.entity.ielts;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class NewSectionListData extends BaseDataT<NewSectionListData.DataBean> {
    public static class DataBean {
        /**
         * overCount is the only counter with a setter. sectionCount, testCount and testOverCount
         * keep their filled values.
         */
        private int overCount;
        private int sectionCount;
        private int testCount;
        private int testOverCount;
        private List<TestsBean> tests;

        public int getOverCount() {
            return overCount;
        }

        public void setOverCount(int overCount) {
            this.overCount = overCount;
        }

        public int getSectionCount() {
            return sectionCount;
        }

        public int getTestCount() {
            return testCount;
        }

        public int getTestOverCount() {
            return testOverCount;
        }

        public List<TestsBean> getTests() {
            return tests;
        }

        /**
         * TestsBean groups its sections under one offerTitle and testNum. Each SectionsBean also
         * has its own offerTitle, so the two titles are separate values.
         */
        public static class TestsBean {
            private String offerTitle;
            private List<SectionsBean> sections;
            private int testNum;

            public String getOfferTitle() {
                return offerTitle;
            }

            public List<SectionsBean> getSections() {
                return sections;
            }

            public int getTestNum() {
                return testNum;
            }

            public static class SectionsBean {
                private int id;
                private boolean isCollect;
                private boolean isRead;
                private int level;
                private String offerTitle;
                private boolean over;
                private int sectionNum;

                public int getId() {
                    return id;
                }

                /**
                 * Accessors follow the field names, giving isIsCollect and isIsRead. Renaming
                 * either field changes the accessor name callers use.
                 */
                public boolean isIsCollect() {
                    return isCollect;
                }

                public void setIsCollect(boolean isCollect) {
                    this.isCollect = isCollect;
                }

                public boolean isIsRead() {
                    return isRead;
                }

                public int getLevel() {
                    return level;
                }

                public String getOfferTitle() {
                    return offerTitle;
                }

                public boolean isOver() {
                    return over;
                }

                /**
                 * Changes only this section's flag; the test's and the DataBean's counters stay as
                 * they were.
                 */
                public void setOver(boolean over) {
                    this.over = over;
                }

                public int getSectionNum() {
                    return sectionNum;
                }
            }
        }
    }
}
