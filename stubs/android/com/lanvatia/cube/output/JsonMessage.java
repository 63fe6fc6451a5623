// Stand-in for the lanvatia speech-scoring SDK's JsonMessage: one JSON text the engine sent for an assignment.
package com.lanvatia.cube.output;

import com.lanvatia.cube.Assignment;

public class JsonMessage {
    private final String tokenId;
    private final String text;
    private final Assignment assignment;

    public JsonMessage(byte[] id, byte[] bytes, int len, Assignment assignment) {
        this.tokenId = id == null ? "" : new String(id).trim();
        this.text = new String(bytes, 0, len).trim();
        this.assignment = assignment;
    }

    public String getTokenId() {
        return tokenId;
    }

    public String getText() {
        return text;
    }

    public Assignment getAssignment() {
        return assignment;
    }
}
