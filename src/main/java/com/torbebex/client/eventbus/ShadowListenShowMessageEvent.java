/*
 * Carries one boolean, set at construction and exposed both as a public field and through
 * isShowMessage.
 */
package com.torbebex.client.eventbus;

public class ShadowListenShowMessageEvent {
    public boolean showMessage;

    public ShadowListenShowMessageEvent(boolean showMessage) {
        this.showMessage = showMessage;
    }

    public boolean isShowMessage() {
        return showMessage;
    }
}
