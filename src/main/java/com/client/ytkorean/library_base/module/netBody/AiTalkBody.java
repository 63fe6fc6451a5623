/*
 * Mutable holder for six request values: four int codes (domain, examinerId, isHelp, model) and
 * the question and sessionId strings. Callers fill it through one of two constructors and may
 * change any field later through the setters; no value is checked or derived here.
 */
package com.client.ytkorean.library_base.module.netBody;

public class AiTalkBody {
    private int domain;
    private int examinerId;
    /**
     * Set only by the six-argument constructor or by setIsHelp; the five-argument constructor
     * leaves it at the int default of 0.
     */
    private int isHelp;
    private int model;
    private String question;//问题
    private String sessionId;

    /**
     * Same as the six-argument constructor but with isHelp left at 0; every other value, null
     * strings included, is stored as given.
     */
    public AiTalkBody(int domain, int examinerId, int model, String question, String sessionId) {
        this.domain = domain;
        this.examinerId = examinerId;
        this.model = model;
        this.question = question;
        this.sessionId = sessionId;
    }

    public int getDomain() {
        return domain;
    }

    public int getExaminerId() {
        return examinerId;
    }

    public int getIsHelp() {
        return isHelp;
    }

    public int getModel() {
        return model;
    }

    public String getQuestion() {
        return question;
    }

    public String getSessionId() {
        return sessionId;
    }


    public void setDomain(int domain) {
        this.domain = domain;
    }

    public void setExaminerId(int examinerId) {
        this.examinerId = examinerId;
    }

    public void setIsHelp(int isHelp) {
        this.isHelp = isHelp;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public AiTalkBody(int domain, int examinerId, int isHelp, int model, String question, String sessionId) {
        this.domain = domain;
        this.examinerId = examinerId;
        this.isHelp = isHelp;
        this.model = model;
        this.question = question;
        this.sessionId = sessionId;
    }
}
