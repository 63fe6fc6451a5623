/*
 * Collects the scores of one attempt into a record through four constructors, each filling a
 * different set of fields. Any field a constructor skips keeps its default, 0 or null. The fields
 * are private and there are no getters, so nothing in this class reads them back.
 */
package com.torbebex.client.entity.scores;

public class PostScore {
    private String questionName;
    private int overallScore;
    private int grammar;
    private int fluency;
    private int expression;
    private int restraint;
    private int object;
    private int ideas;
    private int writing;
    private int taskCompletion;
    private int content;
    private String secretId;
    private String objectKey;
    private String bucketName;
    private int type;

    /**
     * Fills overallScore, grammar, fluency, expression, restraint and objectKey. bucketName stays
     * null and type stays 0.
     */
    public PostScore(String questionName, int overallScore, int grammar, int fluency, int expression, int restraint, String secretId, String objectKey) {
        this.questionName = questionName;
        this.overallScore = overallScore;
        this.grammar = grammar;
        this.fluency = fluency;
        this.expression = expression;
        this.restraint = restraint;
        this.secretId = secretId;
        this.objectKey = objectKey;
    }

    /**
     * Takes expression before object and grammar, and takes bucketName before secretId.
     * overallScore, taskCompletion, content and objectKey stay unset.
     */
    public PostScore(String questionName, int expression, int object, int grammar, int ideas, int writing, String bucketName, String secretId, int type) {
        this.questionName = questionName;
        this.expression = expression;
        this.object = object;
        this.grammar = grammar;
        this.ideas = ideas;
        this.writing = writing;
        this.bucketName = bucketName;
        this.secretId = secretId;
        this.type = type;
    }

    /**
     * Fills the same fields as the next constructor but leaves type at 0. Here secretId comes
     * before bucketName, the reverse of the constructor above. Both are strings, so swapping them
     * still compiles.
     */
    public PostScore(String questionName, int overallScore, int grammar, int taskCompletion, int content, String secretId, String bucketName) {
        this.questionName = questionName;
        this.overallScore = overallScore;
        this.grammar = grammar;
        this.taskCompletion = taskCompletion;
        this.content = content;
        this.secretId = secretId;
        this.bucketName = bucketName;
    }

    /**
     * Adds type to the previous field set. Choosing between the two is the only way type gets a
     * value other than 0 for this score shape.
     */
    public PostScore(String questionName, int overallScore, int grammar, int taskCompletion, int content, String secretId, String bucketName, int type) {
        this.questionName = questionName;
        this.overallScore = overallScore;
        this.grammar = grammar;
        this.taskCompletion = taskCompletion;
        this.content = content;
        this.secretId = secretId;
        this.bucketName = bucketName;
        this.type = type;
    }
}
