/*
 * Rejects any inserted text containing a CJK ideograph, CJK punctuation or a half- or full-width
 * form.
 */
package com.client.ytkorean.library_base.widgets;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

public class EnglishInputFilter implements InputFilter {
    public final Pattern disallowedPattern = Pattern.compile("[\\u4E00-\\u9FA5]|[\\u3000-\\u303F]|[\\uFF00-\\uFFEF]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // One match drops the whole chunk; null keeps it unchanged.
        if (disallowedPattern.matcher(source).find()) {
            return "";
        }
        return null;
    }
}
