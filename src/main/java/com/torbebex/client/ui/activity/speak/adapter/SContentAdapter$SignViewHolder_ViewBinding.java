/*
 * Connects a SContentAdapter.SignViewHolder to the views of its row. The constructor looks up
 * twelve views by resource id inside the row's root view and stores each one in the matching
 * holder field, and unbind later clears those same fields. The holder is kept in target between
 * the two calls, so unbind can run only once per binding.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class SContentAdapter$SignViewHolder_ViewBinding implements Unbinder {
    private SContentAdapter.SignViewHolder target;

    @UiThread
    public SContentAdapter$SignViewHolder_ViewBinding(SContentAdapter.SignViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view found is not of the given
        // class; the quoted field name is used only in that error message.
        target.tvSpeaksign = Utils.findRequiredViewAsType(source, R.id.tv_speaksign, "field 'tvSpeaksign'", TextView.class);
        target.ivCloseSign = Utils.findRequiredViewAsType(source, R.id.iv_close_sign, "field 'ivCloseSign'", ImageView.class);
        target.rlSpeakSign = Utils.findRequiredViewAsType(source, R.id.rl_speak_sign, "field 'rlSpeakSign'", RelativeLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
        target.speakCollect = Utils.findRequiredViewAsType(source, R.id.speak_collect, "field 'speakCollect'", ImageView.class);
        target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
        target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
        target.tag3 = Utils.findRequiredViewAsType(source, R.id.tag3, "field 'tag3'", TextView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
        target.rlSpeakAll = Utils.findRequiredViewAsType(source, R.id.rl_speak_all, "field 'rlSpeakAll'", ShadowLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SContentAdapter.SignViewHolder target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the holder's references to the row's views, matching the
        // twelve lookups in the constructor one for one.
        target.tvSpeaksign = null;
        target.ivCloseSign = null;
        target.rlSpeakSign = null;
        target.title = null;
        target.tag2 = null;
        target.tag1 = null;
        target.speakCollect = null;
        target.tvQNum = null;
        target.ivFinish = null;
        target.tag3 = null;
        target.adress = null;
        target.rlSpeakAll = null;
    }
}
