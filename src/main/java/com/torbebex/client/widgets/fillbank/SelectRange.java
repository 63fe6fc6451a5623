/*
 * Holds one blank's character range [start, end) in the question text, its correct answer and its
 * options.
 */
package com.torbebex.client.widgets.fillbank;

import java.util.List;

public class SelectRange {
    public int start;
    public int end;
    public String answer;
    public List<String> options;

    public SelectRange() {
    }

    public SelectRange(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
