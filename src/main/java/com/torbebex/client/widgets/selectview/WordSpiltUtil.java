package com.torbebex.client.widgets.selectview;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits a "highlight incorrect words" passage. In the passage a word that differs from the
 * recording is written as [shown](spoken): the problem text shows the shown word, the answer
 * text marks it and adds the spoken word.
 */
public class WordSpiltUtil {
    private static final Pattern MARKED = Pattern.compile("\\[([^\\]]*)]\\(([^)]*)\\)");

    /**
     * The passage as the learner reads it.
     */
    public static CharSequence parseProblem(String content) {
        if (content == null) {
            return "";
        }
        return MARKED.matcher(content).replaceAll("$1");
    }

    /**
     * The passage with each incorrect word marked as an answer and the spoken word after it.
     */
    public static CharSequence parseAnswer(String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (content == null) {
            return text;
        }
        Matcher m = MARKED.matcher(content);
        int last = 0;
        while (m.find()) {
            text.append(content, last, m.start());
            int start = text.length();
            text.append(m.group(1));
            text.setSpan(new AnswerSpan(), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int spokenStart = text.length();
            text.append("(").append(m.group(2)).append(")");
            text.setSpan(new SpokenSpan(), spokenStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = m.end();
        }
        text.append(content, last, content.length());
        return text;
    }

    /**
     * Marks a word that differs from the recording.
     */
    static class AnswerSpan {
    }

    /**
     * The spoken word added after an incorrect one; not a word of the passage.
     */
    static class SpokenSpan extends ForegroundColorSpan {
        SpokenSpan() {
            super(Color.parseColor("#2DB55D"));
        }
    }
}
