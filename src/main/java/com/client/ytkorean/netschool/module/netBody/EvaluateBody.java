/*
 * Built in one step through the constructor, and content, lessonId and star can each be replaced
 * later through setters. Nothing is checked: an empty text, a zero lessonId or any star count is
 * kept as given.
 */
package com.client.ytkorean.netschool.module.netBody;

/**
 * A lesson's review: its text and its stars.
 */
public class EvaluateBody {

    private String content;
    private int lessonId;
    private int star;

    public EvaluateBody(String content, int lessonId, int star) {
        this.content = content;
        this.lessonId = lessonId;
        this.star = star;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

}
