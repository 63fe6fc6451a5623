/*
 * Pairs a font size label with its numeric value, both fixed by the constructor. Its argument
 * order is string first, then int, which is the reverse of the field order.
 */
package com.torbebex.client.entity.ielts;

public class FontSizeBean {
    private int fontSizeInt;
    private String fontSizeStr;

    public int getFontSizeInt() {
        return fontSizeInt;
    }

    public String getFontSizeStr() {
        return fontSizeStr;
    }

    public FontSizeBean(String fontSizeStr, int fontSizeInt) {
        this.fontSizeStr = fontSizeStr;
        this.fontSizeInt = fontSizeInt;
    }
}
