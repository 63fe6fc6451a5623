/*
 * Pairs two ints, commentId and position, taken in the constructor and read through getters; no
 * range or match between them is enforced here.
 */
package com.torbebex.client.eventbus;

public class DelCommentEvent {
    int commentId;
    int position;

    public int getCommentId() {
        return commentId;
    }

    public int getPosition() {
        return position;
    }

    public DelCommentEvent(int commentId, int position) {
        this.commentId = commentId;
        this.position = position;
    }
}
