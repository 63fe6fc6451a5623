/*
 * Binds the four views of a plain course row into a ViewHolder's fields, the same way the header
 * binding does but without the header title, and clears them again in unbind. A missing id or
 * wrong view type fails at construction, with the field named in the message.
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

public class AllCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AllCoursesAdapter.ViewHolder target;

  @UiThread
  public AllCoursesAdapter$ViewHolder_ViewBinding(AllCoursesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.cardViewImg = Utils.findRequiredViewAsType(source, R.id.cardView_img, "field 'cardViewImg'", CardView.class);
    target.tvStudyPeople = Utils.findRequiredViewAsType(source, R.id.tv_studyPeople, "field 'tvStudyPeople'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.cardViewIntroduce = Utils.findRequiredViewAsType(source, R.id.cardView_introduce, "field 'cardViewIntroduce'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllCoursesAdapter.ViewHolder target = this.target;
    // Once target is null the bindings are cleared, so a repeat unbind throws rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardViewImg = null;
    target.tvStudyPeople = null;
    target.tvIntroduce = null;
    target.cardViewIntroduce = null;
  }
}
