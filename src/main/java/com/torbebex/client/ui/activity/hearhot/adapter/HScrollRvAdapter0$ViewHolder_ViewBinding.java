/*
 * Connects an HScrollRvAdapter0.ViewHolder to its index text, content text and next image. The
 * constructor looks each one up by id in the item view and assigns it to the holder. unbind clears
 * the stored target and then all three fields. Calling unbind a second time throws
 * IllegalStateException because target is already null.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class HScrollRvAdapter0$ViewHolder_ViewBinding implements Unbinder {
    private HScrollRvAdapter0.ViewHolder target;

    @UiThread
    public HScrollRvAdapter0$ViewHolder_ViewBinding(HScrollRvAdapter0.ViewHolder target, View source) {
        this.target = target;

        target.currentIndex = Utils.findRequiredViewAsType(source, R.id.current_index, "field 'currentIndex'", TextView.class);
        target.currentContent = Utils.findRequiredViewAsType(source, R.id.current_content, "field 'currentContent'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local lets the field be cleared first while the holder's views are
        // still released below.
        HScrollRvAdapter0.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentIndex = null;
        target.currentContent = null;
        target.ivNext = null;
    }
}
