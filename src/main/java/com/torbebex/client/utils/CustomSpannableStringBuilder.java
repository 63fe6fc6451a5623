/*
 * A SpannableStringBuilder that quietly drops spans with a negative bound or an empty range. Its
 * append overloads return this subclass, so chained calls keep that check.
 */
package com.torbebex.client.utils;

import android.text.SpannableStringBuilder;

public class CustomSpannableStringBuilder extends SpannableStringBuilder {

    public CustomSpannableStringBuilder() {
        super();
    }

    public CustomSpannableStringBuilder(CharSequence text) {
        super(text);
    }

    public CustomSpannableStringBuilder(CharSequence text, int start, int end) {
        super(text, start, end);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        // For example, setSpan(span, 3, 3, 0), or a start of -1 such as an indexOf miss, just
        // returns without throwing.
        if (start < 0 || end < 0 || start == end)
            return;
        super.setSpan(what, start, end, flags);
    }

    /**
     * 如果传入的是自定义SpannableStringBuilder类型，直接强转后返回
     * 否则 new CustomSpannableStringBuilder 返回
     */
    public static CustomSpannableStringBuilder valueOf(CharSequence source) {
        // An existing instance is returned as itself, not copied, so edits to the result change
        // the source.
        return (source instanceof CustomSpannableStringBuilder) ?
                (CustomSpannableStringBuilder) source : new CustomSpannableStringBuilder(source);
    }

    @Override
    public CustomSpannableStringBuilder append(char text) {
        // The cast holds because the superclass append returns the same builder.
        return (CustomSpannableStringBuilder) super.append(text);
    }

    @Override
    public CustomSpannableStringBuilder append(CharSequence text) {
        return (CustomSpannableStringBuilder) super.append(text);
    }

    @Override
    public CustomSpannableStringBuilder append(CharSequence text, int start, int end) {
        return (CustomSpannableStringBuilder) super.append(text, start, end);
    }

    @Override
    public CustomSpannableStringBuilder append(CharSequence text, Object what, int flags) {
        return (CustomSpannableStringBuilder) super.append(text, what, flags);
    }

}
