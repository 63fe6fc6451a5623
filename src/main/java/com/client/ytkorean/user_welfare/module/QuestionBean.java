package com.client.ytkorean.user_welfare.module;

import com.client.ytkorean.library_base.module.BaseDataT;

import java.util.List;

/**
 * One question of the chat-style questionnaire. The reply to an answer has the same shape: the
 * next question, with the level the answers so far give.
 */
public class QuestionBean extends BaseDataT<QuestionBean.DataBean> {

    public static class DataBean {
        private int id;
        private String title;
        /** 1 for several choices, else one. */
        private int type;
        private List<String> options;
        private int userLevel;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public List<String> getOptions() {
            return options;
        }

        public int getUserLevel() {
            return userLevel;
        }
    }
}
