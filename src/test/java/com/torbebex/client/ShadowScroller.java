package com.torbebex.client;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Scroller animations end at their first step. Robolectric's clock does not move while the main
 * looper runs what is due, so a scroll that re-posts itself until the Scroller reports the end
 * (the pull-to-refresh header's ScrollChecker, as autoRefresh starts it) would run forever.
 */
@Implements(Scroller.class)
public class ShadowScroller {
    @RealObject
    private Scroller real;

    @Implementation
    protected boolean computeScrollOffset() {
        if (real.isFinished()) {
            return false;
        }
        // Jumps to the end position and marks the scroll finished
        real.abortAnimation();
        return true;
    }
}
