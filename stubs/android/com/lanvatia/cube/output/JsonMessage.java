// Stand-in for the lanvatia speech-scoring SDK's JsonMessage: one JSON text the engine sent for an assignment.
package com.lanvatia.cube.output;

import com.lanvatia.cube.Assignment;

public class JsonMessage {
    private final String text;

    public JsonMessage(byte[] id, byte[] bytes, int len, Assignment assignment) {
        this.text = new String(bytes, 0, len).trim();
    }

    public String getText() {
        return text;
    }
}
