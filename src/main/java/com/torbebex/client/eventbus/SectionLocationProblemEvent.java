/*
 * Pairs a problem index with one answer record item from SectionQuestionData. The item is held by
 * reference, so changes made to it after construction show through the event. problemIndex has no
 * getter and is read through the public field.
 */
package com.torbebex.client.eventbus;

import com.torbebex.client.entity.section.SectionQuestionData;

public class SectionLocationProblemEvent {
    public int problemIndex;
    public SectionQuestionData.DataBean.AnswerRecordBean.ListBean answerItem;

    public SectionLocationProblemEvent(int problemIndex, SectionQuestionData.DataBean.AnswerRecordBean.ListBean answerItem) {
        this.problemIndex = problemIndex;
        this.answerItem = answerItem;
    }

    public SectionQuestionData.DataBean.AnswerRecordBean.ListBean getAnswerItem() {
        return answerItem;
    }
}
