package com.client.ytkorean.netschool.event;

/**
 * Asks the course lists to redraw their lesson times.
 */
public class UpdateCourseTimerEvent {
}
