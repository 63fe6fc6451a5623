/*
 * Connects the dictation home activity to its layout. The constructor looks up each required view
 * in the source view and stores the seven clickable ones. It fills the activity's view fields and
 * gives each clickable view a debouncing listener that forwards to onViewClicked. unbind reverses
 * this: it nulls the fields, detaches the listeners and drops the stored views.
 */
package com.torbebex.client.ui.activity.word;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.SeekArc;
import com.torbebex.client.widgets.xbanner.XBanner;

public class CutWordIndexActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a second unbind call is detected.
   */
  private CutWordIndexActivity target;

  /**
   * Each clickable view is kept here only so that unbind can detach its listener.
   */
  private View viewIvLeft;

  private View viewIvWordEditChange;

  private View viewIvWordDepositoryShow;

  private View viewTvWordPost;

  private View viewTvRight;

  private View viewBtWrongWords;

  private View viewTvReview;

  @UiThread
  public CutWordIndexActivity_ViewBinding(final CutWordIndexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in the message if the layout lacks the id.
    // Otherwise the view is cast to the field's type and given a click listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // The debouncing listener drops a further click that arrives before the first one has been
    // handled, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views have fields but no click handling, so they are looked up and cast in one step.
    target.tvDepoName = Utils.findRequiredViewAsType(source, R.id.tv_depo_name, "field 'tvDepoName'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_today_count, "field 'tvTodayCount'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_Bar, "field 'progressBar'", ProgressBar.class);
    target.seekArc = Utils.findRequiredViewAsType(source, R.id.seekArc, "field 'seekArc'", SeekArc.class);
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    // tv_right has no field in the activity; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_word_edit_change, "method 'onViewClicked'");
    viewIvWordEditChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_word_depository_show, "method 'onViewClicked'");
    viewIvWordDepositoryShow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word_post, "method 'onViewClicked'");
    viewTvWordPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_review, "method 'onViewClicked'");
    viewTvReview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_wrong_words, "method 'onViewClicked'");
    viewBtWrongWords = view;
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
    CutWordIndexActivity target = this.target;
    // A second unbind call fails loudly instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.tvDepoName = null;
    target.tvTotalCount = null;
    target.tvTodayCount = null;
    target.progressBar = null;
    target.seekArc = null;
    target.xbanner = null;

    // Detaching the listeners stops the views from keeping the activity reachable through them.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvWordEditChange.setOnClickListener(null);
    viewIvWordEditChange = null;
    viewIvWordDepositoryShow.setOnClickListener(null);
    viewIvWordDepositoryShow = null;
    viewTvWordPost.setOnClickListener(null);
    viewTvWordPost = null;
    viewTvReview.setOnClickListener(null);
    viewTvReview = null;
    viewBtWrongWords.setOnClickListener(null);
    viewBtWrongWords = null;
  }
}
