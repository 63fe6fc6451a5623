/*
 * Represents a list of blank-filling items: the BaseDataT payload is a DataBean with an int total
 * and a list of ListBean entries of four strings each.
 */
package com.torbebex.client.entity.read;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class RFIllInTheBlankData extends BaseDataT<RFIllInTheBlankData.DataBean> {
    public static class DataBean {
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String answer;
            private String content;
            /**
             * options is one String rather than a list, so any separate choices inside it must be
             * split by whoever reads it.
             */
            private String options;
            private String question;

            public String getAnswer() {
                return answer;
            }

            public String getContent() {
                return content;
            }

            public String getOptions() {
                return options;
            }

            public String getQuestion() {
                return question;
            }
        }
    }
}
