/*
 * A pull-to-refresh handler base whose refresh check can be switched off: a refresh is allowed
 * only while enabled and the library's default pull-down test passes, while subclasses supply the
 * rest of PtrHandler.
 */
package com.client.ytkorean.library_base.widgets;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class TouchPtrHandler implements PtrHandler {
    //是否拦截PtrFrameLayout的touch事件,true为拦截
    private boolean enabled = true;

    private String tag = TouchPtrHandler.class.getSimpleName();

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        return enabled && PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, view, view1);
    }
}
