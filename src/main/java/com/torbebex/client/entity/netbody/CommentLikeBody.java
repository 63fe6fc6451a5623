/*
 * Holds commentId and an int type, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class CommentLikeBody {
    private int commentId;
    private int type;

    public CommentLikeBody(int commentId, int type) {
        this.commentId = commentId;
        this.type = type;
    }
}
