/*
 * Binds the four views of a HearChooseItemSAdapter.ViewHolder by id from a source view and clears
 * them again on unbind. The constructor looks each view up and casts it to its field's type.
 * unbind nulls the stored holder first, so a second call throws IllegalStateException.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class HearChooseItemSAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HearChooseItemSAdapter.ViewHolder target;

  @UiThread
  public HearChooseItemSAdapter$ViewHolder_ViewBinding(HearChooseItemSAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from source or the view there is not
    // of the given class.
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.choose_tv, "field 'chooseTv'", TextView.class);
    target.listHeadDesc = Utils.findRequiredViewAsType(source, R.id.list_head_desc, "field 'listHeadDesc'", TextView.class);
    target.chooseRv = Utils.findRequiredViewAsType(source, R.id.choose_rv, "field 'chooseRv'", RecyclerView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearChooseItemSAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the null check above catches any later call.
    this.target = null;

    target.chooseTv = null;
    target.listHeadDesc = null;
    target.chooseRv = null;
    target.ivPic = null;
  }
}
