/*
 * Same shape as ArticleCollectBody, with like in place of collect; all three ints are fixed at
 * construction.
 */
package com.torbebex.client.entity.netbody;

public class ArticleLikeBody {
    private int articleId;
    private int articleType;
    private int like;

    public ArticleLikeBody(int articleId, int articleType, int like) {
        this.articleId = articleId;
        this.articleType = articleType;
        this.like = like;
    }
}
