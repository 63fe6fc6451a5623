/*
 * Unlike most reply classes here, it does not extend BaseDataT and declares its own data and
 * message fields. DataBean holds a total and a list of items, each with an answer, an audioUrl and
 * a prepareTime, all read-only.
 */
package com.torbebex.client.entity.listening;

import java.util.List;

public class WriteFromDictationData {
    private DataBean data;
    private String message;

    public DataBean getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public static class DataBean {
        private List<ListBean> list;
        /**
         * An int count kept apart from the list, so it may differ from getList().size().
         */
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class ListBean {
            private String answer;
            private String audioUrl;
            private int prepareTime;

            public String getAnswer() {
                return answer;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public int getPrepareTime() {
                return prepareTime;
            }
        }
    }
}
