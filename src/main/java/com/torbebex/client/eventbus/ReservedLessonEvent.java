/*
 * Carries one lesson id, set at construction and readable through the field or the getter.
 */
package com.torbebex.client.eventbus;

public class ReservedLessonEvent {
    public int lessonId;

    public ReservedLessonEvent(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonId() {
        return lessonId;
    }
}
