/*
 * Wires the six views of the practice layout into the activity's bound fields by id and type,
 * failing at bind time if one is missing. unbind nulls those same fields, and the saved target
 * lets it detect a repeated call.
 */
package com.torbebex.client.ui.activity.onlinetest.practice;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

 public class OnlinePracticeActivity_ViewBinding implements Unbinder {
   private OnlinePracticeActivity target;

   @UiThread
   public OnlinePracticeActivity_ViewBinding(OnlinePracticeActivity target, View source) {
     this.target = target;

     target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field \'ivClose\'", ImageView.class);
     target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field \'progressBar\'", ProgressBar.class);
     target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field \'tvTime\'", TextView.class);
     target.rlPracticeTop = Utils.findRequiredViewAsType(source, R.id.rl_practice_top, "field \'rlPracticeTop\'", LinearLayout.class);
     target.mRecycle = Utils.findRequiredViewAsType(source, R.id.mRecycle, "field \'mRecycle\'", RecyclerView.class);
     target.mNext = Utils.findRequiredViewAsType(source, R.id.mNext, "field \'mNext\'", TextView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
     OnlinePracticeActivity target = this.target;
     // The target is cleared after the first call, so a second unbind throws instead of nulling
     // views twice.
     if (target == null) throw new IllegalStateException("Bindings already cleared.");
     this.target = null;

     target.ivClose = null;
     target.progressBar = null;
     target.tvTime = null;
     target.rlPracticeTop = null;
     target.mRecycle = null;
     target.mNext = null;
   }
 }
