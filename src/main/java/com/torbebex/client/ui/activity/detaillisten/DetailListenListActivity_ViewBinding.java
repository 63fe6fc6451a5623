/*
 * Binds the list screen's views: the constructor resolves each id in source to its declared class
 * and stores it in the activity's field, covering the header views and both recycler views. unbind
 * clears the target and sets every one of those fields back to null. A missing id or a view of
 * another class stops binding with an error naming the quoted field. The binder can be unbound
 * once only.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class DetailListenListActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind, and being null marks that unbinding has already
     * happened.
     */
    private DetailListenListActivity target;

    @UiThread
    public DetailListenListActivity_ViewBinding(DetailListenListActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.mTypeRecycle = Utils.findRequiredViewAsType(source, R.id.mTypeRecycle, "field 'mTypeRecycle'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DetailListenListActivity target = this.target;
        // Repeating unbind throws, so fields are cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments the activity can no longer touch its views through these fields.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.headAll = null;
        target.mTypeRecycle = null;
        target.mRecyclerView = null;
    }
}
