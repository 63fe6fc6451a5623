/*
 * Connects NewDetailListenActivity, or any subclass through T, to its inflated layout: each id is
 * looked up once and stored in the activity's field, and the eight tappable views are also kept
 * here with a debouncing click listener that calls onViewClicked. The constructor runs on the UI
 * thread once the layout exists. unbind() undoes it all, nulling every field and detaching every
 * listener, and may run only once.
 */
package com.torbebex.client.ui.activity.detaillisten;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rallavel.rvhelper.OptimumRecyclerView;
import com.torbebex.client.R;

/**
 * Binds the intensive-listening catalogue's views by id. The back button, the energy count, the
 * help icon, the genre picker and the four sort tabs all go to onViewClicked(View).
 */
public class NewDetailListenActivity_ViewBinding<T extends NewDetailListenActivity> implements Unbinder {
  /**
   * Protected so a binding written for a subclass can reach the same activity; it becomes null
   * only at the end of unbind(), which is how a repeated call is caught.
   */
  protected T target;

  /**
   * These eight fields keep each view that got a listener, so unbind() can still detach it after
   * the activity's own field has been nulled.
   */
  private View viewIvLeft;

  private View viewRlRight;

  private View viewIvRight1;

  private View viewTvOrderBy;

  private View viewTvNewAdd;

  private View viewChoiceType;

  private View viewTvNoPractice;

  private View viewTvCollection;

  /**
   * All lookups are required: a missing id throws IllegalStateException carrying the description
   * string, and castView throws if the view is not of the named class, so layout ids and view
   * types must change together with this code.
   */
  @UiThread
  public NewDetailListenActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The listener captures the final target, not this binding. DebouncingOnClickListener drops a
    // tap that comes before the post from the previous tap has re-enabled it, and that flag is
    // shared by all such listeners, so two bound views tapped before that post runs yield one
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no handler are found and cast in one step, since they need no separate reference
    // for unbind().
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_right, "field 'rlRight' and method 'onViewClicked'");
    target.rlRight = Utils.castView(view, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
    viewRlRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right1, "field 'ivRight1' and method 'onViewClicked'");
    target.ivRight1 = Utils.castView(view, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
    viewIvRight1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container and the two OptimumRecyclerView lists are bound as plain references with no
    // listener.
    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.left_layout, "field 'leftLayout'", LinearLayout.class);
    target.detailListenLeftList = Utils.findRequiredViewAsType(source, R.id.detail_listen_left_list, "field 'detailListenLeftList'", OptimumRecyclerView.class);
    target.detailListenRightList = Utils.findRequiredViewAsType(source, R.id.detail_listen_right_list, "field 'detailListenRightList'", OptimumRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_orderBy, "field 'tvOrderBy' and method 'onViewClicked'");
    target.tvOrderBy = Utils.castView(view, R.id.tv_orderBy, "field 'tvOrderBy'", TextView.class);
    viewTvOrderBy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_newAdd, "field 'tvNewAdd' and method 'onViewClicked'");
    target.tvNewAdd = Utils.castView(view, R.id.tv_newAdd, "field 'tvNewAdd'", TextView.class);
    viewTvNewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ChoiceType is bound as a LinearLayout and carries the listener itself; tvTopicTypes, bound
    // next, gets none.
    view = Utils.findRequiredView(source, R.id.ChoiceType, "field 'ChoiceType' and method 'onViewClicked'");
    target.ChoiceType = Utils.castView(view, R.id.ChoiceType, "field 'ChoiceType'", LinearLayout.class);
    viewChoiceType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopicTypes = Utils.findRequiredViewAsType(source, R.id.tv_topicTypes, "field 'tvTopicTypes'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.rightContent = Utils.findRequiredViewAsType(source, R.id.right_content, "field 'rightContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_noPractice, "field 'tvNoPractice' and method 'onViewClicked'");
    target.tvNoPractice = Utils.castView(view, R.id.tv_noPractice, "field 'tvNoPractice'", TextView.class);
    viewTvNoPractice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collection, "field 'tvCollection' and method 'onViewClicked'");
    target.tvCollection = Utils.castView(view, R.id.tv_collection, "field 'tvCollection'", TextView.class);
    viewTvCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the activity's fields, then detaches and forgets each listener view, and only at the
    // end drops the target; @CallSuper obliges any overriding unbind() to call this one.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlRight = null;
    target.ivRight1 = null;
    target.leftLayout = null;
    target.detailListenLeftList = null;
    target.detailListenRightList = null;
    target.tvOrderBy = null;
    target.tvNewAdd = null;
    target.ChoiceType = null;
    target.tvTopicTypes = null;
    target.drawerLayout = null;
    target.rightContent = null;
    target.tvNoPractice = null;
    target.tvCollection = null;

    // Removing the listener stops a late tap from calling onViewClicked on an activity whose view
    // fields are already null.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewRlRight.setOnClickListener(null);
    viewRlRight = null;
    viewIvRight1.setOnClickListener(null);
    viewIvRight1 = null;
    viewTvOrderBy.setOnClickListener(null);
    viewTvOrderBy = null;
    viewTvNewAdd.setOnClickListener(null);
    viewTvNewAdd = null;
    viewChoiceType.setOnClickListener(null);
    viewChoiceType = null;
    viewTvNoPractice.setOnClickListener(null);
    viewTvNoPractice = null;
    viewTvCollection.setOnClickListener(null);
    viewTvCollection = null;

    // Once target is null, the check above turns every further unbind() into an
    // IllegalStateException.
    this.target = null;
  }
}
