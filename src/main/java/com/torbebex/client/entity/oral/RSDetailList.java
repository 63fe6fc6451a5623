/*
 * Holds the same two-level words structure as RADetailList, but its inner WordsBean carries a text
 * string beside word and score.
 */
package com.torbebex.client.entity.oral;

import java.util.List;

public class RSDetailList {
    private List<WordsBeanX> words;

    public List<WordsBeanX> getWords() {
        return words;
    }

    public static class WordsBeanX {
        private String text;
        private List<WordsBean> words;

        public String getText() {
            return text;
        }

        public List<WordsBean> getWords() {
            return words;
        }

        /**
         * text and word are separate strings; neither getter falls back to the other when one is
         * null.
         */
        public static class WordsBean {
            private int score;
            private String text;
            private String word;

            public int getScore() {
                return score;
            }

            public String getText() {
                return text;
            }

            public String getWord() {
                return word;
            }
        }
    }
}
