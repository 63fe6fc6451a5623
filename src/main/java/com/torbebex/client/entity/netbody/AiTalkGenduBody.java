/*
 * Pairs a content string with evaluationJson, which is held as plain text. A serializer therefore
 * writes it as one quoted string, not as a nested object.
 */
package com.torbebex.client.entity.netbody;

public class AiTalkGenduBody {
    private String content;

    private String evaluationJson;

    public AiTalkGenduBody(String content,String evaluationJson) {
        this.content = content;
        this.evaluationJson = evaluationJson;
    }

    public String getContent() {
        return content;
    }

    public String getEvaluationJson() {
        return evaluationJson;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEvaluationJson(String evaluationJson) {
        this.evaluationJson = evaluationJson;
    }
}
