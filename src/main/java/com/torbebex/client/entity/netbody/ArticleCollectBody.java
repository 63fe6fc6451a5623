/*
 * Holds the ints articleId, articleType and collect, fixed by the constructor; collect is an int
 * rather than a boolean, so any value is accepted.
 */
package com.torbebex.client.entity.netbody;

public class ArticleCollectBody {
    private int articleId;
    private int articleType;
    private int collect;

    public ArticleCollectBody(int articleId, int articleType, int collect) {
        this.articleId = articleId;
        this.articleType = articleType;
        this.collect = collect;
    }
}
