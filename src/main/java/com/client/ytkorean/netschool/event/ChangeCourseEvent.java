/*
 * Carries the course entry chosen from a user class list; the constructor stores it and the getter
 * returns it unchanged.
 */
package com.client.ytkorean.netschool.event;

import com.client.ytkorean.netschool.module.works.UserClassList;

public class ChangeCourseEvent {

    public UserClassList.DataBean course;

    public ChangeCourseEvent(UserClassList.DataBean course) {
        this.course = course;
    }

    public UserClassList.DataBean getCourse() {
        return course;
    }
}
