/*
 * Binds the eleven annotated views of WritePointIndexActivity: the constructor finds each id in
 * the source view and assigns it, cast to the listed type, to the matching field, and unbind nulls
 * them all. Utils.findRequiredViewAsType throws when an id is absent or the view has another type.
 * Changing a field's type or removing a view from the layout must therefore be matched here.
 */
package com.torbebex.client.ui.activity.writepoint;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.StickyNestedScrollLayout;

public class WritePointIndexActivity_ViewBinding implements Unbinder {
  private WritePointIndexActivity target;

  @UiThread
  public WritePointIndexActivity_ViewBinding(WritePointIndexActivity target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivNumPic = Utils.findRequiredViewAsType(source, R.id.iv_num_pic, "field 'ivNumPic'", ImageView.class);
    target.tvNumTitle = Utils.findRequiredViewAsType(source, R.id.tv_num_title, "field 'tvNumTitle'", TextView.class);
    target.tvNumContent = Utils.findRequiredViewAsType(source, R.id.tv_num_content, "field 'tvNumContent'", TextView.class);
    target.tvNumPeople = Utils.findRequiredViewAsType(source, R.id.tv_num_people, "field 'tvNumPeople'", TextView.class);
    target.mTopView = Utils.findRequiredViewAsType(source, R.id.mTopView, "field 'mTopView'", RecyclerView.class);
    target.mCustomSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mCustomSlidingTabLayout, "field 'mCustomSlidingTabLayout'", TextView.class);
    target.rvWritePoint = Utils.findRequiredViewAsType(source, R.id.rv_write_point, "field 'rvWritePoint'", RecyclerView.class);
    // Looked up as the app's own StickyNestedScrollLayout, so the layout must declare that exact
    // view type for the cast to succeed.
    target.mStickyNestedScrollLayout = Utils.findRequiredViewAsType(source, R.id.mStickyNestedScrollLayout, "field 'mStickyNestedScrollLayout'", StickyNestedScrollLayout.class);
    target.ivXiala = Utils.findRequiredViewAsType(source, R.id.iv_xiala, "field 'ivXiala'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePointIndexActivity target = this.target;
    // unbind can run only once; the second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.ivNumPic = null;
    target.tvNumTitle = null;
    target.tvNumContent = null;
    target.tvNumPeople = null;
    target.mTopView = null;
    target.mCustomSlidingTabLayout = null;
    target.rvWritePoint = null;
    target.mStickyNestedScrollLayout = null;
    target.ivXiala = null;
  }
}
