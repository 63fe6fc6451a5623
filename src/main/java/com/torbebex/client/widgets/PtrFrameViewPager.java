/*
 * A ViewPager that switches off a pull-to-refresh layout's touch handler while a finger is on the
 * pager, so horizontal swipes are not taken as pulls, and switches it back on when the gesture
 * ends or is cancelled. The PtrFrameLayout must be passed in through setTouchPtrFrameLayout. Until
 * then, or if the handler cannot be read, touches pass through with nothing toggled. The handler
 * is read by reflection from the layout's mPtrHandler field on each event.
 */
package com.torbebex.client.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.widgets.TouchPtrHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;

public class PtrFrameViewPager extends ViewPager {

    public PtrFrameLayout ptrFrameLayout;

    public PtrFrameViewPager(@NonNull Context context) {
        super(context);
    }

    public PtrFrameViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns null for a null frame or when the reflection lookup fails; the cast throws a
     * ClassCastException if the stored handler is not a TouchPtrHandler.
     */
    public TouchPtrHandler getPtrHandler(PtrFrameLayout frame) {
        if (frame == null) {
            return null;
        }
        TouchPtrHandler handler = null;
        try {
            Class<?> clazz = Class.forName("in.srain.cube.views.ptr.PtrFrameLayout");
            Field ptrHandler = clazz.getDeclaredField("mPtrHandler");
            // Lets the field be read whatever its access modifier.
            ptrHandler.setAccessible(true);
            handler = (TouchPtrHandler)ptrHandler.get(frame);
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return handler;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // Both down and move keep the refresh handler disabled for as long as the finger is on
            // the pager.
            case MotionEvent.ACTION_DOWN: {
                TouchPtrHandler touchPtrHandler = getPtrHandler(ptrFrameLayout);
                if (touchPtrHandler != null) {
                    touchPtrHandler.setEnabled(false);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                TouchPtrHandler touchPtrHandler = getPtrHandler(ptrFrameLayout);
                if (touchPtrHandler != null) {
                    touchPtrHandler.setEnabled(false);
                }
                break;
            }
            // Up and cancel re-enable the handler, so pull-to-refresh works again once the gesture
            // is over.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                TouchPtrHandler touchPtrHandler = getPtrHandler(ptrFrameLayout);
                if (touchPtrHandler != null) {
                    touchPtrHandler.setEnabled(true);
                }
            }
            default:
                break;
        }
        // The event is always dispatched as usual; toggling the handler only changes how the
        // refresh layout treats it.
        return super.dispatchTouchEvent(ev);
    }


    public void setTouchPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        this.ptrFrameLayout = ptrFrameLayout;
    }
}
