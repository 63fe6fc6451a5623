/*
 * Connects a SContentAdapter.ViewHolder to its row's views. The constructor finds eight views by
 * id in the row root and stores them in the holder, and unbind clears the same eight fields and
 * forgets the holder, so it can run only once.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class SContentAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SContentAdapter.ViewHolder target;

    @UiThread
    public SContentAdapter$ViewHolder_ViewBinding(SContentAdapter.ViewHolder target, View source) {
        this.target = target;

        // Lookups throw when an id is missing from source or the view found has another type, so
        // the row layout must contain all eight ids.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
        target.speakCollect = Utils.findRequiredViewAsType(source, R.id.speak_collect, "field 'speakCollect'", ImageView.class);
        target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SContentAdapter.ViewHolder target = this.target;
        // This is reached on a second unbind, after target was cleared below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tag2 = null;
        target.tag1 = null;
        target.speakCollect = null;
        target.tvQNum = null;
        target.ivFinish = null;
        target.tag3 = null;
        target.adress = null;
    }
}
