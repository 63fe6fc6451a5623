/*
 * Holds a question set as four nested levels: DataBean groups QuestionListBean entries, each
 * holding QuestionDetailBean items, each with a list of OptionBean choices. Unlike the
 * BaseDataT-based beans beside it, it declares its own data list and msg string. Only OptionBean
 * can change once filled in: setOriginalIndex records where an option sat and marks it indexed,
 * and setUserAnswer stores the user's choice. UserAnswerBean holds lists of these same option
 * objects, so those values can travel with a question's answer.
 */
package com.torbebex.client.entity.onlinetest;

import java.util.List;

public class QuestionListData {
    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private List<QuestionListBean> questionList;
        /**
         * questionTime is a String here but an int in QuestionListBean, so the value at one level
         * can't be assigned to the other without conversion.
         */
        private String questionTime;

        public List<QuestionListBean> getQuestionList() {
            return questionList;
        }

        public String getQuestionTime() {
            return questionTime;
        }

        public static class QuestionListBean {
            private int id;
            /**
             * isError, optionType and type are plain ints, so a field never set holds 0 and can't
             * be told apart from an explicit 0.
             */
            private int isError;
            private String listenVideo;
            private int optionType;
            private int questionTime;
            private List<QuestionDetailBean> questions;
            private String title;
            private int type;

            public int getId() {
                return id;
            }

            public int getIsError() {
                return isError;
            }

            public String getListenVideo() {
                return listenVideo;
            }

            public int getOptionType() {
                return optionType;
            }

            public int getQuestionTime() {
                return questionTime;
            }

            public List<QuestionDetailBean> getQuestions() {
                return questions;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            public static class QuestionDetailBean {
                private String answer;
                private List<OptionBean> options;
                private String subTitle;
                private String userAnswer;

                public String getAnswer() {
                    return answer;
                }

                public List<OptionBean> getOptions() {
                    return options;
                }

                public String getSubTitle() {
                    return subTitle;
                }

                public String getUserAnswer() {
                    return userAnswer;
                }

                public static class OptionBean {
                    private String answer;
                    /**
                     * Not transient, unlike indexed, so it can already hold a value before
                     * setOriginalIndex runs; only isIndexed tells whether that setter has been
                     * called on this object.
                     */
                    private int originalIndex;
                    // Set once a sort list has recorded originalIndex; transient, so never sent.
                    private transient boolean indexed;
                    private String text;
                    private String userAnswer;

                    public String getAnswer() {
                        return answer;
                    }

                    public int getOriginalIndex() {
                        return originalIndex;
                    }

                    public boolean isIndexed() {
                        return indexed;
                    }

                    /**
                     * Sets both fields together, so isIndexed turns true even for index 0: an
                     * option whose originalIndex is 0 from its initial data reports false, while
                     * after setOriginalIndex(0) it reports true.
                     */
                    public void setOriginalIndex(int originalIndex) {
                        this.originalIndex = originalIndex;
                        indexed = true;
                    }

                    public String getText() {
                        return text;
                    }

                    public void setUserAnswer(String userAnswer) {
                        this.userAnswer = userAnswer;
                    }
                }
            }
        }
    }
}
