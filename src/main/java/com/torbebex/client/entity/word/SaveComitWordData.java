/*
 * Mutable value holder for saving word practice: the practice detail, progress counters and four
 * ID lists, each read and replaced through plain getters and setters. The lists are kept by
 * reference, so a change made through the caller's list shows up here, and the reverse.
 */
package com.torbebex.client.entity.word;

import java.util.List;

public class SaveComitWordData {
    private WordPracticeDetailData wordPracticeDetailData;
    private int type;
    private int learnCount;
    private int pos;
    private String modell;
    private int id;
    private int min;

    /**
     * Unlike the other three ID lists, these ids are held as strings.
     */
    private List<String> remainIds;
    private List<Integer> studyIds;
    private List<Integer> strangeIds;
    private List<Integer> masterIds;

    /**
     * This is the only field the constructor leaves out, so it stays 0 until setDate is called.
     */
    private long date;

    /**
     * The argument order puts the detail and type before learnCount and pos, which differs from
     * the order of assignment. Arguments are stored as given with no null or range checks, so a
     * null list comes back null from its getter.
     */
    public SaveComitWordData(WordPracticeDetailData wordPracticeDetailData,int type, int learnCount, int pos, String modell, int id, int min, List<String> remainIds, List<Integer> studyIds, List<Integer> strangeIds, List<Integer> masterIds) {
        this.wordPracticeDetailData = wordPracticeDetailData;
        this.modell = modell;
        this.id = id;
        this.type = type;
        this.min = min;
        this.remainIds = remainIds;
        this.studyIds = studyIds;
        this.strangeIds = strangeIds;
        this.masterIds = masterIds;

        this.pos = pos;
        this.learnCount = learnCount;
    }

    /**
     * No unit is fixed for the date here, and any long value is accepted.
     */
    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLearnCount() {
        return learnCount;
    }

    public void setLearnCount(int learnCount) {
        this.learnCount = learnCount;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public WordPracticeDetailData getWordPracticeDetailData() {
        return wordPracticeDetailData;
    }

    public void setWordPracticeDetailData(WordPracticeDetailData wordPracticeDetailData) {
        this.wordPracticeDetailData = wordPracticeDetailData;
    }

    public String getModell() {
        return modell;
    }

    public void setModell(String modell) {
        this.modell = modell;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public List<String> getRemainIds() {
        return remainIds;
    }

    /**
     * Replaces only the reference; the previous list is neither cleared nor copied.
     */
    public void setRemainIds(List<String> remainIds) {
        this.remainIds = remainIds;
    }

    public List<Integer> getStudyIds() {
        return studyIds;
    }

    public void setStudyIds(List<Integer> studyIds) {
        this.studyIds = studyIds;
    }

    public List<Integer> getStrangeIds() {
        return strangeIds;
    }

    public void setStrangeIds(List<Integer> strangeIds) {
        this.strangeIds = strangeIds;
    }

    public List<Integer> getMasterIds() {
        return masterIds;
    }

    public void setMasterIds(List<Integer> masterIds) {
        this.masterIds = masterIds;
    }
}
