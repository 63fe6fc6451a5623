/*
 * Describes one graded homework for BaseDataT as a single DataBean. It holds identifiers and a
 * submit time, a URL, a float total score, four float sub-scores, several text sections of
 * analysis and revision, and a list of word and description pairs. Every value passes in through
 * setters or deserialization and out through getters unchanged, and nothing here relates the total
 * to the sub-scores. Without @SerializedName, Gson's default naming would need JSON keys spelled
 * exactly like the fields.
 */
package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class HomeworkDetailBean extends BaseDataT<HomeworkDetailBean.DataBean> {

    public static class DataBean {

        private int id;
        /**
         * submitTime is kept as a raw long, with no unit conversion here.
         */
        private long submitTime;
        private int numberOfArticles;
        private String url;
        /**
         * totalScore and the sub-scores taskResponse, coherenceCohesion, lexicalResources and
         * grammaticalRangeAccuracy are floats that default to 0, so a missing score and a real 0
         * read the same.
         */
        private float totalScore;
        private float taskResponse;
        /**
         * topicRequirement, problemAnalysis, analysisAndSuggestion and textModification start as
         * null, so code that displays them must handle a missing section.
         */
        private String topicRequirement;
        private String problemAnalysis;
        private String analysisAndSuggestion;
        private String textModification;
        private float coherenceCohesion;
        private float lexicalResources;
        private float grammaticalRangeAccuracy;
        private List<SynonymsForListBean> synonymsForList;

        public String getAnalysisAndSuggestion() {
            return analysisAndSuggestion;
        }

        public float getCoherenceCohesion() {
            return coherenceCohesion;
        }

        public float getGrammaticalRangeAccuracy() {
            return grammaticalRangeAccuracy;
        }

        public int getId() {
            return id;
        }

        public float getLexicalResources() {
            return lexicalResources;
        }

        public int getNumberOfArticles() {
            return numberOfArticles;
        }

        public String getProblemAnalysis() {
            return problemAnalysis;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        /**
         * Returns the stored list itself, not a copy. It is null when never assigned.
         */
        public List<SynonymsForListBean> getSynonymsForList() {
            return synonymsForList;
        }

        public float getTaskResponse() {
            return taskResponse;
        }

        public String getTextModification() {
            return textModification;
        }

        public String getTopicRequirement() {
            return topicRequirement;
        }

        public float getTotalScore() {
            return totalScore;
        }

        public String getUrl() {
            return url;
        }

        public void setAnalysisAndSuggestion(String analysisAndSuggestion) {
            this.analysisAndSuggestion = analysisAndSuggestion;
        }

        public void setCoherenceCohesion(float coherenceCohesion) {
            this.coherenceCohesion = coherenceCohesion;
        }

        public void setGrammaticalRangeAccuracy(float grammaticalRangeAccuracy) {
            this.grammaticalRangeAccuracy = grammaticalRangeAccuracy;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLexicalResources(float lexicalResources) {
            this.lexicalResources = lexicalResources;
        }

        public void setNumberOfArticles(int numberOfArticles) {
            this.numberOfArticles = numberOfArticles;
        }

        public void setProblemAnalysis(String problemAnalysis) {
            this.problemAnalysis = problemAnalysis;
        }

        public void setSubmitTime(long submitTime) {
            this.submitTime = submitTime;
        }

        public void setSynonymsForList(List<SynonymsForListBean> synonymsForList) {
            this.synonymsForList = synonymsForList;
        }

        public void setTaskResponse(float taskResponse) {
            this.taskResponse = taskResponse;
        }

        public void setTextModification(String textModification) {
            this.textModification = textModification;
        }

        public void setTopicRequirement(String topicRequirement) {
            this.topicRequirement = topicRequirement;
        }

        public void setTotalScore(float totalScore) {
            this.totalScore = totalScore;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * One word with its description, as listed in synonymsForList.
         */
        public static class SynonymsForListBean {

            private String word;
            private String wordDesc;

            public String getWord() {
                return word;
            }

            public String getWordDesc() {
                return wordDesc;
            }

            public void setWord(String word) {
                this.word = word;
            }

            public void setWordDesc(String wordDesc) {
                this.wordDesc = wordDesc;
            }
        }
    }
}
