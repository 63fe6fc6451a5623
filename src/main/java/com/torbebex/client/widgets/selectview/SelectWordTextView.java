/*
 * Splits its text into word ranges, lets taps toggle words in a picked list, and redraws by
 * copying the text and adding spans. setText finds the words, skipping text under SpokenSpan and
 * noting words under AnswerSpan, and clears the picks and the answer view. render builds the shown
 * text from the stored text, the picks and the answer flag. onTouchEvent maps a tap to a character
 * offset and toggles the word there. A WordInfo's index ties a pick to a word position, so
 * setAgoCheckData can restore picks after new text.
 */
package com.torbebex.client.widgets.selectview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Passage whose words are picked by tapping them; picked words get a coloured background, and
 * highlightAnswers colours the words that differ from the recording.
 */
public class SelectWordTextView extends AppCompatTextView {
    /**
     * Words in passage order; each word's index is its position in this list.
     */
    private final List<WordInfo> words = new ArrayList<>();
    private final List<WordInfo> checked = new ArrayList<>();
    /**
     * The parsed text without pick or answer spans; render always starts from it so old highlights
     * do not build up.
     */
    private SpannableString text = new SpannableString("");
    private boolean answersShown;

    public SelectWordTextView(Context context) {
        super(context);
    }

    public SelectWordTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence source, BufferType type) {
        if (words == null) {
            // Called by the TextView constructor, before this class's fields exist
            super.setText(source, type);
            return;
        }
        text = new SpannableString(source == null ? "" : source);
        words.clear();
        answersShown = false;
        int index = 0;
        int i = 0;
        while (i < text.length()) {
            // Word characters are letters and digits; text under a SpokenSpan is never part of a
            // word, so the added spoken words cannot be picked.
            if (!Character.isLetterOrDigit(text.charAt(i)) || isSpoken(i)) {
                i++;
                continue;
            }
            int start = i;
            // Apostrophes and hyphens continue a word, so "don't" and "well-known" are each one
            // word, but neither can start one.
            while (i < text.length() && (Character.isLetterOrDigit(text.charAt(i)) || text.charAt(i) == '\'' || text.charAt(i) == '-') && !isSpoken(i)) {
                i++;
            }
            // A word counts as an answer if any AnswerSpan overlaps its range.
            boolean answer = text.getSpans(start, i, WordSpiltUtil.AnswerSpan.class).length > 0;
            words.add(new WordInfo(index++, start, i, answer));
        }
        checked.clear();
        super.setText(text, BufferType.SPANNABLE);
    }

    private boolean isSpoken(int offset) {
        return text.getSpans(offset, offset + 1, WordSpiltUtil.SpokenSpan.class).length > 0;
    }

    public List<WordInfo> getCheckData() {
        // Returns a copy of the list, so callers cannot change the picks through it; the WordInfo
        // objects themselves are shared.
        return new ArrayList<>(checked);
    }

    /**
     * Picks again the words picked before the text changed, by their place in the passage.
     */
    public void setAgoCheckData(List<WordInfo> before) {
        checked.clear();
        for (WordInfo old : before) {
            // Indexes past the new word count are dropped; each other index picks the word at the
            // same position, whatever its text now is.
            if (old.index < words.size()) {
                checked.add(words.get(old.index));
            }
        }
        render();
    }

    public void clearCheck() {
        checked.clear();
        render();
    }

    public void highlightAnswers() {
        answersShown = true;
        render();
    }

    private void render() {
        SpannableString shown = new SpannableString(text);
        for (WordInfo word : checked) {
            shown.setSpan(new BackgroundColorSpan(Color.parseColor("#FFE08A")), word.start, word.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (answersShown) {
            for (WordInfo word : words) {
                if (word.answer) {
                    shown.setSpan(new ForegroundColorSpan(Color.parseColor("#E5533D")), word.start, word.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // Calls super.setText so this class's setText does not run again, which would reparse the
        // words and clear the picks.
        super.setText(shown, BufferType.SPANNABLE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Layout layout = getLayout();
            if (layout != null) {
                // Converts the tap to layout coordinates by removing the padding and adding the
                // scroll.
                int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
                int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                for (WordInfo word : words) {
                    if (offset >= word.start && offset < word.end) {
                        // remove returns false if the word was not picked, and then it is added; a
                        // tap between words changes nothing.
                        if (!checked.remove(word)) {
                            checked.add(word);
                        }
                        render();
                        break;
                    }
                }
            }
        }
        return true;
    }
}
