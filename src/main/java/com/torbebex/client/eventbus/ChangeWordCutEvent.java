package com.torbebex.client.eventbus;

/**
 * A word of the verify list was marked: its id, whether it counts as mastered and its position.
 */
public class ChangeWordCutEvent {

    private int wordId;
    private boolean mastered;
    private int position;

    public ChangeWordCutEvent(int wordId, boolean mastered, int position) {
        this.wordId = wordId;
        this.mastered = mastered;
        this.position = position;
    }

    public int getWordId() {
        return wordId;
    }

    public boolean isMastered() {
        return mastered;
    }

    public int getPosition() {
        return position;
    }
}
