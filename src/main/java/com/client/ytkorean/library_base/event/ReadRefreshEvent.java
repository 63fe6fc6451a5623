package com.client.ytkorean.library_base.event;

/**
 * An item was read: either a section, by its test and section index (group and child position
 * in the list), or an article, by its id, what changed (0 read, 1 collect, 2 exam), its type and
 * the new value.
 */
public class ReadRefreshEvent {
    private int testIndex;
    private int sectionIndex;
    public int id;
    public int type;
    public int articleType;
    public int value;

    public ReadRefreshEvent(int testIndex, int sectionIndex) {
        this.testIndex = testIndex;
        this.sectionIndex = sectionIndex;
    }

    public ReadRefreshEvent(int id, int type, int articleType, int value) {
        this.id = id;
        this.type = type;
        this.articleType = articleType;
        this.value = value;
    }

    public int getTestIndex() {
        return testIndex;
    }

    public int getSectionIndex() {
        return sectionIndex;
    }

    public int getGroupPosition() {
        return testIndex;
    }

    public int getChildPosition() {
        return sectionIndex;
    }
}
