/*
 * Binds the content activity's views: the constructor finds each id in source, checks its class
 * and assigns it to the matching field. unbind nulls every one of those fields and forgets the
 * target. findRequiredViewAsType fails if an id is missing from the layout or the view has another
 * class, and the quoted field name appears in that error. The binder can be unbound once only.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.StickyNestedScrollLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class DetailListenContentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and also serves as the flag that unbind has
     * already run.
     */
    private DetailListenContentActivity target;

    @UiThread
    public DetailListenContentActivity_ViewBinding(DetailListenContentActivity target, View source) {
        this.target = target;

        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.mBackGroud = Utils.findRequiredViewAsType(source, R.id.mBackGroud, "field 'mBackGroud'", ImageView.class);
        target.mCover = Utils.findRequiredViewAsType(source, R.id.mCover, "field 'mCover'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.mDesc, "field 'mDesc'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.mCount, "field 'mCount'", TextView.class);
        target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
        target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
        target.mTabView = Utils.findRequiredViewAsType(source, R.id.mTabView, "field 'mTabView'", CommonTabLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        DetailListenContentActivity target = this.target;
        // A second unbind throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null, which is why its delayed tasks check
        // ptrframe before using it.
        target.ivClose = null;
        target.mBackGroud = null;
        target.mCover = null;
        target.mTitle = null;
        target.mDesc = null;
        target.mCount = null;
        target.mTopView = null;
        target.mRecyclerView = null;
        target.ptrframe = null;
        target.mStickyNestedScrollLayout = null;
        target.mTabView = null;
    }
}
