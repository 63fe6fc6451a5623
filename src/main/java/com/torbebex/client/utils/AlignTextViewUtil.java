/*
 * Replaces full-width Chinese commas, full stops, brackets, question and exclamation marks,
 * parentheses and curly double quotes with their ASCII forms.
 */
package com.torbebex.client.utils;

public class AlignTextViewUtil {

    public static String replacePunctuation(String s) {
        return s.replace('，', ',').replace('。', '.').replace('【', '[').replace('】', ']').replace('？', '?').replace('！', '!').replace('（', '(').replace('）', ')').replace('“', '"').replace('”', '"');
    }
}
