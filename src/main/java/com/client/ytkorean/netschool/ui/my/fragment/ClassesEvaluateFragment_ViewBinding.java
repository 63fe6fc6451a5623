/*
 * Attaches the review tab's views to the target fragment: the review list, the learner count,
 * praise and teaching-assistant texts, a rounded avatar, the domain text and the pull-to-refresh
 * frame. Each lookup throws if its id is missing from source or the view is of another type.
 * unbind clears the same seven fields and refuses a second call.
 */
package com.client.ytkorean.netschool.ui.my.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.client.ytkorean.netschool.R;
import com.makeramen.roundedimageview.RoundedImageView;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class ClassesEvaluateFragment_ViewBinding implements Unbinder {
  private ClassesEvaluateFragment target;

  @UiThread
  public ClassesEvaluateFragment_ViewBinding(ClassesEvaluateFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the exception that is raised when this view is missing.
    target.rv_evaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rv_evaluate'", RecyclerView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
    target.tv_course_praise = Utils.findRequiredViewAsType(source, R.id.tv_course_praise, "field 'tv_course_praise'", TextView.class);
    target.tv_teaching_assistant = Utils.findRequiredViewAsType(source, R.id.tv_teaching_assistant, "field 'tv_teaching_assistant'", TextView.class);
    target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", RoundedImageView.class);
    target.tv_domain = Utils.findRequiredViewAsType(source, R.id.tv_domain, "field 'tv_domain'", TextView.class);
    target.mPtrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.mPtrClassicFrameLayout, "field 'mPtrClassicFrameLayout'", PtrClassicFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassesEvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so the check above makes any later
    // unbind throw instead of clearing twice.
    this.target = null;

    target.rv_evaluate = null;
    target.tv_learn_count = null;
    target.tv_course_praise = null;
    target.tv_teaching_assistant = null;
    target.iv_avatar = null;
    target.tv_domain = null;
    target.mPtrClassicFrameLayout = null;
  }
}
