/*
 * Binds CustomCourseActivity's view fields by looking each id up under the given root view, and
 * nulls them all again on unbind. Every lookup here is required, so a layout missing any of these
 * ids fails when the binding is built. unbind works once: target is cleared first, and a second
 * call throws IllegalStateException.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class CustomCourseActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; null marks bindings already cleared.
     */
    private CustomCourseActivity target;

    @UiThread
    public CustomCourseActivity_ViewBinding(CustomCourseActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'layoutTitle'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
        target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
        target.llSuccess = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
        target.llBook = Utils.findRequiredViewAsType(source, R.id.ll_book, "field 'llBook'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomCourseActivity target = this.target;
        // Stops a repeated unbind from reaching fields of an activity this binding has already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        target.ivCover = null;
        target.tvNext = null;
        target.tvSuccess = null;
        target.llSuccess = null;
        target.llBook = null;
    }
}
