/*
 * Callbacks for touch gestures on a video player, one for each kind: single tap, scroll, fling,
 * end of a fling, long press and down, each receiving the motion events and any distances or
 * velocities involved.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import android.view.MotionEvent;

public interface VideoGesturesPlayerListener {

    void onSingleTap(MotionEvent motionEvent);

    void onScroll(MotionEvent motionEvent_1, MotionEvent motionEvent_2, float distanceX, float distanceY);

    void onFlingEnd(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY);

    void onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY);

    void onLongPress(MotionEvent motionEvent);

    void onDown(MotionEvent motionEvent);
}
