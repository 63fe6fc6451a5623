/*
 * Has no fields; an instance signals only by its type.
 */
package com.client.ytkorean.library_base.event;

public class InitPageStartNextEvent {
    public InitPageStartNextEvent() {
    }
}
