/*
 * Gson target for a JSON object with a flat words array, with each entry mapped to WordsBean;
 * unlike RSDetailList1 there is no nested word list. Every numeric field except the two indices is
 * a double, so fractional values in the JSON keep their fraction. getWords returns the field as
 * stored, so it is null when the key was absent, unlike the lazily created empty list in
 * RSDetailList1. The types hold data only and add no checks or derived values.
 */
package com.torbebex.client.entity.oral;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RSDetailList2 {

    @SerializedName("words")
    private List<WordsBean> words;

    /**
     * May return null; a caller that loops over the result needs its own null check.
     */
    public List<WordsBean> getWords() {
        return words;
    }

    public void setWords(List<WordsBean> words) {
        this.words = words;
    }

    /**
     * Per-word entry with the same keys as IosRSScors.WordsBean plus pause_ref and pause_score,
     * all read as doubles here.
     */
    public static class WordsBean {
                @SerializedName("beginindex")
        private int beginindex;
                /**
                 * char is a Java keyword, so the field is charX and the annotation keeps the JSON
                 * key.
                 */
                @SerializedName("char")
        private String charX;
                @SerializedName("dur")
        private double dur;
                @SerializedName("end")
        private double end;
                @SerializedName("endindex")
        private int endindex;
                @SerializedName("fluency")
        private double fluency;
                @SerializedName("indict")
        private double indict;
                /**
                 * The JSON keys use underscores; the annotations map them to the camel-case fields
                 * pauseRef and pauseScore, and renaming these fields without keeping the
                 * annotations would leave them unfilled.
                 */
                @SerializedName("pause_ref")
        private double pauseRef;
                @SerializedName("pause_score")
        private double pauseScore;
                @SerializedName("score")
        private double score;
                /**
                 * Keys come in ref and score pairs for sense, stress, tone and pause; each value
                 * is stored separately, and no code here combines or compares them.
                 */
                @SerializedName("senseref")
        private double senseref;
                @SerializedName("sensescore")
        private double sensescore;
                @SerializedName("start")
        private double start;
                @SerializedName("stressref")
        private double stressref;
                @SerializedName("stressscore")
        private double stressscore;
                @SerializedName("toneref")
        private double toneref;
                @SerializedName("tonescore")
        private double tonescore;

        /**
         * The accessors are plain reads and writes of single fields with no range checks, so the
         * setters accept any double, including negatives or NaN.
         */
        public int getBeginindex() {
            return beginindex;
        }

        public void setBeginindex(int beginindex) {
            this.beginindex = beginindex;
        }

        public String getCharX() {
            return charX;
        }

        public void setCharX(String charX) {
            this.charX = charX;
        }

        public double getDur() {
            return dur;
        }

        public void setDur(double dur) {
            this.dur = dur;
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

        public double getFluency() {
            return fluency;
        }

        public void setFluency(double fluency) {
            this.fluency = fluency;
        }

        public double getIndict() {
            return indict;
        }

        public void setIndict(double indict) {
            this.indict = indict;
        }

        public double getPauseRef() {
            return pauseRef;
        }

        public void setPauseRef(double pauseRef) {
            this.pauseRef = pauseRef;
        }

        public double getPauseScore() {
            return pauseScore;
        }

        public void setPauseScore(double pauseScore) {
            this.pauseScore = pauseScore;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public double getSenseref() {
            return senseref;
        }

        public void setSenseref(double senseref) {
            this.senseref = senseref;
        }

        public double getSensescore() {
            return sensescore;
        }

        public void setSensescore(double sensescore) {
            this.sensescore = sensescore;
        }

        public double getStart() {
            return start;
        }

        public void setStart(double start) {
            this.start = start;
        }

        public double getStressref() {
            return stressref;
        }

        public void setStressref(double stressref) {
            this.stressref = stressref;
        }

        public double getStressscore() {
            return stressscore;
        }

        public void setStressscore(double stressscore) {
            this.stressscore = stressscore;
        }

        public double getToneref() {
            return toneref;
        }

        public void setToneref(double toneref) {
            this.toneref = toneref;
        }

        public double getTonescore() {
            return tonescore;
        }

        public void setTonescore(double tonescore) {
            this.tonescore = tonescore;
        }
    }
}
