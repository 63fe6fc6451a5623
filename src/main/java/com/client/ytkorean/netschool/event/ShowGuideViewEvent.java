package com.client.ytkorean.netschool.event;

/**
 * Posted when the hub's course guide is dismissed, for the next guide step.
 */
public class ShowGuideViewEvent {
}
