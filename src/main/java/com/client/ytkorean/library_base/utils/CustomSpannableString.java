package com.client.ytkorean.library_base.utils;

import android.text.SpannableString;

/**
 * A SpannableString that drops spans with a negative or empty range instead of throwing, so a
 * target text that is not found (index -1) colours nothing.
 */
public class CustomSpannableString extends SpannableString {

    public CustomSpannableString(CharSequence source) {
        super(source);
    }

    @Override
    public void setSpan(Object what, int start, int end, int flags) {
        if (start < 0 || end < 0 || start >= end || end > length()) {
            return;
        }
        super.setSpan(what, start, end, flags);
    }
}
