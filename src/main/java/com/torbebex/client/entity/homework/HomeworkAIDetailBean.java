/*
 * Describes one AI-graded homework result for BaseDataT: a DataBean with an article count, a
 * submit time, a URL and a list of per-article results. Each article result holds an overall
 * score, written evaluations of grammar, vocabulary and structure, and per-sentence feedback. Each
 * sentence in turn lists error positions as start and end integers, so a reader walks getList,
 * then getSentsFeedback, then getErrorPosInfos. None of these classes use @SerializedName, so
 * under Gson's default naming the JSON keys would have to equal the field names.
 */
package com.torbebex.client.entity.homework;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

public class HomeworkAIDetailBean extends BaseDataT<HomeworkAIDetailBean.DataBean> {

    public static class DataBean {

        /**
         * numberOfArticles is an int and submitTime a long. Nothing here ties numberOfArticles to
         * the size of list, so treat them as separate values.
         */
        private int numberOfArticles;
        private long submitTime;
        private String url;
        private List<ArticleTestDomainBean> list;

        /**
         * Returns the stored list itself, so a caller's changes to it change this bean. It is null
         * when never set.
         */
        public List<ArticleTestDomainBean> getList() {
            return list;
        }

        public int getNumberOfArticles() {
            return numberOfArticles;
        }

        public long getSubmitTime() {
            return submitTime;
        }

        public String getUrl() {
            return url;
        }

        public void setList(List<ArticleTestDomainBean> list) {
            this.list = list;
        }

        public void setNumberOfArticles(int numberOfArticles) {
            this.numberOfArticles = numberOfArticles;
        }

        public void setSubmitTime(long submitTime) {
            this.submitTime = submitTime;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * One graded article. The nested SentFeedback and ErrorPosInfo classes appear only inside
         * its sentsFeedback list.
         */
        public static class ArticleTestDomainBean {

            private int id;
            private String evaluate;
            private String grammarEvaluate;
            private String vocabularyEvaluate;
            private String structureEvaluate;
            /**
             * totalScore is a float, so fractional scores are kept. It reads 0 when absent, which
             * looks the same as a real zero.
             */
            private float totalScore;
            private List<SentFeedback> sentsFeedback;

            public String getEvaluate() {
                return evaluate;
            }

            public String getGrammarEvaluate() {
                return grammarEvaluate;
            }

            public int getId() {
                return id;
            }

            public List<SentFeedback> getSentsFeedback() {
                return sentsFeedback;
            }

            public String getStructureEvaluate() {
                return structureEvaluate;
            }

            public float getTotalScore() {
                return totalScore;
            }

            public String getVocabularyEvaluate() {
                return vocabularyEvaluate;
            }

            public void setEvaluate(String evaluate) {
                this.evaluate = evaluate;
            }

            public void setGrammarEvaluate(String grammarEvaluate) {
                this.grammarEvaluate = grammarEvaluate;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSentsFeedback(List<SentFeedback> sentsFeedback) {
                this.sentsFeedback = sentsFeedback;
            }

            public void setStructureEvaluate(String structureEvaluate) {
                this.structureEvaluate = structureEvaluate;
            }

            public void setTotalScore(float totalScore) {
                this.totalScore = totalScore;
            }

            public void setVocabularyEvaluate(String vocabularyEvaluate) {
                this.vocabularyEvaluate = vocabularyEvaluate;
            }

            /**
             * Pairs a raw sentence with its feedback text and the positions of the errors found in
             * it.
             */
            public static class SentFeedback {

                private String rawSent;
                private String sentFeedback;
                private List<ErrorPosInfo> errorPosInfos;

                public List<ErrorPosInfo> getErrorPosInfos() {
                    return errorPosInfos;
                }

                public String getRawSent() {
                    return rawSent;
                }

                public String getSentFeedback() {
                    return sentFeedback;
                }

                public void setErrorPosInfos(List<ErrorPosInfo> errorPosInfos) {
                    this.errorPosInfos = errorPosInfos;
                }

                public void setRawSent(String rawSent) {
                    this.rawSent = rawSent;
                }

                public void setSentFeedback(String sentFeedback) {
                    this.sentFeedback = sentFeedback;
                }

                /**
                 * Holds a start and an end integer exactly as given, with no check between them.
                 * Code that uses the pair is responsible for its order and bounds.
                 */
                public static class ErrorPosInfo {

                    private int endPos;
                    private int startPos;

                    public int getEndPos() {
                        return endPos;
                    }

                    public int getStartPos() {
                        return startPos;
                    }

                    public void setEndPos(int endPos) {
                        this.endPos = endPos;
                    }

                    public void setStartPos(int startPos) {
                        this.startPos = startPos;
                    }


                }
            }
        }
    }
}
