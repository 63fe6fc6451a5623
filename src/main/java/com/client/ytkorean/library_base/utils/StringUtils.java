package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.Pattern;

/**
 * String checks, counts and number formatting.
 */
public class StringUtils {

    /**
     * Drops digits beyond scale (e.g. "199.90", 0 gives "199").
     */
    public static String round_down(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.DOWN).toPlainString();
    }

    /**
     * Rounds away from zero beyond scale (e.g. "3.51", 1 gives "3.6").
     */
    public static String round_up(String value, int scale) {
        return new BigDecimal(value).setScale(scale, RoundingMode.UP).toPlainString();
    }

    /**
     * The length the user sees on a counter: a character above 0xff (e.g. Chinese) counts 2, any
     * other 1.
     */
    public static int getTextLength(String text) {
        int count = 0;
        for (int i = 0; text != null && i < text.length(); i++) {
            count += text.charAt(i) > 0xff ? 2 : 1;
        }
        return count;
    }

    /**
     * Words separated by white space.
     */
    public static int countWords(String text) {
        String trimmed = text == null ? "" : text.trim();
        return trimmed.isEmpty() ? 0 : trimmed.split("\\s+").length;
    }

    /**
     * How many times part occurs in text, without overlaps.
     */
    public static int countStr(String text, String part) {
        int count = 0;
        if (text == null || part == null || part.isEmpty()) {
            return 0;
        }
        for (int index = text.indexOf(part); index >= 0; index = text.indexOf(part, index + part.length())) {
            count++;
        }
        return count;
    }

    /**
     * Non-empty and digits only.
     */
    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+");
    }

    /**
     * An integer, with an optional minus sign.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /**
     * A number with an optional fraction, e.g. "4" or "4.5".
     */
    public static boolean isDecimal(String text) {
        return text != null && text.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * A time stamp such as "01:02:03.45" or "1:23" (digits, colons and an optional fraction).
     */
    public static boolean isTimeNumber(String text) {
        return text != null && text.matches("\\d+(:\\d+)*(\\.\\d+)?");
    }

    public static boolean containsChinese(String text) {
        return text != null && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(text).find();
    }

    /**
     * Removes punctuation and symbols, leaving letters, digits and spaces.
     */
    public static String StringFilter(String text) {
        return text == null ? "" : text.replaceAll("[^\\p{L}\\p{N}\\s]", "").trim();
    }

    /**
     * Colours target in text.
     */
    public static SpannableStringBuilder getColorStr(String text, String target, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = target == null || target.isEmpty() ? -1 : text.indexOf(target);
        if (start >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Shows target in text with the text appearance style styleRes.
     */
    public static SpannableStringBuilder getColorStr(Context context, String text, String target, int styleRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int start = target == null || target.isEmpty() ? -1 : text.indexOf(target);
        if (start >= 0) {
            builder.setSpan(new TextAppearanceSpan(context, styleRes), start, start + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
