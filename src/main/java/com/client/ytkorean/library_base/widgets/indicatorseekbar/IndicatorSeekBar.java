/*
 * Stacks a SeekBar above a row of equal-width labels and forwards the bar's callbacks to one
 * OnSeekChangeListener. Each progress change reaches onSeeking wrapped in a new SeekParams,
 * whether it was dragged or set by setProgress. Max and progress go straight to the bar and never
 * change the labels.
 */
package com.client.ytkorean.library_base.widgets.indicatorseekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * A seek bar that stops on ticks (progress 0 to max), with a label under each tick.
 */
public class IndicatorSeekBar extends LinearLayout {
    private final SeekBar seekBar;
    private final LinearLayout tickTexts;
    /**
     * Starts empty so setTickCount works before any texts are given, in which case its labels are
     * blank.
     */
    private String[] texts = new String[0];
    private OnSeekChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        seekBar = new SeekBar(context);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tickTexts = new LinearLayout(context);
        addView(tickTexts, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onSeeking(new SeekParams(IndicatorSeekBar.this, progress, fromUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    public void setTickTexts(String[] texts) {
        // Stored before the count is set, because setTickCount reads the texts while building the
        // labels.
        this.texts = texts;
        setTickCount(texts.length);
    }

    /**
     * Lays out count labels, one per tick, spread along the bar.
     */
    public void setTickCount(int count) {
        // Old labels are removed first, so calling this again replaces the row instead of adding
        // to it.
        tickTexts.removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            // Labels beyond the texts given are left blank.
            label.setText(i < texts.length ? texts[i] : "");
            // Zero width with weight 1 shares the row equally: three labels on a 300 px row are
            // 100 px each, centred at 50, 150 and 250.
            tickTexts.addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setMax(int max) {
        seekBar.setMax(max);
    }

    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }
}
