/*
 * Snapshot of a word drill's progress: the practice detail, mode, id, type, min, position and
 * learn count, plus optional lists of strange and mastered ids. It is stored under the key
 * SP_SAVE_COMMIT_WORD_DATA. One constructor takes the mode as text with both id lists; the other
 * takes a numeric mode and leaves the lists null.
 */
package com.torbebex.client.entity.word;

import java.util.List;

public class SaveSubmitWordData {
    /**
     * Built from the class's simple name, so renaming the class changes this key's text.
     */
    public static final String SP_SAVE_COMMIT_WORD_DATA = "SP_SAVE_COMMIT_WORD_DATA_" + SaveSubmitWordData.class.getSimpleName();
    private WordPracticeDetailData wordPracticeDetailData;
    private String model;
    private int id;
    /**
     * Neither constructor sets date; it stays 0 until setDate is called.
     */
    private long date;


    private int type;
    private int min;
    /**
     * Both lists are null when the int-model constructor is used.
     */
    private List<Integer> strangeIds;
    private List<Integer> masterIds;


    private int pos;
    private int learnCount;

    /**
     * Parameter order differs from field order: type, learnCount and pos come before model and id.
     * Swapping any of the int parameters still compiles, so check the order at each call.
     */
    public SaveSubmitWordData(WordPracticeDetailData wordPracticeDetailData, int type, int learnCount, int pos, String model, int id, int min, List<Integer> strangeIds, List<Integer> masterIds) {
        this.wordPracticeDetailData = wordPracticeDetailData;
        this.model = model;
        this.id = id;
        this.type = type;
        this.min = min;
        this.strangeIds = strangeIds;
        this.masterIds = masterIds;

        this.pos = pos;
        this.learnCount = learnCount;
    }

    /**
     * The word-bank drill's save: its play mode is a number, kept as text like the other drill's
     * mode name, and it keeps no strange or mastered id lists.
     */
    public SaveSubmitWordData(WordPracticeDetailData wordPracticeDetailData, int type, int learnCount, int pos, int model, int id, int min) {
        // For example, model 2 is stored as the string "2", and strangeIds and masterIds are
        // passed as null, so their getters return null for this form.
        this(wordPracticeDetailData, type, learnCount, pos, String.valueOf(model), id, min, null, null);
    }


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

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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
