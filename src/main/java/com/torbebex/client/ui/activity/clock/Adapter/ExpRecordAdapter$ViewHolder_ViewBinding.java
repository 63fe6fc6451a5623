/*
 * Binds the seven view fields of an ExpRecordAdapter.ViewHolder from its inflated item view, and
 * clears them again on unbind. The constructor looks up each view by id and writes it straight
 * onto the holder's package-visible fields. unbind nulls those same fields so the holder stops
 * referencing the views.
 */
package com.torbebex.client.ui.activity.clock.Adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ExpRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ExpRecordAdapter.ViewHolder target;

  @UiThread
  public ExpRecordAdapter$ViewHolder_ViewBinding(ExpRecordAdapter.ViewHolder target, View view) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view is not of the requested class.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(view, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(view, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(view, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(view, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(view, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpRecordAdapter.ViewHolder target = this.target;
    // Unbinding twice fails here instead of silently nulling fields on a holder that was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvPeopleCount = null;
    target.rvRecord = null;
    target.tvTime = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivTeacher = null;
  }
}
