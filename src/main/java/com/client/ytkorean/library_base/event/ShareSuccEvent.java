/*
 * Carries an int share type, which is stored but has no getter.
 */
package com.client.ytkorean.library_base.event;

public class ShareSuccEvent {
    private int shareType;

    public ShareSuccEvent(int shareType) {
        this.shareType = shareType;
    }
}
