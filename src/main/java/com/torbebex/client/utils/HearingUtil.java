package com.torbebex.client.utils;

import com.torbebex.client.widgets.fillbank.AnswerRange;
import com.torbebex.client.widgets.fillbank.SelectRange;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns the fill-in-blank markup of listening and reading items into the text and blank ranges of
 * the fill-blank views. A blank is written "[blank][/blank]" (any case), "${answer}" for a typed
 * blank, or "${option|option|option:answer}" for a blank with options. In the text a blank shows
 * as a line between two zero-width marks, which let the ranges be found again; in answer text the
 * right answer follows the blank in brackets.
 */
public class HearingUtil {
    private static final String MARK = "\u200B";
    private static final String LINE = "________";
    private static final Pattern BLANK = Pattern.compile("(?i)\\[blank]\\[/blank]|\\$\\{([^}]*)}");

    /**
     * The item as the learner fills it: every blank an empty line.
     */
    public static String fillBlankOldStr(String content) {
        return render(content, false, null);
    }

    /**
     * The item with the right answer in brackets after each blank that names one.
     */
    public static String getAnswerText(String content) {
        return render(content, true, null);
    }

    /**
     * The blanks of a text made by fillBlankOldStr or getAnswerText, in order, each with its
     * answer from the list.
     */
    public static List<AnswerRange> fillBlankOldStrAnswerRanger(String text, List<String> answers) {
        List<AnswerRange> ranges = new ArrayList<>();
        if (text == null) {
            return ranges;
        }
        int from = 0;
        while (true) {
            int start = text.indexOf(MARK, from);
            int end = start < 0 ? -1 : text.indexOf(MARK, start + 1);
            if (end < 0) {
                break;
            }
            AnswerRange range = new AnswerRange(start + 1, end);
            if (answers != null && ranges.size() < answers.size()) {
                range.answer = answers.get(ranges.size());
            }
            ranges.add(range);
            from = end + 1;
        }
        return ranges;
    }

    /**
     * As fillBlankOldStrAnswerRanger, with the answers given as one text split by "|".
     */
    public static List<AnswerRange> matchAnswers(String text, String answers) {
        return fillBlankOldStrAnswerRanger(text, parseOptions(answers));
    }

    /**
     * The blanks with options of an item, placed as in its question text, or in its answer text
     * when answerMode.
     */
    public static List<SelectRange> fillSelectRanger(String content, boolean answerMode) {
        List<SelectRange> ranges = new ArrayList<>();
        render(content, answerMode, ranges);
        return ranges;
    }

    /**
     * Options written as one text, split by "|"; empty parts are dropped.
     */
    public static List<String> parseOptions(String options) {
        List<String> list = new ArrayList<>();
        if (options == null) {
            return list;
        }
        for (String option : Arrays.asList(options.split("\\|"))) {
            if (!option.trim().isEmpty()) {
                list.add(option.trim());
            }
        }
        return list;
    }

    private static String render(String content, boolean answerMode, List<SelectRange> ranges) {
        if (content == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        Matcher m = BLANK.matcher(content);
        int last = 0;
        while (m.find()) {
            text.append(content, last, m.start());
            String spec = m.group(1) == null ? "" : m.group(1);
            int colon = spec.lastIndexOf(':');
            String answer = colon >= 0 ? spec.substring(colon + 1) : spec;
            text.append(MARK);
            int start = text.length();
            text.append(LINE);
            if (ranges != null) {
                SelectRange range = new SelectRange(start, text.length());
                range.answer = answer;
                range.options = colon >= 0 ? parseOptions(spec.substring(0, colon)) : new ArrayList<>();
                ranges.add(range);
            }
            text.append(MARK);
            if (answerMode && !answer.isEmpty()) {
                text.append("(").append(answer).append(")");
            }
            last = m.end();
        }
        text.append(content, last, content.length());
        return text.toString();
    }
}
