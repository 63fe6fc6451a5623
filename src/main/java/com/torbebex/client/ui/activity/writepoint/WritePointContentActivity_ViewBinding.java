/*
 * Binds the eight annotated views of WritePointContentActivity: the constructor looks each id up
 * in the source view and assigns it to the matching field, and unbind clears the fields.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, so every
 * id listed must exist in the layout with that type.
 */
package com.torbebex.client.ui.activity.writepoint;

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

public class WritePointContentActivity_ViewBinding implements Unbinder {
  private WritePointContentActivity target;

  @UiThread
  public WritePointContentActivity_ViewBinding(WritePointContentActivity target, View source) {
    this.target = target;

    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    target.rvWritePointContent = Utils.findRequiredViewAsType(source, R.id.rv_write_point_content, "field 'rvWritePointContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePointContentActivity target = this.target;
    // unbind may run only once per binding: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlRight = null;
    target.ivRight1 = null;
    target.rvWritePointContent = null;
  }
}
