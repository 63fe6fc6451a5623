/*
 * Reply model that adds a message string beside what BaseDataT holds. Its DataBean holds a total
 * count, a list of ListBean questions with an int time, and a list of WriteEssayBean entries with
 * content and a time. Every field has a getter and no setter.
 */
package com.torbebex.client.entity.written;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class WriteEssayData extends BaseDataT<WriteEssayData.DataBean> {
    private String message;

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * An int kept apart from both lists; nothing here ties it to their sizes.
         */
        private int total;
        private List<WriteEssayBean> writeEssay;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public List<WriteEssayBean> getWriteEssay() {
            return writeEssay;
        }

        public static class ListBean {
            private String question;
            private int time;

            public String getQuestion() {
                return question;
            }

            public int getTime() {
                return time;
            }
        }

        public static class WriteEssayBean {
            private String content;
            private int time;

            public String getContent() {
                return content;
            }

            public int getTime() {
                return time;
            }
        }
    }
}
