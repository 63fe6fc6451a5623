/*
 * Describes a page of single-choice reading items. DataBean is the type argument given to
 * BaseDataT, and it holds the item list with a separate total. Each item pairs a passage and a
 * question with its answer string.
 */
package com.torbebex.client.entity.read;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ReadingSingleChoseData extends BaseDataT<ReadingSingleChoseData.DataBean> {
    public static class DataBean {
        private List<ReadingSingleChoseBean> readingSingleChose;
        /**
         * The total is its own parsed field, not the list's size, and is 0 when absent.
         */
        private int total;

        public List<ReadingSingleChoseBean> getReadingSingleChose() {
            return readingSingleChose;
        }

        public int getTotal() {
            return total;
        }

        public static class ReadingSingleChoseBean {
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
