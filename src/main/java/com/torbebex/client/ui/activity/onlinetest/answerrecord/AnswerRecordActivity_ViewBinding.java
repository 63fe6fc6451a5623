/*
 * Binds AnswerRecordActivity's ten view fields from the given source view in the constructor and
 * clears them again in unbind. Every lookup is required and typed, so the layout must contain each
 * id with a matching view class: ImageView, TextView, RelativeLayout, LinearLayout and
 * RecyclerView as declared. unbind works only once: it drops its reference to the activity first,
 * then nulls every field it set, so the activity holds no view references afterwards. The field
 * names passed as strings appear in any failure message for a missing or mistyped view.
 */
package com.torbebex.client.ui.activity.onlinetest.answerrecord;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class AnswerRecordActivity_ViewBinding implements Unbinder {
  private AnswerRecordActivity target;

  @UiThread
  public AnswerRecordActivity_ViewBinding(AnswerRecordActivity target, View source) {
    this.target = target;

    // A missing id or a view whose class does not match the field's type fails at this point,
    // before the activity can use it.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivLeft2 = Utils.findRequiredViewAsType(source, R.id.iv_left2, "field 'ivLeft2'", ImageView.class);
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headContainer = Utils.findRequiredViewAsType(source, R.id.head_container, "field 'headContainer'", RelativeLayout.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.rvQusetionNum = Utils.findRequiredViewAsType(source, R.id.rv_qusetion_num, "field 'rvQusetionNum'", RecyclerView.class);
    target.tvExpland = Utils.findRequiredViewAsType(source, R.id.tv_expland, "field 'tvExpland'", TextView.class);
    target.rvQusetion = Utils.findRequiredViewAsType(source, R.id.rv_qusetion, "field 'rvQusetion'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AnswerRecordActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields in the same order they were assigned above.
    target.ivLeft = null;
    target.ivLeft2 = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headContainer = null;
    target.headAll = null;
    target.rvQusetionNum = null;
    target.tvExpland = null;
    target.rvQusetion = null;
  }
}
