/*
 * Represents a list of reordering items: the BaseDataT payload is a DataBean with count, total and
 * a list of ListBean entries, each pairing a question with an answer string.
 */
package com.torbebex.client.entity.read;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class ReOrderParagraphsData extends BaseDataT<ReOrderParagraphsData.DataBean> {
    public static class DataBean {
        /**
         * count and total are separate ints, and neither is computed from the list's size.
         */
        private int count;
        private List<ListBean> list;
        private int total;

        public int getCount() {
            return count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String answer;
            private String question;

            public String getAnswer() {
                return answer;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
