/*
 * Reply model that adds a message string beside what BaseDataT holds. Its DataBean holds a total
 * count and two lists: ListBean entries with a question, an answer and an int time, and
 * SummarizeWrittenTextBean entries with content, an answer and a time. Every field has a getter
 * and no setter.
 */
package com.torbebex.client.entity.written;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class SummarizeWrittenTextData extends BaseDataT<SummarizeWrittenTextData.DataBean> {
    /**
     * Read through getMessage; WriteEssayData declares the same field in the same way.
     */
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;
        private List<SummarizeWrittenTextBean> summarizeWrittenText;
        /**
         * An int kept apart from both lists; nothing here ties it to either list's size.
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public List<SummarizeWrittenTextBean> getSummarizeWrittenText() {
            return summarizeWrittenText;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String answer;
            private String question;
            private int time;

            public String getAnswer() {
                return answer;
            }

            public String getQuestion() {
                return question;
            }

            public int getTime() {
                return time;
            }
        }

        public static class SummarizeWrittenTextBean {
            private String answer;
            private String content;
            private int time;

            public String getAnswer() {
                return answer;
            }

            public String getContent() {
                return content;
            }

            public int getTime() {
                return time;
            }
        }
    }
}
