/*
 * Holds content, parent, articleId and articleType, all fixed by the constructor. It has no
 * getters or setters, so the values can only be given at construction.
 */
package com.torbebex.client.entity.netbody;

public class AddCommentBody {
    private String content;
    private int parent;
    private int articleId;
    private int articleType;

    public AddCommentBody(String content, int parent, int articleId, int articleType) {
        this.content = content;
        this.parent = parent;
        this.articleId = articleId;
        this.articleType = articleType;
    }
}
