/*
 * Describes one talk turn by role, session id and trace id, plus either a content string or a
 * nested ReviewContentOutVOBean holding scores, an audio url and per-word data. Three constructors
 * decide which extra part is filled. The three-string one sets neither, the four-string one sets
 * content, and the one taking a review object sets only that, so no constructor sets both. The
 * review object can still be attached later through setReviewContentOutVO, but content has no
 * setter.
 */
package com.torbebex.client.entity.netbody;

import com.torbebex.client.entity.aitalk.AiGetBackBean;

import java.util.List;

public class SaveTalkRecordBody {

    /**
     * Stays null unless it is passed to the last constructor or assigned through
     * setReviewContentOutVO.
     */
    private ReviewContentOutVOBean reviewContentOutVO;
    private String role;
    private String sessionId;
    private String traceId;
    /**
     * This field has no getter or setter, and only the four-string constructor assigns it, so it
     * stays null after every other construction path.
     */
    private String content;

    /**
     * Leaves both content and reviewContentOutVO null.
     */
    public SaveTalkRecordBody(String role, String sessionId, String traceId) {
        this.role = role;
        this.sessionId = sessionId;
        this.traceId = traceId;
    }

    public ReviewContentOutVOBean getReviewContentOutVO() {
        return reviewContentOutVO;
    }

    public String getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setReviewContentOutVO(ReviewContentOutVOBean reviewContentOutVO) {
        this.reviewContentOutVO = reviewContentOutVO;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Parameters run role, sessionId, traceId, content. All of them are Strings, so a swapped pair
     * compiles silently.
     */
    public SaveTalkRecordBody(String role, String sessionId, String traceId, String content) {
        this.role = role;
        this.sessionId = sessionId;
        this.traceId = traceId;
        this.content = content;
    }

    /**
     * Every score is a boxed Double, so a missing score can be null, which is distinct from 0.0.
     * Unboxing a null score into a primitive double throws NullPointerException, so readers must
     * check for null first.
     */
    public static class ReviewContentOutVOBean {

        private Double accuracyScore;
        private Double completenessScore;
        private Double contentScore;
        private Double fluencyScore;
        private Double grammarScore;
        private Double pronunciationScore;
        private Double prosodyScore;
        private Double topicScore;
        private String userAudioUrl;
        private Double vocabularyScore;
        /**
         * The element type is AiGetBackBean.DataBean.WordDataListBean, not the WordDataListBean
         * nested in this class. Word entries taken from an AiGetBackBean can therefore be passed
         * in directly, with no conversion.
         */
        private List<AiGetBackBean.DataBean.WordDataListBean> wordDataList;


        /**
         * There are eleven positional arguments, nine of them Double, in alphabetical order of
         * field name: accuracy, completeness, content, fluency, grammar, pronunciation, prosody,
         * topic, then userAudioUrl, vocabulary and wordDataList. Passing fluency where accuracy
         * belongs compiles without complaint, so the order must be matched exactly.
         */
        public ReviewContentOutVOBean(Double accuracyScore, Double completenessScore, Double contentScore, Double fluencyScore, Double grammarScore, Double pronunciationScore, Double prosodyScore, Double topicScore, String userAudioUrl, Double vocabularyScore, List<AiGetBackBean.DataBean.WordDataListBean> wordDataList) {
            this.accuracyScore = accuracyScore;
            this.completenessScore = completenessScore;
            this.contentScore = contentScore;
            this.fluencyScore = fluencyScore;
            this.grammarScore = grammarScore;
            this.pronunciationScore = pronunciationScore;
            this.prosodyScore = prosodyScore;
            this.topicScore = topicScore;
            this.userAudioUrl = userAudioUrl;
            this.vocabularyScore = vocabularyScore;
            // Only the list reference is stored, so later changes to the caller's list show
            // through this object.
            this.wordDataList = wordDataList;
        }

        public Double getAccuracyScore() {
            return accuracyScore;
        }

        public Double getCompletenessScore() {
            return completenessScore;
        }

        public Double getContentScore() {
            return contentScore;
        }

        public Double getFluencyScore() {
            return fluencyScore;
        }

        public Double getGrammarScore() {
            return grammarScore;
        }

        public Double getPronunciationScore() {
            return pronunciationScore;
        }

        public Double getProsodyScore() {
            return prosodyScore;
        }

        public Double getTopicScore() {
            return topicScore;
        }

        public String getUserAudioUrl() {
            return userAudioUrl;
        }

        public Double getVocabularyScore() {
            return vocabularyScore;
        }

        public List<AiGetBackBean.DataBean.WordDataListBean> getWordDataList() {
            return wordDataList;
        }

        public void setAccuracyScore(Double accuracyScore) {
            this.accuracyScore = accuracyScore;
        }

        public void setCompletenessScore(Double completenessScore) {
            this.completenessScore = completenessScore;
        }

        public void setContentScore(Double contentScore) {
            this.contentScore = contentScore;
        }

        public void setFluencyScore(Double fluencyScore) {
            this.fluencyScore = fluencyScore;
        }

        public void setGrammarScore(Double grammarScore) {
            this.grammarScore = grammarScore;
        }

        public void setPronunciationScore(Double pronunciationScore) {
            this.pronunciationScore = pronunciationScore;
        }

        public void setProsodyScore(Double prosodyScore) {
            this.prosodyScore = prosodyScore;
        }

        public void setTopicScore(Double topicScore) {
            this.topicScore = topicScore;
        }

        public void setUserAudioUrl(String userAudioUrl) {
            this.userAudioUrl = userAudioUrl;
        }

        public void setVocabularyScore(Double vocabularyScore) {
            this.vocabularyScore = vocabularyScore;
        }

        public void setWordDataList(List<AiGetBackBean.DataBean.WordDataListBean> wordDataList) {
            this.wordDataList = wordDataList;
        }

        /**
         * Holds one word's score, type and word text. Unlike the Double scores above, score is a
         * primitive int, so it reads as 0 when never set instead of null.
         */
        public static class WordDataListBean {

            private int score;
            private String type;
            private String word;

            public int getScore() {
                return score;
            }

            public String getType() {
                return type;
            }

            public String getWord() {
                return word;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setWord(String word) {
                this.word = word;
            }
        }
    }

    /**
     * Sets the review object and the three ids but leaves content null.
     */
    public SaveTalkRecordBody(ReviewContentOutVOBean reviewContentOutVO, String role, String sessionId, String traceId) {
        this.reviewContentOutVO = reviewContentOutVO;
        this.role = role;
        this.sessionId = sessionId;
        this.traceId = traceId;
    }
}
