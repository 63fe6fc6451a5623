/*
 * Looks up five child views of the given row view by id and stores them in the matching fields of
 * a HeadHolder, then releases them again in unbind. The constructor fills every field at once.
 * findRequiredViewAsType fails with an exception naming the field if an id is missing or the view
 * has another type.
 */
package com.torbebex.client.ui.activity.me.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class AllCoursesAdapter$HeadHolder_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind. A null value marks the bindings as already
   * cleared.
   */
  private AllCoursesAdapter.HeadHolder target;

  @UiThread
  public AllCoursesAdapter$HeadHolder_ViewBinding(AllCoursesAdapter.HeadHolder target,
      View source) {
    this.target = target;

    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.cardViewImg = Utils.findRequiredViewAsType(source, R.id.cardView_img, "field 'cardViewImg'", CardView.class);
    target.tvStudyPeople = Utils.findRequiredViewAsType(source, R.id.tv_studyPeople, "field 'tvStudyPeople'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.cardViewIntroduce = Utils.findRequiredViewAsType(source, R.id.cardView_introduce, "field 'cardViewIntroduce'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCoursesAdapter.HeadHolder target = this.target;
    // A second unbind call throws here instead of doing nothing, so each binding is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
    target.cardViewImg = null;
    target.tvStudyPeople = null;
    target.tvIntroduce = null;
    target.cardViewIntroduce = null;
  }
}
