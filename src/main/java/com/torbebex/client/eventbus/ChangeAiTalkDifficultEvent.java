/*
 * Carries one integer difficulty, set at construction and readable through the public field or the
 * getter.
 */
package com.torbebex.client.eventbus;

public class ChangeAiTalkDifficultEvent {
    public int difficulty;

    public ChangeAiTalkDifficultEvent(int difficulty) {
        this.difficulty = difficulty;
    }

    public int getDifficulty() {
        return difficulty;
    }
}
