/*
 * Describes reading-practice progress. DataBean holds a cam number, totals, counts and a list of
 * tests. Each test holds a number, a title and a list of sections, so the data nests three levels
 * deep. Each section carries an id, number, title, a topic date, an answer-analysis value and
 * collection, over and read flags. Only collection and read can be changed after parsing.
 */
package com.torbebex.client.entity.section;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ReadPracticeData extends BaseDataT<ReadPracticeData.DataBean> {
    public static class DataBean {
        private int camNum;
        private List<CategoryTestDomainsBean> categoryTestDomains;
        /**
         * exerciseTotal, haveReadNum, overCount and testTotal are parsed values. Nothing here
         * derives them from the nested lists, so they may not match counts taken from those lists.
         */
        private int exerciseTotal;
        private int haveReadNum;
        private int overCount;
        private int testTotal;

        public int getCamNum() {
            return camNum;
        }

        public List<CategoryTestDomainsBean> getCategoryTestDomains() {
            return categoryTestDomains;
        }

        public int getExerciseTotal() {
            return exerciseTotal;
        }

        public int getHaveReadNum() {
            return haveReadNum;
        }

        public int getOverCount() {
            return overCount;
        }

        public int getTestTotal() {
            return testTotal;
        }

        public static class CategoryTestDomainsBean {
            private List<SectionNumDomainListBean> sectionNumDomainList;
            private int testNum;
            private String testTitle;

            /**
             * Null when the test arrives without sections, so iterating it needs a null check.
             */
            public List<SectionNumDomainListBean> getSectionNumDomainList() {
                return sectionNumDomainList;
            }

            public int getTestNum() {
                return testNum;
            }

            public String getTestTitle() {
                return testTitle;
            }

            public static class SectionNumDomainListBean {
                private boolean collection;
                /**
                 * haveAnswerAnalysis is an int, not a boolean.
                 */
                private int haveAnswerAnalysis;
                private int id;
                private boolean over;
                private boolean read;
                private int sectionNum;
                private String sectionTitle;
                /**
                 * topicDate is held as an int, not as a date type.
                 */
                private int topicDate;

                public boolean isCollection() {
                    return collection;
                }

                /**
                 * Changes the collection flag in memory; the parsed reply is not re-read.
                 */
                public void setCollection(boolean collection) {
                    this.collection = collection;
                }

                public int getHaveAnswerAnalysis() {
                    return haveAnswerAnalysis;
                }

                public int getId() {
                    return id;
                }

                public boolean isOver() {
                    return over;
                }

                public boolean isRead() {
                    return read;
                }

                /**
                 * Marks the section read in memory. isRead returns this value afterwards.
                 */
                public void setRead(boolean read) {
                    this.read = read;
                }

                public int getSectionNum() {
                    return sectionNum;
                }

                public String getSectionTitle() {
                    return sectionTitle;
                }

                public int getTopicDate() {
                    return topicDate;
                }
            }
        }
    }
}
