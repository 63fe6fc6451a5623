/*
 * Feeds every touch on the frame through a GestureDetector, whose callbacks forward down,
 * confirmed single tap, scroll, fling and long press to the listener when one is set. Alongside
 * the detector, onTouchEvent keeps a copy of the ACTION_DOWN event and a scrolled flag. With these
 * it can report a scrolled gesture once on ACTION_UP, measured from its first point to its last.
 * The copy is recycled on UP or CANCEL, or when the next DOWN arrives.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The area over the live video that reads touch gestures and hands them to its
 * VideoGesturesPlayerListener. A scroll ends in onFlingEnd with the whole distance moved (positive
 * upwards and leftwards), when the finger is lifted.
 */
public class VideoGesturesFrameLayout extends FrameLayout {
    private VideoGesturesPlayerListener listener;
    private final GestureDetector detector;
    /**
     * A private copy taken with MotionEvent.obtain, because the events passed to onTouchEvent are
     * reused by the framework. This class owns the copy and recycles it.
     */
    private MotionEvent downEvent;
    /**
     * Set by onScroll and cleared on each ACTION_DOWN, so it reflects only the current gesture.
     */
    private boolean scrolled;

    public VideoGesturesFrameLayout(Context context) {
        this(context, null);
    }

    public VideoGesturesFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                if (listener != null) {
                    listener.onDown(e);
                }
                // This true result becomes onTouchEvent's return value for ACTION_DOWN, which
                // keeps the rest of the gesture's events coming to this view.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (listener != null) {
                    listener.onSingleTap(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrolled = true;
                if (listener != null) {
                    listener.onScroll(e1, e2, distanceX, distanceY);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (listener != null) {
                    listener.onFling(e1, e2, velocityX, velocityY);
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (listener != null) {
                    listener.onLongPress(e);
                }
            }
        });
    }

    public void setGesturesPlayerListener(VideoGesturesPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A copy left over from an earlier gesture is recycled before being replaced, so it is
            // not leaked.
            if (downEvent != null) {
                downEvent.recycle();
            }
            downEvent = MotionEvent.obtain(event);
            scrolled = false;
        }
        boolean handled = detector.onTouchEvent(event);
        // Example: down at (100, 400) and up at (100, 250) after scrolling gives a distance of 0
        // on x and 150 on y.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && scrolled && downEvent != null && listener != null) {
            listener.onFlingEnd(downEvent, event, downEvent.getX() - event.getX(), downEvent.getY() - event.getY());
        }
        // Runs after the onFlingEnd check, so the copy is still valid when it is passed to the
        // listener.
        if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL)
                && downEvent != null) {
            downEvent.recycle();
            downEvent = null;
        }
        // Events the detector does not handle fall through to FrameLayout's own handling.
        return handled || super.onTouchEvent(event);
    }
}
