/*
 * Carries one lesson count, set at construction and exposed through the public field and the
 * getter.
 */
package com.torbebex.client.eventbus;

public class UpdateShadowLessonCount {
    public int lessonCount;

    public UpdateShadowLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getLessonCount() {
        return lessonCount;
    }
}
