/*
 * Binds BookCourseActivity's view fields by looking each id up under the given root view, and
 * clears them all on unbind. Every lookup is required except tv_right, which uses the optional
 * lookup to match its @Nullable field, so a layout without that view leaves tvRight null instead
 * of failing. unbind works once: it nulls target first, so a second call throws
 * IllegalStateException.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import com.torbebex.client.R;

public class BookCourseActivity_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; null means the bindings have already been cleared.
     */
    private BookCourseActivity target;

    @UiThread
    public BookCourseActivity_ViewBinding(BookCourseActivity target, View source) {
        this.target = target;

        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        // Optional lookup returns null when the layout has no tv_right, matching the @Nullable
        // field in the activity.
        target.tvRight = Utils.findOptionalViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'layoutTitle'", LinearLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvBookFree = Utils.findRequiredViewAsType(source, R.id.tv_book_free, "field 'tvBookFree'", TextView.class);
        target.tvBookAdvance = Utils.findRequiredViewAsType(source, R.id.tv_book_advance, "field 'tvBookAdvance'", TextView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ptrframe = Utils.findRequiredViewAsType(source, R.id.ptrframe, "field 'ptrframe'", PtrClassicFrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BookCourseActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields of an activity that no
        // longer belongs to this binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.llWeFreeMode = null;
        target.layoutTitle = null;
        target.mRecyclerView = null;
        target.tvBookFree = null;
        target.tvBookAdvance = null;
        target.llEmpty = null;
        target.ptrframe = null;
    }
}
