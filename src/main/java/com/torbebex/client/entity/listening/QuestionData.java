/*
 * Holds a list of QuestionBean items, each with two text fields, content and q, that have no
 * setters, and four boolean flags (answer, check, right, selected) that do. No constructor or
 * setter fills the list here, so getQuestion returns null until the field is filled from outside.
 * Changing a flag on one item leaves the other items unchanged.
 */
package com.torbebex.client.entity.listening;

import java.util.List;

public class QuestionData {
    private List<QuestionBean> question;

    public List<QuestionBean> getQuestion() {
        return question;
    }

    public static class QuestionBean {
        private boolean answer;
        private boolean check;
        private String content;
        private String q;
        private boolean right;
        private boolean selected;

        public boolean isAnswer() {
            return answer;
        }

        public void setAnswer(boolean answer) {
            this.answer = answer;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public String getContent() {
            return content;
        }

        public String getQ() {
            return q;
        }

        public boolean isRight() {
            return right;
        }

        public void setRight(boolean right) {
            this.right = right;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
