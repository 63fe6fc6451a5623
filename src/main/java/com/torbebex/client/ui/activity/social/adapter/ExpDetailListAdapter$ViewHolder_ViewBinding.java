/*
 * ButterKnife binding for ExpDetailListAdapter's ViewHolder. The constructor finds five TextViews
 * in item_expdetail_list by id (kind, theme, content, the experience text and exp_detail_tv) and
 * stores them in the holder's fields. unbind nulls all five and allows only one call.
 */
package com.torbebex.client.ui.activity.social.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class ExpDetailListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExpDetailListAdapter.ViewHolder target;

  @UiThread
  public ExpDetailListAdapter$ViewHolder_ViewBinding(ExpDetailListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType throws if its id is missing from the row layout or is not a
    // TextView, so every id listed here must exist in item_expdetail_list.
    target.expDetailListKind = Utils.findRequiredViewAsType(source, R.id.exp_detail_list_kind, "field 'expDetailListKind'", TextView.class);
    target.expDetailListTheme = Utils.findRequiredViewAsType(source, R.id.exp_detail_list_theme, "field 'expDetailListTheme'", TextView.class);
    target.expDetailListContent = Utils.findRequiredViewAsType(source, R.id.exp_detail_list_content, "field 'expDetailListContent'", TextView.class);
    target.expDetailListOnly = Utils.findRequiredViewAsType(source, R.id.exp_detail_list_only, "field 'expDetailListOnly'", TextView.class);
    target.expDetailtv = Utils.findRequiredViewAsType(source, R.id.exp_detail_tv, "field 'expDetailtv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpDetailListAdapter.ViewHolder target = this.target;
    // target is nulled before the holder's fields are cleared, so a second unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All five fields are cleared, which drops the holder's references to the row's views.
    target.expDetailListKind = null;
    target.expDetailListTheme = null;
    target.expDetailListContent = null;
    target.expDetailListOnly = null;
    target.expDetailtv = null;
  }
}
