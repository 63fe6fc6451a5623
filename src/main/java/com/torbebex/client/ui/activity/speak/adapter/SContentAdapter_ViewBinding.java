/*
 * Binds eight views from an SContentAdapter layout onto its fields: two tags, a title, a collect
 * icon, the adress text, the present and hot icons and a ShanXinView. There are no click bindings,
 * so unbind only nulls the fields and the target.
 */
package com.torbebex.client.ui.activity.speak.adapter;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.ShanXinView;

public class SContentAdapter_ViewBinding<T extends SContentAdapter> implements Unbinder {
    /**
     * unbind sets this to null, which marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public SContentAdapter_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has another type, naming the field
        // from the quoted text.
        target.tag1 = Utils.findRequiredViewAsType(source, R.id.tag1, "field 'tag1'", TextView.class);
        target.tag2 = Utils.findRequiredViewAsType(source, R.id.tag2, "field 'tag2'", TextView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.speakCollect = Utils.findRequiredViewAsType(source, R.id.speak_collect, "field 'speakCollect'", ImageView.class);
        target.adress = Utils.findRequiredViewAsType(source, R.id.adress, "field 'adress'", TextView.class);
        target.ivPresent = Utils.findRequiredViewAsType(source, R.id.iv_present, "field 'ivPresent'", ImageView.class);
        target.ivHot = Utils.findRequiredViewAsType(source, R.id.iv_hot, "field 'ivHot'", ImageView.class);
        target.shanxin = Utils.findRequiredViewAsType(source, R.id.shanxin, "field 'shanxin'", ShanXinView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tag1 = null;
        target.tag2 = null;
        target.title = null;
        target.speakCollect = null;
        target.adress = null;
        target.ivPresent = null;
        target.ivHot = null;
        target.shanxin = null;

        this.target = null;
    }
}
