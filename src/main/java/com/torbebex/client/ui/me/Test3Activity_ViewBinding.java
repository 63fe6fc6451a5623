/*
 * Connects a Test3Activity to its inflated layout. The constructor looks up every required view by
 * id under the given root and stores it in the matching activity field. For 15 of those views it
 * also attaches a click listener that passes the clicked view on to the activity's onViewClicked.
 * Those 15 views are also kept in this object's own fields, because unbind needs them later to
 * detach the listeners. unbind may be called once after construction; it clears the 34 activity
 * fields and removes the listeners so the views no longer reach the activity.
 */
package com.torbebex.client.ui.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;

/**
 * Implements Butter Knife's Unbinder, so the owner can release every binding with a single unbind
 * call.
 */
public class Test3Activity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; set in the constructor and set to null by unbind, which uses that
   * null value to detect a second call.
   */
  private Test3Activity target;

  /**
   * Views that received a click listener, held here only so unbind can remove each listener; there
   * is one field per clickable view, and each is set once in the constructor.
   */
  private View viewIvLeft;

  private View viewIvRight;

  private View viewSetLearntime;

  private View viewSetlearnYear;

  private View viewSetlearnMonth;

  private View viewSetlearnDay;

  private View viewTvSign;

  private View viewScoreSpeak;

  private View viewScoreWrite;

  private View viewScoreListen;

  private View viewScoreRead;

  private View viewTvWeak;

  private View viewTvGood;

  private View viewLearnSubmit;

  private View viewScoreAll;

  @UiThread
  public Test3Activity_ViewBinding(Test3Activity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the same found view is cast
    // into the activity field, saved here for unbind and given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    viewIvLeft = view;
    // DebouncingOnClickListener collapses rapid repeat taps into one doClick call. Every listener
    // in this constructor passes the clicked view on, so onViewClicked can tell the buttons apart
    // by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no listener go straight into the activity field through one typed lookup and are
    // not remembered here, because unbind has nothing to detach from them.
    target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    viewIvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These row views are bound as TextView, so if the layout changes one to another class, the
    // lookup throws at bind time rather than failing later.
    target.clLearntime = Utils.findRequiredViewAsType(source, R.id.cl_learntime, "field 'clLearntime'", TextView.class);
    target.lineTime = Utils.findRequiredViewAsType(source, R.id.line_time, "field 'lineTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.set_learntime, "field 'setLearntime' and method 'onViewClicked'");
    target.setLearntime = Utils.castView(view, R.id.set_learntime, "field 'setLearntime'", TextView.class);
    viewSetLearntime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clMin = Utils.findRequiredViewAsType(source, R.id.cl_min, "field 'clMin'", TextView.class);
    target.clLearnday = Utils.findRequiredViewAsType(source, R.id.cl_learnday, "field 'clLearnday'", TextView.class);
    target.lineDay = Utils.findRequiredViewAsType(source, R.id.line_day, "field 'lineDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setlearn_year, "field 'setlearnYear' and method 'onViewClicked'");
    target.setlearnYear = Utils.castView(view, R.id.setlearn_year, "field 'setlearnYear'", TextView.class);
    viewSetlearnYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setlearn_month, "field 'setlearnMonth' and method 'onViewClicked'");
    target.setlearnMonth = Utils.castView(view, R.id.setlearn_month, "field 'setlearnMonth'", TextView.class);
    viewSetlearnMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setlearn_day, "field 'setlearnDay' and method 'onViewClicked'");
    target.setlearnDay = Utils.castView(view, R.id.setlearn_day, "field 'setlearnDay'", TextView.class);
    viewSetlearnDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // dayAll and, further down, headAll are the only LinearLayout bindings; learnSubmit, like the
    // two header icons, is bound as an ImageView.
    target.dayAll = Utils.findRequiredViewAsType(source, R.id.day_all, "field 'dayAll'", LinearLayout.class);
    target.lineYear = Utils.findRequiredViewAsType(source, R.id.line_year, "field 'lineYear'", TextView.class);
    target.lineMonth = Utils.findRequiredViewAsType(source, R.id.line_month, "field 'lineMonth'", TextView.class);
    target.lineDays = Utils.findRequiredViewAsType(source, R.id.line_days, "field 'lineDays'", TextView.class);
    target.clSign = Utils.findRequiredViewAsType(source, R.id.cl_sign, "field 'clSign'", TextView.class);
    target.lineSign = Utils.findRequiredViewAsType(source, R.id.line_sign, "field 'lineSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    viewTvSign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clScore = Utils.findRequiredViewAsType(source, R.id.cl_score, "field 'clScore'", TextView.class);
    target.lineScore = Utils.findRequiredViewAsType(source, R.id.line_score, "field 'lineScore'", TextView.class);
    // The four score views for speak, write, listen and read each get their own listener, but all
    // four land in the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.score_speak, "field 'scoreSpeak' and method 'onViewClicked'");
    target.scoreSpeak = Utils.castView(view, R.id.score_speak, "field 'scoreSpeak'", TextView.class);
    viewScoreSpeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_write, "field 'scoreWrite' and method 'onViewClicked'");
    target.scoreWrite = Utils.castView(view, R.id.score_write, "field 'scoreWrite'", TextView.class);
    viewScoreWrite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_listen, "field 'scoreListen' and method 'onViewClicked'");
    target.scoreListen = Utils.castView(view, R.id.score_listen, "field 'scoreListen'", TextView.class);
    viewScoreListen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.score_read, "field 'scoreRead' and method 'onViewClicked'");
    target.scoreRead = Utils.castView(view, R.id.score_read, "field 'scoreRead'", TextView.class);
    viewScoreRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clStudy = Utils.findRequiredViewAsType(source, R.id.cl_study, "field 'clStudy'", TextView.class);
    target.lineStudy = Utils.findRequiredViewAsType(source, R.id.line_study, "field 'lineStudy'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_weak, "field 'tvWeak' and method 'onViewClicked'");
    target.tvWeak = Utils.castView(view, R.id.tv_weak, "field 'tvWeak'", TextView.class);
    viewTvWeak = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.studycenterLine = Utils.findRequiredViewAsType(source, R.id.studycenter_line, "field 'studycenterLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tvGood' and method 'onViewClicked'");
    target.tvGood = Utils.castView(view, R.id.tv_good, "field 'tvGood'", TextView.class);
    viewTvGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.learn_submit, "field 'learnSubmit' and method 'onViewClicked'");
    target.learnSubmit = Utils.castView(view, R.id.learn_submit, "field 'learnSubmit'", ImageView.class);
    viewLearnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
    // Each lookup reads only source and writes only its own field, so the order of the bindings
    // does not affect the result.
    view = Utils.findRequiredView(source, R.id.score_all, "field 'scoreAll' and method 'onViewClicked'");
    target.scoreAll = Utils.castView(view, R.id.score_all, "field 'scoreAll'", TextView.class);
    viewScoreAll = view;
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
    Test3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the layout's views, so the activity
    // must not use any of them after this point.
    target.ivLeft = null;
    target.tvHeadback = null;
    target.tvTitle = null;
    target.ivRight = null;
    target.clLearntime = null;
    target.lineTime = null;
    target.setLearntime = null;
    target.clMin = null;
    target.clLearnday = null;
    target.lineDay = null;
    target.setlearnYear = null;
    target.setlearnMonth = null;
    target.setlearnDay = null;
    target.dayAll = null;
    target.lineYear = null;
    target.lineMonth = null;
    target.lineDays = null;
    target.clSign = null;
    target.lineSign = null;
    target.tvSign = null;
    target.clScore = null;
    target.lineScore = null;
    target.scoreSpeak = null;
    target.scoreWrite = null;
    target.scoreListen = null;
    target.scoreRead = null;
    target.clStudy = null;
    target.lineStudy = null;
    target.tvWeak = null;
    target.studycenterLine = null;
    target.tvGood = null;
    target.learnSubmit = null;
    target.headAll = null;
    target.scoreAll = null;

    // Each listener's anonymous class holds the activity, so setting the listener to null breaks
    // the link from the view back to the activity before the view field itself is cleared.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewSetLearntime.setOnClickListener(null);
    viewSetLearntime = null;
    viewSetlearnYear.setOnClickListener(null);
    viewSetlearnYear = null;
    viewSetlearnMonth.setOnClickListener(null);
    viewSetlearnMonth = null;
    viewSetlearnDay.setOnClickListener(null);
    viewSetlearnDay = null;
    viewTvSign.setOnClickListener(null);
    viewTvSign = null;
    viewScoreSpeak.setOnClickListener(null);
    viewScoreSpeak = null;
    viewScoreWrite.setOnClickListener(null);
    viewScoreWrite = null;
    viewScoreListen.setOnClickListener(null);
    viewScoreListen = null;
    viewScoreRead.setOnClickListener(null);
    viewScoreRead = null;
    viewTvWeak.setOnClickListener(null);
    viewTvWeak = null;
    viewTvGood.setOnClickListener(null);
    viewTvGood = null;
    viewLearnSubmit.setOnClickListener(null);
    viewLearnSubmit = null;
    viewScoreAll.setOnClickListener(null);
    viewScoreAll = null;
  }
}
