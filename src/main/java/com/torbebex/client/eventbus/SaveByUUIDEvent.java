/*
 * Carries a single uuid string, which has no getter, so readers use the public field.
 */
package com.torbebex.client.eventbus;

public class SaveByUUIDEvent {
    public String uuid;

    public SaveByUUIDEvent(String uuid) {
        this.uuid = uuid;
    }
}
