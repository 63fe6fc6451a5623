/*
 * Carries one integer font size, set at construction and exposed both as a public field and
 * through the getter.
 */
package com.torbebex.client.eventbus;

/**
 *      点击了修改字体大小的按钮
 */
public class SectionChaneFontSizeEvent {
    public int fontSize;
    public SectionChaneFontSizeEvent(int fontSize) {
        this.fontSize = fontSize;
    }
    public int getFontSize() {
        return fontSize;
    }
}
