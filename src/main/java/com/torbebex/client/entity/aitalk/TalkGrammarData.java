/*
 * Holds one grammar finding as three strings: errorCause, the sentence concerned and a recommend
 * text.
 */
package com.torbebex.client.entity.aitalk;

public class TalkGrammarData {

    private String errorCause;
    private String sentence;
    private String recommend;

    /**
     * Takes the three strings in errorCause, sentence, recommend order; swapped arguments still
     * compile since all are Strings.
     */
    public TalkGrammarData(String errorCause, String sentence, String recommend) {
        this.errorCause = errorCause;
        this.sentence = sentence;
        this.recommend = recommend;
    }

    public String getErrorCause() {
        return errorCause;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getSentence() {
        return sentence;
    }

    public void setErrorCause(String errorCause) {
        this.errorCause = errorCause;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }
}
