package com.client.ytkorean.library_base.event;

/**
 * Asks the main screen to load its pop-up windows again.
 */
public class getWindowEvent {
}
