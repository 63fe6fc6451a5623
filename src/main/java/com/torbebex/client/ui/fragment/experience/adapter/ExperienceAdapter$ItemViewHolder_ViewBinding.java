/*
 * Binds the post row holder's image and five text views by id inside source, throwing if any of
 * them is missing or of the wrong type. unbind nulls all six fields and the target, and a second
 * call throws IllegalStateException because target is already null.
 */
package com.torbebex.client.ui.fragment.experience.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ExperienceAdapter$ItemViewHolder_ViewBinding<T extends ExperienceAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public ExperienceAdapter$ItemViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // These are the fields the adapter's post branch fills: cover image, relative time, title,
        // author, message count and read count.
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvImgTime = Utils.findRequiredViewAsType(source, R.id.tv_img_time, "field 'tvImgTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
        target.tvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tvReadNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivImg = null;
        target.tvImgTime = null;
        target.tvTitle = null;
        target.tvAuthor = null;
        target.tvMsgNum = null;
        target.tvReadNum = null;

        this.target = null;
    }
}
