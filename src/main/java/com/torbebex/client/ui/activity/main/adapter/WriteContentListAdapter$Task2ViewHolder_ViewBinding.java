/*
 * Binds the nine row views of a WriteContentListAdapter.Task2ViewHolder by looking up each id
 * under the row's root view and assigning it, cast, to the holder's matching field; unbind nulls
 * those fields and clears target, and may run only once.
 */
package com.torbebex.client.ui.activity.main.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class WriteContentListAdapter$Task2ViewHolder_ViewBinding<T extends WriteContentListAdapter.Task2ViewHolder> implements Unbinder {
    /**
     * Non-null only between construction and unbind; the null check in unbind relies on that.
     */
    protected T target;

    @UiThread
    public WriteContentListAdapter$Task2ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // No listener is attached here, because row clicks are wired in the holder's own
        // constructor; each id must exist in the row layout or the lookup throws with the quoted
        // field description.
        target.writeTag1 = Utils.findRequiredViewAsType(source, R.id.write_tag1, "field 'writeTag1'", TextView.class);
        target.writeTag2 = Utils.findRequiredViewAsType(source, R.id.write_tag2, "field 'writeTag2'", ImageView.class);
        target.writeTag4 = Utils.findRequiredViewAsType(source, R.id.write_tag4, "field 'writeTag4'", TextView.class);
        target.writeTag3 = Utils.findRequiredViewAsType(source, R.id.write_tag3, "field 'writeTag3'", TextView.class);
        target.writePic = Utils.findRequiredViewAsType(source, R.id.write_pic, "field 'writePic'", ImageView.class);
        target.writeContent = Utils.findRequiredViewAsType(source, R.id.write_content, "field 'writeContent'", TextView.class);
        target.writeCollect = Utils.findRequiredViewAsType(source, R.id.write_collect, "field 'writeCollect'", ImageView.class);
        target.writeTime = Utils.findRequiredViewAsType(source, R.id.write_time, "field 'writeTime'", TextView.class);
        target.writeAdress = Utils.findRequiredViewAsType(source, R.id.write_adress, "field 'writeAdress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because target is cleared at the end, a repeated unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.writeTag1 = null;
        target.writeTag2 = null;
        target.writeTag4 = null;
        target.writeTag3 = null;
        target.writePic = null;
        target.writeContent = null;
        target.writeCollect = null;
        target.writeTime = null;
        target.writeAdress = null;

        this.target = null;
    }
}
