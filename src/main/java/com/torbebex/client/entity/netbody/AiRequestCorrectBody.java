package com.torbebex.client.entity.netbody;

public class AiRequestCorrectBody {
    private String traceId;
    private String sessionId;

    public AiRequestCorrectBody(String sessionId, String traceId) {
        this.sessionId = sessionId;
        this.traceId = traceId;
    }
}
