/*
 * Holds two question lists plus a total. fillBlank entries carry question, answer, audio and
 * prepareTime; list entries carry content, answer, audioUrl and prepareTime. The two bean types
 * hold the same kind of data under different names, so code reading both must pick the right
 * getter for each.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class FillBlankData extends BaseDataT<FillBlankData.DataBean> {
    public static class DataBean {
        private List<FillBlankBean> fillBlank;
        private List<ListBean> list;
        /**
         * total is filled as a plain int and is not derived from either list's size, so it can
         * differ from them.
         */
        private int total;

        public List<FillBlankBean> getFillBlank() {
            return fillBlank;
        }

        public List<ListBean> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }

        public static class FillBlankBean {
            private String answer;
            private String audio;
            private int prepareTime;
            private String question;

            public String getAnswer() {
                return answer;
            }

            public String getAudio() {
                return audio;
            }

            public int getPrepareTime() {
                return prepareTime;
            }

            public String getQuestion() {
                return question;
            }
        }

        public static class ListBean {
            private String answer;
            private String audioUrl;
            private String content;
            private int prepareTime;

            public String getAnswer() {
                return answer;
            }

            public String getAudioUrl() {
                return audioUrl;
            }

            public String getContent() {
                return content;
            }

            public int getPrepareTime() {
                return prepareTime;
            }
        }
    }
}
