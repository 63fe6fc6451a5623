/*
 * Carries one private boolean, set only in the constructor and read through getClicked().
 */
package com.torbebex.client.eventbus;

public class ChangePostClickEvent {
    private boolean clicked;

    public ChangePostClickEvent(boolean clicked) {
        this.clicked = clicked;
    }

    public boolean getClicked() {
        return clicked;
    }
}
