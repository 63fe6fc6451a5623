/*
 * Holds content and a dataGroupId int, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class KnowCommentBody {
    private String content;
    private int dataGroupId;

    public KnowCommentBody(String content, int dataGroupId) {
        this.content = content;
        this.dataGroupId = dataGroupId;
    }
}
