package com.client.ytkorean.netschool.event;

/**
 * Posted when the hub has courses with times: the course timers may start.
 */
public class StartMyCourseTimerEvent {
}
