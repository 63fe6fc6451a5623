/*
 * Holds three read-only strings. postId is a String, unlike the int id of ArticleData, so matching
 * the two needs a conversion.
 */
package com.torbebex.client.entity.homepage;

public class JumpExperienceData {
    private String categories;
    private String postId;
    private String type;

    public String getCategories() {
        return categories;
    }

    public String getPostId() {
        return postId;
    }

    public String getType() {
        return type;
    }
}
