/*
 * Holds content, clockId and replyId, fixed by the constructor and with no accessors.
 */
package com.torbebex.client.entity.netbody;

public class ClockCommentBody {
    private String content;
    private int clockId;
    private int replyId;

    public ClockCommentBody(String content, int clockId, int replyId) {
        this.content = content;
        this.clockId = clockId;
        this.replyId = replyId;
    }
}
