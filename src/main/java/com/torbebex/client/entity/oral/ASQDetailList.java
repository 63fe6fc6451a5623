/*
 * Maps a nested word structure: a list of WordsBean entries, each with two PhoneBean lists named
 * phone and phones, where each item holds a char string, a phone string and an int score.
 */
package com.torbebex.client.entity.oral;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class ASQDetailList {
    private List<WordsBean> words;

    public List<WordsBean> getWords() {
        return words;
    }

    public static class WordsBean {
        private List<PhoneBean> phone;
        private List<PhoneBean> phones;

        public List<PhoneBean> getPhone() {
            return phone;
        }

        public List<PhoneBean> getPhones() {
            return phones;
        }

        public static class PhoneBean {
            /**
             * char is a Java keyword, so Gson's SerializedName binds the JSON key char to
             * charValue; getChar keeps the key's name for callers.
             */
            @SerializedName("char")
            private String charValue;
            private String phone;
            private int score;

            public String getChar() {
                return charValue;
            }

            public String getPhone() {
                return phone;
            }

            public int getScore() {
                return score;
            }
        }
    }
}
