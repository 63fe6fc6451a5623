/*
 * Packs eight int values and four strings into one body object; every field is private and set
 * only by the constructor, with no getters, so reading the values back needs reflection.
 */
package com.torbebex.client.entity.netbody;

public class VoiceUploadBody {
    private int restraint;
    private int type;
    private int expression;
    private int fluency;
    private int grammar;
    private int score;
    private String voiceUrl;
    private String secretId;
    private String objectKey;
    private String title;
    private int act;
    private int gradeId;

    /**
     * Six int parameters come first, then four strings, then two more ints; the compiler cannot
     * catch two adjacent ints passed in swapped order.
     */
    public VoiceUploadBody(int restraint, int type, int expression, int fluency, int grammar, int score, String voiceUrl, String secretId, String objectKey, String title, int act, int gradeId) {
        this.restraint = restraint;
        this.type = type;
        this.expression = expression;
        this.fluency = fluency;
        this.grammar = grammar;
        this.score = score;
        this.voiceUrl = voiceUrl;
        this.secretId = secretId;
        this.objectKey = objectKey;
        this.title = title;
        this.act = act;
        this.gradeId = gradeId;
    }
}
