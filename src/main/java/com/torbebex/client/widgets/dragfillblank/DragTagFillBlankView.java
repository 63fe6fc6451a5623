/*
 * Builds the item text as one spanned string in which each AnswerRange becomes an underlined
 * blank, with a flow of tags below for the options not yet placed. answerList holds one word per
 * blank, empty when unfilled; blank and tag taps change it and chosenBlank, then render rebuilds
 * text and tags from scratch. In marked mode render colours each blank by comparing the learner's
 * word with the range's answer, ignoring case and outer spaces, and adds no tags or click spans.
 */
package com.torbebex.client.widgets.dragfillblank;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torbebex.client.widgets.fillbank.AnswerRange;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading fill-in-blanks with word tags: a tag tapped goes into the chosen blank (the first empty
 * one when none is chosen), a filled blank tapped gives its word back. With the learner's answers
 * given, each blank shows the learner's word in green or red instead.
 */
public class DragTagFillBlankView extends LinearLayout {
    private final TextView contentView;
    private final FlowLayout tagLayout;
    private String text;
    private List<AnswerRange> ranges = new ArrayList<>();
    private List<String> options = new ArrayList<>();
    private List<String> answerList = new ArrayList<>();
    private int chosenBlank = -1;

    public DragTagFillBlankView(Context context) {
        this(context, null);
    }

    public DragTagFillBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setTextSize(16);
        contentView.setTextColor(Color.parseColor("#333333"));
        // LinkMovementMethod lets the ClickableSpan blanks receive taps.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tagLayout = new FlowLayout(context);
        addView(tagLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The item to fill: its text, the word tags and its blanks.
     */
    public void setData(String text, List<String> options, List<AnswerRange> ranges) {
        this.text = text;
        this.options = new ArrayList<>(options);
        this.ranges = ranges;
        // Answers are kept when the new item has as many blanks as before, otherwise replaced by
        // one empty string per blank.
        if (answerList.size() != ranges.size()) {
            answerList = new ArrayList<>();
            for (int i = 0; i < ranges.size(); i++) {
                answerList.add("");
            }
        }
        chosenBlank = -1;
        render(false);
    }

    /**
     * The item with the learner's answers marked right or wrong; nothing can be moved.
     */
    public void setData(String text, List<String> options, List<AnswerRange> ranges, List<String> answers) {
        this.text = text;
        this.options = new ArrayList<>(options);
        this.ranges = ranges;
        // The given answers replace answerList, so getAnswerList returns this copy afterwards.
        answerList = new ArrayList<>(answers);
        render(true);
    }

    /**
     * answerList becomes empty, so the next unmarked setData refills it with one empty string per
     * range.
     */
    public void reset() {
        answerList = new ArrayList<>();
        chosenBlank = -1;
        contentView.setText("");
        tagLayout.removeAllViews();
    }

    public List<String> getAnswerList() {
        return answerList;
    }

    private void render(boolean marked) {
        SpannableStringBuilder shown = new SpannableStringBuilder();
        int last = 0;
        for (int i = 0; i < ranges.size(); i++) {
            AnswerRange range = ranges.get(i);
            // Ranges must be in text order and must not overlap, as each copies the text from the
            // previous range's end to its own start.
            shown.append(text, last, range.start);
            // Blanks past the end of the answer list show as unfilled.
            String word = i < answerList.size() ? answerList.get(i) : "";
            int start = shown.length();
            // An empty blank shows the range's own text from the item; a filled one shows the word
            // with a space each side, e.g. ' apple '.
            shown.append(word.isEmpty() ? text.substring(range.start, range.end) : " " + word + " ");
            int end = shown.length();
            shown.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (marked) {
                // A range with no answer counts as wrong; e.g. ' Apple' against 'apple' counts as
                // right.
                boolean right = range.answer != null && word.trim().equalsIgnoreCase(range.answer.trim());
                shown.setSpan(new ForegroundColorSpan(Color.parseColor(right ? "#1f9440" : "#ca3b3e")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                // Copied into a final local so each span calls back with its own blank index.
                final int blank = i;
                shown.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onBlankClick(blank);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // The chosen blank is drawn blue, the others dark grey, in place of the
                        // default link colour.
                        ds.setColor(blank == chosenBlank ? Color.parseColor("#3377ff") : Color.parseColor("#333333"));
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            last = range.end;
        }
        // Appends the text after the last blank, or the whole text when there are no ranges.
        shown.append(text, last, text.length());
        contentView.setText(shown);
        showTags(marked);
    }

    private void showTags(boolean marked) {
        tagLayout.removeAllViews();
        if (marked) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        for (String option : options) {
            // Options already placed are left out; if the same word appears twice among the
            // options, both copies are hidden once it is placed.
            if (answerList.contains(option)) {
                continue;
            }
            TextView tag = new TextView(getContext());
            tag.setText(option);
            tag.setTextColor(Color.parseColor("#3377ff"));
            int pad = (int) (8 * density);
            tag.setPadding(pad, pad / 2, pad, pad / 2);
            tag.setOnClickListener(v -> onTagClick(option));
            tagLayout.addView(tag);
        }
    }

    private void onBlankClick(int blank) {
        // Tapping a filled blank empties it, which puts its word back among the tags; tapping an
        // empty one chooses it.
        if (!answerList.get(blank).isEmpty()) {
            answerList.set(blank, "");
            chosenBlank = -1;
        } else {
            chosenBlank = blank;
        }
        render(false);
    }

    private void onTagClick(String option) {
        // Falls back to the first empty blank; with every blank filled and none chosen the tap
        // does nothing.
        int blank = chosenBlank >= 0 ? chosenBlank : answerList.indexOf("");
        if (blank < 0) {
            return;
        }
        answerList.set(blank, option);
        // The choice is spent after one fill, so the next tag goes to the first empty blank again.
        chosenBlank = -1;
        render(false);
    }
}
