/*
 * Has no fields or methods beyond an empty constructor.
 */
package com.client.ytkorean.library_base.event;

public class PayRefreshEvent {
    public PayRefreshEvent() {
    }
}
