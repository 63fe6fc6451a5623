/*
 * Pairs a comment id with its target id; both are fixed at construction.
 */
package com.torbebex.client.entity;

public class PracticeCommentBody {
    private int commentId;
    private int targetId;

    public PracticeCommentBody(int commentId, int targetId) {
        this.commentId = commentId;
        this.targetId = targetId;
    }
}
