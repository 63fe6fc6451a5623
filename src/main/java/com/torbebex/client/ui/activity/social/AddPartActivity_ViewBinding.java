/*
 * Connects the AddPartActivity screen's views to the activity's fields and sends clicks on the
 * back icon and the save button to the activity's onViewClicked handler. The constructor looks up
 * each view by resource id inside the given root view and casts it to the field's type. It also
 * keeps the two clickable views so their listeners can be removed later. unbind undoes all of
 * this: it nulls every field and detaches both listeners. It works only once, because a second
 * call finds target already null and throws.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.MyEditView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddPartActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is null after unbind, and that null is how a repeated unbind is
   * detected.
   */
  private AddPartActivity target;

  /**
   * Stored as a plain View so unbind can detach the listener after target.ivLeft has already been
   * nulled.
   */
  private View ivLeftView;

  private View tvSaveView;

  @UiThread
  public AddPartActivity_ViewBinding(AddPartActivity target, View source) {
    this.target = target;

    View viewL;
    // A required lookup fails with an error naming this field and method if the layout has no such
    // id, so a layout edit that drops the view breaks at bind time instead of later.
    viewL = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(viewL, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = viewL;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap calls the handler
    // once.
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed so the handler shared by back and save can tell the two apart by id.
        target.onViewClicked(v);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.etPart1 = Utils.findRequiredViewAsType(source, R.id.et_part1, "field 'etPart1'", MyEditView.class);
    target.tvWordCountPart1 = Utils.findRequiredViewAsType(source, R.id.tv_wordCount_part1, "field 'tvWordCountPart1'", TextView.class);
    target.rlPart1Content = Utils.findRequiredViewAsType(source, R.id.rl_part1_content, "field 'rlPart1Content'", LinearLayout.class);
    target.etPart2 = Utils.findRequiredViewAsType(source, R.id.et_part2, "field 'etPart2'", MyEditView.class);
    target.tvWordCountPart2 = Utils.findRequiredViewAsType(source, R.id.tv_wordCount_part2, "field 'tvWordCountPart2'", TextView.class);
    target.rlPart2Content = Utils.findRequiredViewAsType(source, R.id.rl_part2_content, "field 'rlPart2Content'", LinearLayout.class);
    target.etPart3 = Utils.findRequiredViewAsType(source, R.id.et_part3, "field 'etPart3'", MyEditView.class);
    target.tvWordCountPart3 = Utils.findRequiredViewAsType(source, R.id.tv_wordCount_part3, "field 'tvWordCountPart3'", TextView.class);
    target.tabList = Utils.findRequiredViewAsType(source, R.id.tabList, "field 'tabList'", TagFlowLayout.class);
    // viewL is reused here because the first view is already saved in ivLeftView.
    viewL = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(viewL, R.id.tv_save, "field 'tvSave'", Button.class);
    tvSaveView = viewL;
    viewL.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The activity is copied to a local first so its fields can still be cleared after this.target
    // is set to null.
    AddPartActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.etPart1 = null;
    target.tvWordCountPart1 = null;
    target.rlPart1Content = null;
    target.etPart2 = null;
    target.tvWordCountPart2 = null;
    target.rlPart2Content = null;
    target.etPart3 = null;
    target.tvWordCountPart3 = null;
    target.tabList = null;
    target.tvSave = null;

    // The saved views are used here because the matching fields on the activity are null by now.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
