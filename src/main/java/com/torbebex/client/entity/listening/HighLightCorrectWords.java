/*
 * Holds a list of highlight entries, each with a question, answer, audio and prepareTime, plus a
 * total count. Every field has only a getter, so values come solely from filling.
 */
package com.torbebex.client.entity.listening;

import com.client.ytkorean.library_base.module.BaseDataT;
import java.util.List;

public class HighLightCorrectWords extends BaseDataT<HighLightCorrectWords.DataBean> {
    public static class DataBean {
        private List<HighLightCorrectWordsBean> highLightCorrectWords;
        /**
         * total is kept apart from the list and is never checked against the size of
         * highLightCorrectWords.
         */
        private int total;

        public List<HighLightCorrectWordsBean> getHighLightCorrectWords() {
            return highLightCorrectWords;
        }

        public int getTotal() {
            return total;
        }

        public static class HighLightCorrectWordsBean {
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
    }
}
