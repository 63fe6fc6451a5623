/*
 * A new instance is built for each progress change; fromUser is false when code such as
 * setProgress moved the bar.
 */
package com.client.ytkorean.library_base.widgets.indicatorseekbar;

/**
 * Where an IndicatorSeekBar is while it moves.
 */
public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = progress;
        this.fromUser = fromUser;
    }
}
