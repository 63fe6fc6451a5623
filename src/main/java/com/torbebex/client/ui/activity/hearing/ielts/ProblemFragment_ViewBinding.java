/*
 * Wires a ProblemFragment to its inflated layout. The constructor finds each required view by id,
 * casts it into the fragment's field, and routes eight clickable views to the fragment's single
 * onViewClicked through debounced listeners. onViewClicked branches on the view id. unbind nulls
 * all thirteen bound fields and detaches every listener. It can run only once per binding because
 * it clears target first.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import android.view.View;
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

public class ProblemFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. unbind nulls it, which marks the binding as cleared.
   */
  private ProblemFragment target;

  private View redoClickView;

  private View addClickView;

  private View reduceClickView;

  private View timeClickView;

  private View timeIvClickView;

  private View answerClickView;

  private View titleClickView;

  private View messageClickView;

  /**
   * Runs on the UI thread. Each lookup fails with the quoted description if the id is missing from
   * source or the view has the wrong type.
   */
  @UiThread
  public ProblemFragment_ViewBinding(ProblemFragment target, View source) {
    this.target = target;

    View view;
    target.sectionTitle = Utils.findRequiredViewAsType(source, R.id.section_title, "field 'sectionTitle'", TextView.class);
    // Clickable views are fetched as a plain View so the same instance can be cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.section_redo, "field 'sectionRedo' and method 'onViewClicked'");
    target.sectionRedo = Utils.castView(view, R.id.section_redo, "field 'sectionRedo'", TextView.class);
    redoClickView = view;
    // The debounced listener drops a repeat tap that arrives before the previous click has been
    // handled. This matters for the redo and answer buttons, which open dialogs or toggle state.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_add, "field 'sectionAdd' and method 'onViewClicked'");
    target.sectionAdd = Utils.castView(view, R.id.section_add, "field 'sectionAdd'", TextView.class);
    addClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_reduce, "field 'sectionReduce' and method 'onViewClicked'");
    target.sectionReduce = Utils.castView(view, R.id.section_reduce, "field 'sectionReduce'", TextView.class);
    reduceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_time, "field 'sectionTime' and method 'onViewClicked'");
    target.sectionTime = Utils.castView(view, R.id.section_time, "field 'sectionTime'", TextView.class);
    timeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_time_iv, "field 'sectionTimeIv' and method 'onViewClicked'");
    target.sectionTimeIv = Utils.castView(view, R.id.section_time_iv, "field 'sectionTimeIv'", ImageView.class);
    timeIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.section_answer, "field 'sectionAnswer' and method 'onViewClicked'");
    target.sectionAnswer = Utils.castView(view, R.id.section_answer, "field 'sectionAnswer'", TextView.class);
    answerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The container and list are bound as fields only. Neither one takes clicks.
    target.all = Utils.findRequiredViewAsType(source, R.id.all, "field 'all'", LinearLayout.class);
    target.sectionRv = Utils.findRequiredViewAsType(source, R.id.section_rv, "field 'sectionRv'", RecyclerView.class);
    // The explanation title is both a field the fragment writes to and a click target that hides
    // the explanation panel.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The content and panel have no listener. The fragment fills and shows them itself when an
    // explanation event arrives.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rlExplain = Utils.findRequiredViewAsType(source, R.id.rl_explain, "field 'rlExplain'", RelativeLayout.class);
    // tv_message is clickable, so onViewClicked can send the explanation key to the activity.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    messageClickView = view;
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
    ProblemFragment target = this.target;
    // A second call throws IllegalStateException because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after its layout is gone.
    target.sectionTitle = null;
    target.sectionRedo = null;
    target.sectionAdd = null;
    target.sectionReduce = null;
    target.sectionTime = null;
    target.sectionTimeIv = null;
    target.sectionAnswer = null;
    target.all = null;
    target.sectionRv = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.rlExplain = null;
    target.tvMessage = null;

    // Detaching each listener removes the anonymous classes' references to the fragment, so it is
    // not kept alive through its views.
    redoClickView.setOnClickListener(null);
    redoClickView = null;
    addClickView.setOnClickListener(null);
    addClickView = null;
    reduceClickView.setOnClickListener(null);
    reduceClickView = null;
    timeClickView.setOnClickListener(null);
    timeClickView = null;
    timeIvClickView.setOnClickListener(null);
    timeIvClickView = null;
    answerClickView.setOnClickListener(null);
    answerClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    messageClickView.setOnClickListener(null);
    messageClickView = null;
  }
}
