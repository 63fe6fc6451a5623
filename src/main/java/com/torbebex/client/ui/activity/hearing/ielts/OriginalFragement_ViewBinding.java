/*
 * Connects the fragment's eight view fields to views in the inflated layout. Clicks on five of
 * those views go to onViewClicked through debouncing listeners. The constructor must run before
 * the fragment touches any bound field. unbind then nulls the fields, which ends the fragment's
 * timer chain because that chain checks sectionTime.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

public class OriginalFragement_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind. A second unbind is detected by this being null.
   */
  private OriginalFragement target;

  /**
   * The clickable views are kept only so unbind can detach their listeners. The listeners capture
   * the fragment.
   */
  private View viewOriginalFanyi;

  private View viewSectionTimeIv;

  private View viewSectionAdd;

  private View viewSectionReduce;

  private View viewSectionTime;

  /**
   * Each lookup fails with an exception naming the field if the layout lacks the id. The
   * description strings exist for that message. The clickable views are fetched once, then cast
   * and stored, so the same view gets both the field and the listener.
   */
  @UiThread
  public OriginalFragement_ViewBinding(final OriginalFragement target, View source) {
    this.target = target;

    View view;
    target.originalTitle = Utils.findRequiredViewAsType(source, R.id.original_title, "field 'originalTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.original_fanyi, "field 'originalFanyi' and method 'onViewClicked'");
    target.originalFanyi = Utils.castView(view, R.id.original_fanyi, "field 'originalFanyi'", TextView.class);
    viewOriginalFanyi = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.originalRv = Utils.findRequiredViewAsType(source, R.id.original_rv, "field 'originalRv'", RecyclerView.class);
    target.sectionRedo = Utils.findRequiredViewAsType(source, R.id.section_redo, "field 'sectionRedo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.section_add, "field 'sectionAdd' and method 'onViewClicked'");
    target.sectionAdd = Utils.castView(view, R.id.section_add, "field 'sectionAdd'", TextView.class);
    viewSectionAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_reduce, "field 'sectionReduce' and method 'onViewClicked'");
    target.sectionReduce = Utils.castView(view, R.id.section_reduce, "field 'sectionReduce'", TextView.class);
    viewSectionReduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_time, "field 'sectionTime' and method 'onViewClicked'");
    target.sectionTime = Utils.castView(view, R.id.section_time, "field 'sectionTime'", TextView.class);
    viewSectionTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_time_iv, "field 'sectionTimeIv' and method 'onViewClicked'");
    target.sectionTimeIv = Utils.castView(view, R.id.section_time_iv, "field 'sectionTimeIv'", ImageView.class);
    viewSectionTimeIv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run after the fragment's view is destroyed. Calling it twice throws
   * IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    OriginalFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields become null after this. Code that may run later, such as the timer message,
    // has to null-check them.
    target.originalTitle = null;
    target.originalFanyi = null;
    target.originalRv = null;
    target.sectionRedo = null;
    target.sectionAdd = null;
    target.sectionReduce = null;
    target.sectionTime = null;
    target.sectionTimeIv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    viewOriginalFanyi.setOnClickListener(null);
    viewOriginalFanyi = null;
    viewSectionAdd.setOnClickListener(null);
    viewSectionAdd = null;
    viewSectionReduce.setOnClickListener(null);
    viewSectionReduce = null;
    viewSectionTime.setOnClickListener(null);
    viewSectionTime = null;
    viewSectionTimeIv.setOnClickListener(null);
    viewSectionTimeIv = null;
  }
}
