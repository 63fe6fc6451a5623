/*
 * Holds a scored speech reply: an outer object with code, msg, a decode flag and traceId wraps a
 * DataBean. The DataBean carries per-aspect scores, the sentence with its Chinese text, two audio
 * paths and a scored word list. It also serves as a list row of type
 * AiTalkDialogData.TYPE_RECORD_RESULT. When no sentence text was supplied, its getContent rebuilds
 * the sentence from the word list and keeps the result.
 */
package com.torbebex.client.entity.aitalk;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.client.ytkorean.library_base.utils.ArrayListUtil;

import java.util.List;

public class AiGetBackBean {

    private DataBean data;
    private int code;
    private String msg;
    private boolean decode;
    /**
     * traceId is typed Object, so it holds whatever value was assigned and callers must check its
     * runtime type before use; AiMessageBaseData keeps its own traceId as a String.
     */
    private Object traceId;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nothing in this class looks at code or msg, so whether data is usable is left to the caller.
     */
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isDecode() {
        return decode;
    }

    public void setDecode(boolean decode) {
        this.decode = decode;
    }

    public Object getTraceId() {
        return traceId;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    public static class DataBean implements MultiItemEntity {

        /**
         * Every score here is a boxed Double, so each can be null when unset; unboxing one into a
         * double without a null check throws NullPointerException.
         */
        private Double contentScore;
        private Double topicScore;
        private Double grammarScore;
        private Double vocabularyScore;
        private String content;
        private String contentChinese;
        private String contentAudio;
        private String userAudio;
        private Double accuracyScore;
        private Double prosodyScore;
        private Double completenessScore;
        private Double fluencyScore;
        private Double pronunciationScore;

        /**
         * punctuation : .
         * word : you
         */

        private List<WordDataListBean> wordDataList;

        public Double getAccuracyScore() {
            return accuracyScore;
        }

        public Double getCompletenessScore() {
            return completenessScore;
        }

        public String getContent() {
            if (!TextUtils.isEmpty(content)) {
                return content;
            } else {
                StringBuilder stringBuilder = new StringBuilder();
                if (ArrayListUtil.isNotEmpty(wordDataList)) {
                    for (WordDataListBean word : wordDataList) {
                        stringBuilder.append(word.getWord()).append(" ");
                    }
                    // Because the built text is stored, later calls return it even if
                    // setWordDataList replaces the list afterwards; DataBean has no content setter
                    // to clear it.
                    content = stringBuilder.toString();
                }
            }
            return content;
        }

        public String getContentAudio() {
            return contentAudio;
        }

        public String getContentChinese() {
            return contentChinese;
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

        /**
         * Reports TYPE_RECORD_RESULT (3), so a multi-item adapter picks the record-result layout
         * for this object.
         */
        @Override
        public int getItemType() {
            return AiTalkDialogData.TYPE_RECORD_RESULT;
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

        public String getUserAudio() {
            return userAudio;
        }

        public Double getVocabularyScore() {
            return vocabularyScore;
        }

        public List<WordDataListBean> getWordDataList() {
            return wordDataList;
        }

        public void setAccuracyScore(Double accuracyScore) {
            this.accuracyScore = accuracyScore;
        }

        public void setCompletenessScore(Double completenessScore) {
            this.completenessScore = completenessScore;
        }

        public void setContentAudio(String contentAudio) {
            this.contentAudio = contentAudio;
        }

        public void setContentChinese(String contentChinese) {
            this.contentChinese = contentChinese;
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

        public void setUserAudio(String userAudio) {
            this.userAudio = userAudio;
        }

        public void setVocabularyScore(Double vocabularyScore) {
            this.vocabularyScore = vocabularyScore;
        }

        public void setWordDataList(List<WordDataListBean> wordDataList) {
            this.wordDataList = wordDataList;
        }

        /**
         * One scored word. Punctuation is held apart from word, which is why getContent's rebuilt
         * sentence carries no punctuation. score is a primitive float, so it cannot be null and
         * reads 0.0f when never set, unlike the boxed Double scores of DataBean.
         */
        public static class WordDataListBean {
            private String punctuation;
            private String word;
            private float score;
            private String type;

            public String getPunctuation() {
                return punctuation;
            }

            public float getScore() {
                return score;
            }

            public String getType() {
                return type;
            }

            public String getWord() {
                return word;
            }

            public void setPunctuation(String punctuation) {
                this.punctuation = punctuation;
            }

            public void setScore(float score) {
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
}
