/*
 * Collects values through setters only: there is no constructor with arguments and no getter. A
 * caller builds it with new, calls the setters it needs, and passes the object on. Fields left
 * unset keep the Java defaults of 0 for ints, 0L for examTime and null for strings. Scores are
 * held as Strings in two parallel sets of five, plain and last-prefixed, while the other values
 * are ints or the long examTime.
 */
package com.torbebex.client.entity.netbody;

public class UpPlanTargetBody {
    private int englishBasics;
    /**
     * The only long field. The setter takes a long, but a value computed with int arithmetic can
     * overflow before it arrives; for example, 30 * 24 * 3600 * 1000 computed as ints wraps to
     * -1702967296.
     */
    private long examTime;
    private String hearing;
    private int isIeltsExam;
    private int isLanguageTrain;
    /**
     * Each last-prefixed score string pairs by name with a plain one, such as hearing with
     * lastHearing; setting one does not set the other.
     */
    private String lastHearing;
    private String lastReading;
    private String lastSpeaking;
    private String lastTotalScore;
    private String lastWriting;
    private String merit;
    private int prepareExamTime;
    private String reading;
    private String speaking;
    private int studyGoal;
    private int studyTime;
    private String target;
    private String targetState;
    private String totalScore;
    private String weak;
    private String writing;

    public void setEnglishBasics(int englishBasics) {
        this.englishBasics = englishBasics;
    }

    public void setExamTime(long examTime) {
        this.examTime = examTime;
    }

    public void setHearing(String hearing) {
        this.hearing = hearing;
    }

    public void setIsIeltsExam(int isIeltsExam) {
        this.isIeltsExam = isIeltsExam;
    }

    public void setIsLanguageTrain(int isLanguageTrain) {
        this.isLanguageTrain = isLanguageTrain;
    }

    public void setLastHearing(String lastHearing) {
        this.lastHearing = lastHearing;
    }

    public void setLastReading(String lastReading) {
        this.lastReading = lastReading;
    }

    public void setLastSpeaking(String lastSpeaking) {
        this.lastSpeaking = lastSpeaking;
    }

    public void setLastTotalScore(String lastTotalScore) {
        this.lastTotalScore = lastTotalScore;
    }

    public void setLastWriting(String lastWriting) {
        this.lastWriting = lastWriting;
    }

    public void setMerit(String merit) {
        this.merit = merit;
    }

    public void setPrepareExamTime(int prepareExamTime) {
        this.prepareExamTime = prepareExamTime;
    }

    public void setReading(String reading) {
        this.reading = reading;
    }

    public void setSpeaking(String speaking) {
        this.speaking = speaking;
    }

    public void setStudyGoal(int studyGoal) {
        this.studyGoal = studyGoal;
    }

    public void setStudyTime(int studyTime) {
        this.studyTime = studyTime;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTargetState(String targetState) {
        this.targetState = targetState;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public void setWeak(String weak) {
        this.weak = weak;
    }

    public void setWriting(String writing) {
        this.writing = writing;
    }
}
