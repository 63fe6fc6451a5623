/*
 * Connects each view field of a RecordListAdapter.SignViewHolder to the child of the row view that
 * has the matching id, and releases those references again. The constructor stores the holder as
 * target and resolves all twelve views with Butter Knife's required lookup, so a missing id or a
 * view of the wrong class stops construction with an exception. unbind may run once per binding:
 * it clears target first, then nulls every field the constructor set.
 */
package com.torbebex.client.ui.activity.newspeak.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RecordListAdapter$SignViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private RecordListAdapter.SignViewHolder target;

  @UiThread
  public RecordListAdapter$SignViewHolder_ViewBinding(RecordListAdapter.SignViewHolder target,
      View source) {
    this.target = target;

    // tvType exists only on the header holder; the content holder's binding has no such lookup.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", RoundedImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvSound = Utils.findRequiredViewAsType(source, R.id.rv_sound, "field 'rvSound'", RecyclerView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvRemianTime = Utils.findRequiredViewAsType(source, R.id.tv_remian_time, "field 'tvRemianTime'", TextView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'ivLike'", ImageView.class);
    target.rlRecordContent = Utils.findRequiredViewAsType(source, R.id.rl_record_content, "field 'rlRecordContent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.SignViewHolder target = this.target;
    // A second unbind call lands here, because the first call cleared target on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.tvType = null;
    target.ivUsericon = null;
    target.tvUserName = null;
    target.tvTime = null;
    target.rvSound = null;
    target.ivPlay = null;
    target.sbProgress = null;
    target.tvRemianTime = null;
    target.ivTeacher = null;
    target.tvLikeNum = null;
    target.ivLike = null;
    target.rlRecordContent = null;
  }
}
