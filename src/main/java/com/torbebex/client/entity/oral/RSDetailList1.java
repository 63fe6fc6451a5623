/*
 * Gson target for a two-level word list: the top object holds words as WordsBeanX entries, and
 * each of those holds its own words list of the nested WordsBean. Both getWords methods replace a
 * null list with a new empty ArrayList stored in the field, so callers can iterate or add without
 * a null check, and later calls return that same list. Start, end and score are doubles at both
 * levels, except the nested start, which is an int.
 */
package com.torbebex.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RSDetailList1 {
   

    @SerializedName("words")
    private List<WordsBeanX> words;

    /**
     * If Gson left words null because the key was missing, the first call creates and keeps an
     * empty list; a later setWords(null) sends the next call down the same path again.
     */
    public List<WordsBeanX> getWords() {
        if (words!=null){
            return words;
        }else {
            words =new ArrayList<>();
        }
       return words;
    }

    public void setWords(List<WordsBeanX> words) {
        this.words = words;
    }

    /**
     * Entry with a text, begin and end indices, start, end and score values, and a sub-list of
     * WordsBean; its getWords keeps the same never-null rule as the outer one.
     */
    public static class WordsBeanX {
                @SerializedName("beginindex")
        private int beginindex;
                @SerializedName("end")
        private double end;
                @SerializedName("endindex")
        private int endindex;
                @SerializedName("score")
        private double score;
                @SerializedName("start")
        private double start;
                @SerializedName("text")
        private String text;
                @SerializedName("words")
        private List<WordsBean> words;

        public int getBeginindex() {
            return beginindex;
        }

        public void setBeginindex(int beginindex) {
            this.beginindex = beginindex;
        }

        public double getEnd() {
            return end;
        }

        public void setEnd(double end) {
            this.end = end;
        }

        public int getEndindex() {
            return endindex;
        }

        public void setEndindex(int endindex) {
            this.endindex = endindex;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getStart() {
            return start;
        }

        public void setStart(double start) {
            this.start = start;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public List<WordsBean> getWords() {
            if (words!=null){
                return words;
            }else {
                words =new ArrayList<>();
            }
            return words;
        }

        public void setWords(List<WordsBean> words) {
            this.words = words;
        }

        /**
         * Leaf entry with the same keys as WordsBeanX except words, so the nesting stops at this
         * level; missing keys leave numbers at 0 and text null.
         */
        public static class WordsBean {
                        @SerializedName("beginindex")
            private int beginindex;
                        @SerializedName("end")
            private double end;
                        @SerializedName("endindex")
            private int endindex;
                        @SerializedName("score")
            private double score;
                        @SerializedName("start")
            private int start;
                        @SerializedName("text")
            private String text;

            public int getBeginindex() {
                return beginindex;
            }

            public void setBeginindex(int beginindex) {
                this.beginindex = beginindex;
            }

            public double getEnd() {
                return end;
            }

            public void setEnd(double end) {
                this.end = end;
            }

            public int getEndindex() {
                return endindex;
            }

            public void setEndindex(int endindex) {
                this.endindex = endindex;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }
    }
}
