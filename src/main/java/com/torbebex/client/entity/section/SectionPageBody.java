/*
 * Gathers ids, counters, two flags and one answer record into a Serializable object with no logic
 * of its own. Each value is set and read through its own accessor pair and keeps its initial value
 * until that setter runs.
 */
package com.torbebex.client.entity.section;

import java.io.Serializable;

public class SectionPageBody implements Serializable {
    /**
     * currentId, recordId, clockId and currentTypeId start at 0, and currentPattern starts at 1; a
     * reader that never calls their setters gets these values.
     */
    private int currentId = 0;
    private int recordId = 0;
    /**
     * topicType, testNum and sectionNum start at -1 rather than 0, so -1 means the setter was
     * never called unless a caller stored -1 itself.
     */
    private int topicType = -1;
    private int clockId = 0;
    private int currentPattern = 1;
    private int currentTypeId = 0;
    /**
     * Has no initializer, so it starts at 0.
     */
    private int locationAnswerP;
    /**
     * The flags start false; they are read through isCollect and isShowAnswer and written through
     * setCollect and setShowAnswer, whose names drop the "is" prefix.
     */
    private boolean isCollect = false;
    private boolean isShowAnswer = false;
    private int testNum = -1;
    private int sectionNum = -1;

    /**
     * Stays null until setAnswerData runs, so readers of getAnswerData must allow for null. Java
     * serialization of this object also writes this record, since the field is not transient.
     */
    private SectionQuestionData.DataBean.AnswerRecordBean answerData;

    public SectionQuestionData.DataBean.AnswerRecordBean getAnswerData() {
        return answerData;
    }

    public int getClockId() {
        return clockId;
    }

    public int getCurrentId() {
        return currentId;
    }

    public int getCurrentPattern() {
        return currentPattern;
    }

    public int getCurrentTypeId() {
        return currentTypeId;
    }

    public int getLocationAnswerP() {
        return locationAnswerP;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public int getTestNum() {
        return testNum;
    }

    public int getTopicType() {
        return topicType;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public boolean isShowAnswer() {
        return isShowAnswer;
    }

    public void setAnswerData(SectionQuestionData.DataBean.AnswerRecordBean answerData) {
        this.answerData = answerData;
    }

    public void setClockId(int clockId) {
        this.clockId = clockId;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public void setCurrentId(int currentId) {
        this.currentId = currentId;
    }

    public void setCurrentPattern(int currentPattern) {
        this.currentPattern = currentPattern;
    }

    public void setCurrentTypeId(int currentTypeId) {
        this.currentTypeId = currentTypeId;
    }

    public void setLocationAnswerP(int locationAnswerP) {
        this.locationAnswerP = locationAnswerP;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setSectionNum(int sectionNum) {
        this.sectionNum = sectionNum;
    }

    public void setShowAnswer(boolean showAnswer) {
        isShowAnswer = showAnswer;
    }

    public void setTestNum(int testNum) {
        this.testNum = testNum;
    }

    public void setTopicType(int topicType) {
        this.topicType = topicType;
    }
}
