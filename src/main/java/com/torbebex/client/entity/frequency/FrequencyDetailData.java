/*
 * Only nests holders two levels deep; the innermost QuestionsListBean returns one questions
 * string, null until filled.
 */
package com.torbebex.client.entity.frequency;

public class FrequencyDetailData {
    public static class DataBean {
        public static class QuestionsListBean {
            private String questions;

            public String getQuestions() {
                return questions;
            }
        }
    }
}
