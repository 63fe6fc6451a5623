/*
 * Gets each progress change as a SeekParams, plus the start and end of each drag.
 */
package com.client.ytkorean.library_base.widgets.indicatorseekbar;

/**
 * Hears an IndicatorSeekBar being moved.
 */
public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
