/*
 * Groups one question's id, type and optionType with the OptionBean list from QuestionListData, so
 * options carrying setUserAnswer values stay attached to their question. It can be built empty and
 * filled through setters, or built in one step by the four-argument constructor.
 */
package com.torbebex.client.entity.onlinetest;

import java.util.List;

public class UserAnswerBean {
    private int id;
    private int optionType;
    private List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> options;
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> getOptions() {
        return options;
    }

    /**
     * Keeps the list as passed, so later changes to that list or to its option objects show
     * through this bean.
     */
    public void setOptions(List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> options) {
        this.options = options;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public UserAnswerBean() {
    }

    /**
     * Takes type before optionType, the reverse of the field order; both are ints, so swapped
     * arguments compile silently.
     */
    public UserAnswerBean(int id, int type, int optionType, List<QuestionListData.DataBean.QuestionListBean.QuestionDetailBean.OptionBean> options) {
        this.id = id;
        this.type = type;
        this.optionType = optionType;
        this.options = options;
    }
}
