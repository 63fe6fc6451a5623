/*
 * Carries one integer font size, readable through the public field or the getter.
 */
package com.torbebex.client.eventbus;

public class UpdateFontSize {
    public int fontSize;

    public UpdateFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }
}
