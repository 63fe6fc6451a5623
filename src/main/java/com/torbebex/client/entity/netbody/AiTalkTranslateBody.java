/*
 * Holds seven string values, content, role, session id, sk, tk, trace id and from, each with a
 * getter and a setter. They are set through one of two constructors that differ only in whether
 * traceId is supplied.
 */
package com.torbebex.client.entity.netbody;

public class AiTalkTranslateBody {

    private String content;
    private String role;
    private String sessionId;
    private String sk;
    private String tk;
    private String traceId;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Although it is declared between methods, this is an ordinary instance field, and both
     * constructors set it from their last argument.
     */
    private String from;


    /**
     * No traceId argument is taken here, so that field stays null until setTraceId is called.
     */
    public AiTalkTranslateBody(String content, String role, String sessionId, String sk, String tk, String from) {
        this.content = content;
        this.role = role;
        this.sessionId = sessionId;
        this.sk = sk;
        this.tk = tk;
        this.from = from;
    }

    public String getContent() {
        return content;
    }



    public String getRole() {
        return role;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSk() {
        return sk;
    }

    public String getTk() {
        return tk;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setSk(String sk) {
        this.sk = sk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }
    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * traceId sits between tk and from. Since every parameter is a String, swapping any two of
     * them compiles without warning.
     */
    public AiTalkTranslateBody(String content, String role, String sessionId, String sk, String tk, String traceId, String from) {
        this.content = content;
        this.role = role;
        this.sessionId = sessionId;
        this.sk = sk;
        this.tk = tk;
        this.traceId = traceId;
        this.from = from;
    }
}
