/*
 * Wires the views of a PostExpActivity to its fields and sends clicks on six of them to its
 * onViewClicked(View) method. The constructor looks up each view by id inside the given root view,
 * casts it to the field's type and stores it on the target. For each clickable view it also keeps
 * the view in a private field here, so that unbind can later detach the listener. unbind must run
 * after the constructor and at most once; it clears the target's fields and then the held listener
 * views.
 */
package com.torbebex.client.ui.activity.social;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.MyEditView;

public class PostExpActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private PostExpActivity target;

  /**
   * This and the next five fields hold the views that got a click listener, so unbind can remove
   * those listeners; the target's own typed fields are cleared separately.
   */
  private View ivLeftView;

  private View rlPart1View;

  private View rlPart2View;

  private View postexpBtnView;

  private View tvChooseAdressView;

  private View rlWriteAllView;

  /**
   * Each required lookup throws if the id is missing from source or, for typed lookups, if the
   * view has another class; the description string names the field in that error. Binding stops at
   * the first failure, and fields bound before it stay set.
   */
  @UiThread
  public PostExpActivity_ViewBinding(final PostExpActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first so the same reference can be cast into the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // Butter Knife's debouncing listener filters rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on because all six clickable views share this one handler on
        // the activity.
        target.onViewClicked(clickedView);
      }
    });
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    target.tvPart1Tag = Utils.findRequiredViewAsType(source, R.id.tv_part1_tag, "field 'tvPart1Tag'", TextView.class);
    target.tvPart1Content = Utils.findRequiredViewAsType(source, R.id.tv_part1_content, "field 'tvPart1Content'", TextView.class);
    target.tvPart1Edit = Utils.findRequiredViewAsType(source, R.id.tv_part1_edit, "field 'tvPart1Edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_part1, "field 'rlPart1' and method 'onViewClicked'");
    target.rlPart1 = Utils.castView(view, R.id.rl_part1, "field 'rlPart1'", RelativeLayout.class);
    rlPart1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPart2Tag = Utils.findRequiredViewAsType(source, R.id.tv_part2_tag, "field 'tvPart2Tag'", TextView.class);
    target.tvPart2Content = Utils.findRequiredViewAsType(source, R.id.tv_part2_content, "field 'tvPart2Content'", TextView.class);
    target.tvPart2Edit = Utils.findRequiredViewAsType(source, R.id.tv_part2_edit, "field 'tvPart2Edit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_part2, "field 'rlPart2' and method 'onViewClicked'");
    target.rlPart2 = Utils.castView(view, R.id.rl_part2, "field 'rlPart2'", RelativeLayout.class);
    rlPart2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // MyEditView is the app's own widget; the cast succeeds only if the layout's view is that
    // class or a subclass.
    target.dyEt = Utils.findRequiredViewAsType(source, R.id.dy_et, "field 'dyEt'", MyEditView.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_wordCount, "field 'tvWordCount'", TextView.class);
    target.dyRv = Utils.findRequiredViewAsType(source, R.id.dy_rv, "field 'dyRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.postexp_btn, "field 'postexpBtn' and method 'onViewClicked'");
    target.postexpBtn = Utils.castView(view, R.id.postexp_btn, "field 'postexpBtn'", Button.class);
    postexpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_adress, "field 'tvChooseAdress' and method 'onViewClicked'");
    target.tvChooseAdress = Utils.castView(view, R.id.tv_choose_adress, "field 'tvChooseAdress'", TextView.class);
    tvChooseAdressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
    target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
    target.tvWriteTag = Utils.findRequiredViewAsType(source, R.id.tv_write_tag, "field 'tvWriteTag'", TextView.class);
    target.tvWriteContent = Utils.findRequiredViewAsType(source, R.id.tv_write_content, "field 'tvWriteContent'", TextView.class);
    target.tvWriteEdit = Utils.findRequiredViewAsType(source, R.id.tv_write_edit, "field 'tvWriteEdit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_write_all, "field 'rlWriteAll' and method 'onViewClicked'");
    target.rlWriteAll = Utils.castView(view, R.id.rl_write_all, "field 'rlWriteAll'", RelativeLayout.class);
    rlWriteAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostExpActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared in the same set the constructor filled, so the activity keeps no
    // view references after teardown.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.headAll = null;
    target.tvPart1Tag = null;
    target.tvPart1Content = null;
    target.tvPart1Edit = null;
    target.rlPart1 = null;
    target.tvPart2Tag = null;
    target.tvPart2Content = null;
    target.tvPart2Edit = null;
    target.rlPart2 = null;
    target.dyEt = null;
    target.tvWordCount = null;
    target.dyRv = null;
    target.postexpBtn = null;
    target.tvChooseAdress = null;
    target.llLeft = null;
    target.llWeFreeMode = null;
    target.tvWriteTag = null;
    target.tvWriteContent = null;
    target.tvWriteEdit = null;
    target.rlWriteAll = null;

    // Each listener captures target, so it is removed before the holder is dropped; without this
    // the views would still reach the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlPart1View.setOnClickListener(null);
    rlPart1View = null;
    rlPart2View.setOnClickListener(null);
    rlPart2View = null;
    postexpBtnView.setOnClickListener(null);
    postexpBtnView = null;
    tvChooseAdressView.setOnClickListener(null);
    tvChooseAdressView = null;
    rlWriteAllView.setOnClickListener(null);
    rlWriteAllView = null;
  }
}
