/*
 * Describes a page of multiple-choice reading items. The outer type passes DataBean as BaseDataT's
 * type argument, and DataBean holds the item list plus a total. Each item keeps a passage, a
 * question and its answer as strings.
 */
package com.torbebex.client.entity.read;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ReadingMultipleChoseData extends BaseDataT<ReadingMultipleChoseData.DataBean> {
    public static class DataBean {
        private List<ReadingMultipleChoseBean> readingMultipleChose;
        /**
         * The total is parsed apart from the list, so nothing here ties it to the list's size. It
         * reads 0 when absent.
         */
        private int total;

        public List<ReadingMultipleChoseBean> getReadingMultipleChose() {
            return readingMultipleChose;
        }

        public int getTotal() {
            return total;
        }

        public static class ReadingMultipleChoseBean {
            private String answer;
            private String passage;
            private String question;

            public String getAnswer() {
                return answer;
            }

            public String getPassage() {
                return passage;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
