/*
 * Holds sessionId and traceId from the constructor; only traceId can be read back, through
 * getTraceId.
 */
package com.torbebex.client.entity.netbody;

public class AiRequestCorrectBody {
    private String sessionId;
    private String traceId;

    public String getTraceId() {
        return traceId;
    }

    public AiRequestCorrectBody(String sessionId, String traceId) {
        this.sessionId = sessionId;
        this.traceId = traceId;
    }
}
