// Stand-in for the lanvatia speech-scoring SDK's LmText: one reference answer of an open-answer exam, and whether it is a key answer ("1").
package com.lanvatia.cube.pattern;

public class LmText {
    private String text;
    private String answer;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
