/*
 * Comment body with content, targetId, replyId and type. Each constructor leaves the fields it
 * omits at 0.
 */
package com.torbebex.client.entity;

public class PostPracticeCommentBody {
    private String content;
    private int targetId;
    private int replyId;
    private int type;

    public PostPracticeCommentBody(String content, int targetId) {
        this.content = content;
        this.targetId = targetId;
    }

    /**
     * Mind the order: here replyId comes before targetId, unlike the four-argument form. So ("hi",
     * 5, 9) gives replyId 5 and targetId 9.
     */
    public PostPracticeCommentBody(String content, int replyId, int targetId) {
        this.content = content;
        this.replyId = replyId;
        this.targetId = targetId;
    }

    public PostPracticeCommentBody(String content, int targetId, int replyId, int type) {
        this.content = content;
        this.targetId = targetId;
        this.replyId = replyId;
        this.type = type;
    }
}
