package com.client.ytkorean.library_base.event;

/**
 * A live class has started; the screen on top offers to open it.
 */
public class OnlineComeEvent {
}
