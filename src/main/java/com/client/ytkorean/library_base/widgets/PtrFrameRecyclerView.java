/*
 * A RecyclerView that switches off pull-to-refresh on an attached PtrFrameLayout while a finger is
 * down on the list and switches it back on when the gesture ends. On each down, move, up and
 * cancel event it reads the layout's private mPtrHandler field by reflection and toggles that
 * handler's enabled flag. The layout must be supplied first through setTouchPtrFrameLayout, and
 * the handler installed on it must be a TouchPtrHandler.
 */
package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.lang.reflect.Field;

/**
 * desc   : 触摸列表期间暂停PtrFrameLayout的下拉刷新判断
 */

public class PtrFrameRecyclerView extends RecyclerView {
    private PtrFrameLayout ptrFrameLayout;

    public PtrFrameRecyclerView(@NonNull Context context) {
        super(context);
    }

    public PtrFrameRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrFrameRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event still reaches the list through the call at the end; only the layout's
        // refresh check is changed.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //设置ptrFragmentLayout不拦截此事件
                TouchPtrHandler touchPtrHandler = findTouchPtrHandler(ptrFrameLayout);
                if (touchPtrHandler != null) {
                    // While disabled, checkCanDoRefresh returns false, so dragging down scrolls
                    // the list instead of starting a refresh.
                    touchPtrHandler.setEnabled(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                //设置ptrFragmentLayout拦截此事件
                touchPtrHandler = findTouchPtrHandler(ptrFrameLayout);
                if (touchPtrHandler != null) {
                    touchPtrHandler.setEnabled(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTouchPtrFrameLayout(PtrFrameLayout ptrFrameLayout) {
        // Without this call the field stays null, findTouchPtrHandler returns null, and touches
        // are dispatched unchanged.
        this.ptrFrameLayout = ptrFrameLayout;
    }

    public TouchPtrHandler findTouchPtrHandler(PtrFrameLayout ptrFrameLayout) {
        // Returns null when the layout is null or the field cannot be found or read, printing the
        // stack trace; a handler of another type makes the cast throw ClassCastException out of
        // dispatchTouchEvent.
        if (ptrFrameLayout == null) return null;
        Class<?> ptrFrameLayoutClass = null;
        try {
            ptrFrameLayoutClass = Class.forName("in.srain.cube.views.ptr.PtrFrameLayout");
            //获得PtrFrameLayout类的成员变量mPtrHandler（PtrHandler）
            Field ptrHandle = ptrFrameLayoutClass.getDeclaredField("mPtrHandler");
            //把mPtrHandler的访问权限设为true，即可访问
            ptrHandle.setAccessible(true);
            return (TouchPtrHandler) ptrHandle.get(ptrFrameLayout);
        } catch (NoSuchFieldException | IllegalAccessException | ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


}
