package com.client.ytkorean.library_base.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Styles the first occurrence of a part of a text: colour, size, bold, a click. A part that is
 * empty or not in the text is left unstyled.
 */
public class SpannableUtil {

    /**
     * Sets span over the first occurrence of target in builder.
     */
    private static SpannableStringBuilder apply(SpannableStringBuilder builder, String target, Object span) {
        if (target != null && !target.isEmpty()) {
            int start = builder.toString().indexOf(target);
            if (start >= 0) {
                builder.setSpan(span, start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Colours each of the targets.
     */
    public static SpannableStringBuilder changeTextColor(int color, CharSequence text, String... targets) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        for (String target : targets) {
            apply(builder, target, new ForegroundColorSpan(color));
        }
        return builder;
    }

    /**
     * Colours each of the targets in text itself, and returns it.
     */
    public static SpannableString changeTextColor(int color, SpannableString text, String... targets) {
        for (String target : targets) {
            int start = target == null || target.isEmpty() ? -1 : text.toString().indexOf(target);
            if (start >= 0) {
                text.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    /**
     * Sets the given span (e.g. a ForegroundColorSpan) over target.
     */
    public static SpannableStringBuilder changeTextColor(CharSequence text, String target, Object span) {
        return apply(new SpannableStringBuilder(text == null ? "" : text), target, span);
    }

    public static SpannableStringBuilder highlight(int color, CharSequence text, String... targets) {
        return changeTextColor(color, text, targets);
    }

    /**
     * Shows target at sizeDp.
     */
    public static SpannableStringBuilder changeTextSize(int sizeDp, CharSequence text, String target) {
        return apply(new SpannableStringBuilder(text == null ? "" : text), target, new AbsoluteSizeSpan(sizeDp, true));
    }

    public static SpannableStringBuilder boldText(CharSequence text, String target) {
        return apply(new SpannableStringBuilder(text == null ? "" : text), target, new StyleSpan(Typeface.BOLD));
    }

    /**
     * Colours target and makes it clickable; the TextView needs a LinkMovementMethod for the click.
     */
    public static SpannableStringBuilder changeTextClick(CharSequence text, String target, int color,
                                                         View.OnClickListener listener) {
        return apply(new SpannableStringBuilder(text == null ? "" : text), target, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                listener.onClick(widget);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        });
    }
}
