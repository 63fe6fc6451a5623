/*
 * Bundles the four part beans of a homework detail reply with a status into one list row, which a
 * multi-type adapter shows as item type 2. It only stores the references it is given, so the parts
 * stay shared with whatever object supplied them and any of them may be null.
 */
package com.client.ytkorean.netschool.module.works;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TeacherCorrectBean implements MultiItemEntity {


    /**
     * A separate int from the status fields inside the part beans; the constructor takes it as its
     * first argument.
     */
    private int status;
    private ClassWorkDetailData.DataBean.AnswerContentBean answerContentBean;//答案内容
    private ClassWorkDetailData.DataBean.CheckTotalDomainBean checkTotalDomainBean;//批改提问
    private ClassWorkDetailData.DataBean.UserAnswerBean userAnswerBean;//学生回答内容
    private ClassWorkDetailData.DataBean.WorkContentBean workContentBean;//作业信息


    /**
     * Takes the values in the order status, answer content, check summary, user answer, work
     * content. It stores each one as given, with no null checks and no copies.
     */
    public TeacherCorrectBean(int status, ClassWorkDetailData.DataBean.AnswerContentBean answerContentBean,
                              ClassWorkDetailData.DataBean.CheckTotalDomainBean checkTotalDomainBean,
                              ClassWorkDetailData.DataBean.UserAnswerBean userAnswerBean,
                              ClassWorkDetailData.DataBean.WorkContentBean workContentBean) {
        this.answerContentBean = answerContentBean;
        this.checkTotalDomainBean = checkTotalDomainBean;
        this.userAnswerBean = userAnswerBean;
        this.workContentBean = workContentBean;
        this.status = status;
    }

    public ClassWorkDetailData.DataBean.AnswerContentBean getAnswerContentBean() {
        return answerContentBean;
    }

    public ClassWorkDetailData.DataBean.CheckTotalDomainBean getCheckTotalDomainBean() {
        return checkTotalDomainBean;
    }

    @Override
    public int getItemType() {
        // Always 2, whatever the status or the parts hold, so every row of this kind gets one
        // layout.
        return 2;
    }

    public int getStatus() {
        return status;
    }

    public ClassWorkDetailData.DataBean.UserAnswerBean getUserAnswerBean() {
        return userAnswerBean;
    }

    /**
     * Returns the shared WorkContentBean, so calling one of its media getters here runs the same
     * one-time sort seen by every other holder of that bean.
     */
    public ClassWorkDetailData.DataBean.WorkContentBean getWorkContentBean() {
        return workContentBean;
    }

    public void setAnswerContentBean(ClassWorkDetailData.DataBean.AnswerContentBean answerContentBean) {
        this.answerContentBean = answerContentBean;
    }

    public void setCheckTotalDomainBean(ClassWorkDetailData.DataBean.CheckTotalDomainBean checkTotalDomainBean) {
        this.checkTotalDomainBean = checkTotalDomainBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserAnswerBean(ClassWorkDetailData.DataBean.UserAnswerBean userAnswerBean) {
        this.userAnswerBean = userAnswerBean;
    }

    public void setWorkContentBean(ClassWorkDetailData.DataBean.WorkContentBean workContentBean) {
        this.workContentBean = workContentBean;
    }
}
