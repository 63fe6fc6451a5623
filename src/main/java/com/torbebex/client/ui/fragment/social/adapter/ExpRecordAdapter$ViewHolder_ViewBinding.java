/*
 * Binds and releases the view fields of an ExpRecordAdapter row holder. The constructor looks up
 * each view by id in the row's root view and assigns it into the holder. unbind clears those
 * fields again and may run only once per binding.
 */
package com.torbebex.client.ui.fragment.social.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Pairs one holder with its inflated row; the stored target is how unbind knows whether it has
 * already run.
 */
public class ExpRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpRecordAdapter.ViewHolder target;

  @UiThread
  public ExpRecordAdapter$ViewHolder_ViewBinding(ExpRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the quoted field
    // name is used in that error; the holder therefore never gets a partly filled set of views.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.rlExpRecordAll = Utils.findRequiredViewAsType(source, R.id.rl_exp_record_all, "field 'rlExpRecordAll'", RelativeLayout.class);
    target.rlRecord = Utils.findRequiredViewAsType(source, R.id.rl_record, "field 'rlRecord'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the holder drop its references to the row's views.
    target.tvQuestionTitle = null;
    target.tvPeopleCount = null;
    target.rvRecord = null;
    target.tvTime = null;
    target.ivLike = null;
    target.tvLikeNum = null;
    target.ivTeacher = null;
    target.rlExpRecordAll = null;
    target.rlRecord = null;
  }
}
