/*
 * Gson target for a JSON object holding a words array, with each entry mapped to WordsBean. Every
 * numeric field here is an int, unlike the double fields of RSDetailList2.WordsBean, which reads
 * the same keys plus pause_ref and pause_score. getWords returns the list as stored, so it is null
 * when the key is missing or null. The class only carries data; callers read the per-word values
 * through the getters.
 */
package com.torbebex.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IosRSScors {
   

    @SerializedName("words")
    private List<WordsBean> words;

    public List<WordsBean> getWords() {
        return words;
    }

    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    /**
     * One word entry; each field maps to the JSON key named in its annotation, and keys missing
     * from the JSON leave the ints at 0 and charX null.
     */
    public static class WordsBean {
                @SerializedName("beginindex")
        private int beginindex;
                /**
                 * The key char is a Java keyword, so the field is named charX and the annotation
                 * keeps the JSON key.
                 */
                @SerializedName("char")
        private String charX;
                @SerializedName("dur")
        private int dur;
                @SerializedName("end")
        private int end;
                @SerializedName("endindex")
        private int endindex;
                @SerializedName("fluency")
        private int fluency;
                @SerializedName("indict")
        private int indict;
                @SerializedName("score")
        private int score;
                /**
                 * senseref and sensescore, stressref and stressscore, toneref and tonescore arrive
                 * as ref and score pairs from keys with the same stem; nothing here relates one
                 * value of a pair to the other.
                 */
                @SerializedName("senseref")
        private int senseref;
                @SerializedName("sensescore")
        private int sensescore ;
                @SerializedName("start")
        private int start;
                @SerializedName("stressref")
        private int stressref;
                @SerializedName("stressscore")
        private int stressscore;
                @SerializedName("toneref")
        private int toneref;
                @SerializedName("tonescore")
        private int  tonescore;


        /**
         * The accessors do not follow the field order; each only reads or writes its own field,
         * with no checks.
         */
        public int getFluency() {
            return fluency;
        }

        public void setFluency(int fluency) {
            this.fluency = fluency;
        }

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getEndindex() {
            return endindex;
        }

        public void setEndindex(int endindex) {
            this.endindex = endindex;
        }

        public int getStressscore() {
            return stressscore;
        }

        public void setStressscore(int stressscore) {
            this.stressscore = stressscore;
        }

        public int getBeginindex() {
            return beginindex;
        }

        public void setBeginindex(int beginindex) {
            this.beginindex = beginindex;
        }

        public int getSensescore() {
            return sensescore;
        }

        public void setSensescore(int sensescore) {
            this.sensescore = sensescore;
        }

        public int getTonescore() {
            return tonescore;
        }

        public void setTonescore(int tonescore) {
            this.tonescore = tonescore;
        }

        public int getToneref() {
            return toneref;
        }

        public void setToneref(int toneref) {
            this.toneref = toneref;
        }

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public int getStressref() {
            return stressref;
        }

        public void setStressref(int stressref) {
            this.stressref = stressref;
        }

        public int getSenseref() {
            return senseref;
        }

        public void setSenseref(int senseref) {
            this.senseref = senseref;
        }

        public int getIndict() {
            return indict;
        }

        public void setIndict(int indict) {
            this.indict = indict;
        }

        public int getEnd() {
            return end;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getDur() {
            return dur;
        }

        public void setDur(int dur) {
            this.dur = dur;
        }


    }
}
