/*
 * Six bordered TextViews in a centred row mirror the text of a transparent EditText that covers
 * them all. Every text change rewrites all six boxes from the field's text and then tells the
 * listener whether the code is complete. Because of this, getCode and the boxes always agree.
 */
package com.client.ytkorean.library_base.widgets.codeinput;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A code entry of six boxes, one character each. Typing goes to one see-through field over the boxes; the listener
 * hears when all boxes are filled and when they no longer are.
 */
public class VerificationCodeInputView extends FrameLayout {
    /**
     * Sets both the number of boxes and the field's length cap, so the text can never outgrow the
     * boxes.
     */
    private static final int LENGTH = 6;

    public interface OnInputListener {
        void onComplete(String code);

        void onIncomplete();
    }

    private final EditText input;
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputListener listener;

    public VerificationCodeInputView(Context context) {
        this(context, null);
    }

    public VerificationCodeInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.parseColor("#333333"));
            GradientDrawable border = new GradientDrawable();
            // The border is 1dp of grey, truncated to whole px, with 4dp corners.
            border.setStroke((int) density, Color.parseColor("#CCCCCC"));
            border.setCornerRadius(4 * density);
            box.setBackground(border);
            // Each box is 40x48dp with 4dp on either side, so the row needs 288dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (40 * density), (int) (48 * density));
            params.setMargins((int) (4 * density), 0, (int) (4 * density), 0);
            row.addView(box, params);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        input.setAlpha(0f);
        input.setCursorVisible(false);
        // The invisible field fills the whole view, so a tap on any box reaches it and focuses it
        // for typing.
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < LENGTH; i++) {
                    // Text "123" puts 1, 2 and 3 in the first three boxes and empties the last
                    // three.
                    boxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (listener != null) {
                    if (s.length() == LENGTH) {
                        listener.onComplete(s.toString());
                    } else {
                        // Fires on every change short of six characters, including each delete and
                        // clearCode's reset.
                        listener.onIncomplete();
                    }
                }
            }
        });
    }

    public void setOnInputListener(OnInputListener listener) {
        this.listener = listener;
    }

    public String getCode() {
        return input.getText().toString();
    }

    public void clearCode() {
        // Goes through the watcher, so the boxes empty and the listener hears onIncomplete.
        input.setText("");
    }
}
