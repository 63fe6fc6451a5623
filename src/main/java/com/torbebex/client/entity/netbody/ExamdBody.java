/*
 * Holds articleId and an int status, fixed by the constructor.
 */
package com.torbebex.client.entity.netbody;

public class ExamdBody {
    private int articleId;
    private int status;

    public ExamdBody(int articleId, int status) {
        this.articleId = articleId;
        this.status = status;
    }
}
