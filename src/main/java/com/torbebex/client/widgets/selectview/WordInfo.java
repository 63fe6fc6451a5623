package com.torbebex.client.widgets.selectview;

/**
 * A word of the passage: its place among the passage's words and its characters in the text.
 */
public class WordInfo {
    final int index;
    final int start;
    final int end;
    final boolean answer;

    WordInfo(int index, int start, int end, boolean answer) {
        this.index = index;
        this.start = start;
        this.end = end;
        this.answer = answer;
    }
}
