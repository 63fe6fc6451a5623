/*
 * Holds a course id string set by the constructor; the field stays public and writable.
 */
package com.client.ytkorean.library_base.event;

/***
 * 跳转到微课页面 courseId是标识是哪个课幷
 */
public class GoMicroCourseEvent {
    public GoMicroCourseEvent(String id) {
        this.courseId = id;
    }

    public String courseId;

    public String getCourseId() {
        return courseId;
    }
}
