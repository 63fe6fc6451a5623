/*
 * Wraps one integer connection status code; this class gives its values no meaning.
 */
package com.client.ytkorean.netschool.event;

public class ConnectionStatusEvent {

    public int status;

    public ConnectionStatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
