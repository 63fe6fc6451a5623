/*
 * onTouch feeds every event to one GestureDetector, made from the first touched view's context,
 * and records that view for the tap handler. A confirmed single tap maps the touch point to a
 * character offset in the TextView's layout. It then widens left and right over letters,
 * apostrophes and hyphens to get the word. A double tap or long press goes straight to the
 * callback.
 */
package com.torbebex.client.widgets;

import android.text.Layout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Touch listener for a passage of text: a tap hands over the English word under the finger; a
 * double tap and a long press are reported as such.
 */
public class MyClickListener implements View.OnTouchListener {

    private final MyClickCallBack callBack;
    /**
     * It is made on the first touch and reused, so views sharing this listener share one detector
     * and its double-tap timing.
     */
    private GestureDetector detector;
    private View touchedView;

    public MyClickListener(MyClickCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Returning true on down makes the detector go on to report taps, double taps
                    // and long presses, and makes onTouch consume the gesture.
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // The detector confirms a single tap only after the double-tap timeout, and
                    // this reads the view recorded at the latest touch.
                    callBack.onTextSelected(wordAt(touchedView, e));
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    callBack.onDoubleClick();
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    callBack.onLongPress();
                }
            });
        }
        // It is set on every event, before the detector can fire any callback for it.
        touchedView = v;
        return detector.onTouchEvent(event);
    }

    /**
     * The run of letters around the touched character; empty when the view holds no text there.
     */
    private static String wordAt(View view, MotionEvent e) {
        if (!(view instanceof TextView)) {
            return "";
        }
        TextView textView = (TextView) view;
        Layout layout = textView.getLayout();
        CharSequence text = textView.getText();
        if (layout == null || text == null || text.length() == 0) {
            return "";
        }
        // Removing the padding and adding the scroll turns the touch into the text layout's own
        // coordinates.
        int x = (int) e.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) e.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        // This is the character index nearest x on the line at y. Touching the first l of "hello
        // world" gives 2; start walks back to 0 and end forward to 5, returning "hello".
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        // Capping at the text length keeps every charAt below in range.
        int start = Math.min(offset, text.length());
        int end = start;
        // start looks at the character before the offset, so an offset of 5 in "hello world", just
        // past the word, still returns "hello". Between two non-word characters both loops stop at
        // once and the result is empty.
        while (start > 0 && isWordChar(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length() && isWordChar(text.charAt(end))) {
            end++;
        }
        return text.subSequence(start, end).toString();
    }

    private static boolean isWordChar(char c) {
        // Only ASCII letters, the apostrophe and the hyphen count, so digits, accented letters and
        // other scripts end a word.
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c == '\'' || c == '-';
    }

    public interface MyClickCallBack {
        void onLongPress();

        void onDoubleClick();

        /**
         * A single tap, with the word under it.
         */
        void onTextSelected(String text);
    }
}
