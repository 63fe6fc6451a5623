/*
 * Carries six string values: role, session id, text, trace id, voice and from. One constructor
 * sets all six, and getters and setters read or replace each one. There are no SerializedName
 * annotations, so a serializer that reads fields by name, as Gson does by default, would use these
 * field names as keys.
 */
package com.torbebex.client.entity.netbody;

public class AiTalkAudioBody {

    private String role;
    private String sessionId;
    private String text;
    private String traceId;
    private String voice;
    private String from;

    /**
     * Every parameter is a String, so swapping any two, for example voice and from, compiles
     * without warning; callers must keep this exact order.
     */
    public AiTalkAudioBody(String role, String sessionId, String text, String traceId, String voice, String from) {
        this.role = role;
        this.sessionId = sessionId;
        this.text = text;
        this.traceId = traceId;
        this.voice = voice;
        this.from = from;
    }

    public String getFrom() {
        return from;
    }

    public String getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getText() {
        return text;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getVoice() {
        return voice;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
}
