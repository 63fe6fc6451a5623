/*
 * Connects NewDetailListenConetentActivity to its inflated layout: every id is looked up once and
 * written into the activity's field, and the twenty tappable views also get a debouncing listener
 * that passes the tapped view to onViewClicked, so that one method must tell them apart by id. The
 * views kept in this class exist only so unbind() can detach those listeners. unbind() drops the
 * target first, then nulls every field and listener, and can run only once per binding. The layout
 * and this class must agree on every id and view class, as nothing here is optional.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

/**
 * Binds the views of NewDetailListenConetentActivity; taps on 20 of them go to its click handlers.
 */
public class NewDetailListenConetentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first lines of unbind() clear it; the null check there
   * relies on this.
   */
  private NewDetailListenConetentActivity target;

  /**
   * One field per tappable view, declared in an order unlike the binding order; that does not
   * matter, as unbind() detaches each one separately.
   */
  private View ivFinishCardView;
  private View rlPlayModeView;
  private View ivHeadCollectView;
  private View ivHeadMessageView;
  private View ivHeadMoreView;
  private View ivHeadTranslateView;
  private View ivLeftView;
  private View rlLastIndexView;
  private View rlSectionPlayView;
  private View rlNextIndexView;
  private View tvAreaAllView;
  private View tvAreaSingleView;
  private View rlChangeGenduView;
  private View tvCutSpeedView;
  private View tvAddSpeedView;
  private View tvBlank0View;
  private View tvBlank2View;
  private View tvBlank5View;
  private View tvModeAllView;
  private View tvModeGenduView;

  /**
   * The parameter target is never reassigned, so the anonymous listeners can capture it as
   * effectively final; assigning to it anywhere in this constructor would stop them compiling.
   * Runs on the UI thread, and every lookup is required: a missing id throws, naming the field in
   * the message.
   */
  @UiThread
  public NewDetailListenConetentActivity_ViewBinding(NewDetailListenConetentActivity target, View source) {
    this.target = target;

    // view is reused for each tappable id: it holds the found view just long enough to cast it
    // into the field, keep it here and attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    // p0 is the view that was tapped and goes through unchanged; DebouncingOnClickListener lets
    // one tap through and ignores others until a post on the main thread re-enables it, with one
    // flag shared by every such listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no handler are found and cast in one call, findRequiredViewAsType, and need no
    // field here since there is nothing to detach.
    target.tvClArea = Utils.findRequiredViewAsType(source, R.id.tv_cl_area, "field 'tvClArea'", TextView.class);
    // tvAreaAll and tvAreaSingle call the same method with the same target; the view passed in is
    // the only thing that tells the two choices apart.
    view = Utils.findRequiredView(source, R.id.tv_area_all, "field 'tvAreaAll' and method 'onViewClicked'");
    target.tvAreaAll = Utils.castView(view, R.id.tv_area_all, "field 'tvAreaAll'", TextView.class);
    tvAreaAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvAreaSingle follows the same steps as tvAreaAll: required lookup, cast to TextView, stored
    // view, listener.
    view = Utils.findRequiredView(source, R.id.tv_area_single, "field 'tvAreaSingle' and method 'onViewClicked'");
    target.tvAreaSingle = Utils.castView(view, R.id.tv_area_single, "field 'tvAreaSingle'", TextView.class);
    tvAreaSingleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // castView checks the class, so the element with id rl_change_gendu must be a LinearLayout or
    // a subclass; the same holds for the other rl ids below.
    view = Utils.findRequiredView(source, R.id.rl_change_gendu, "field 'rlChangeGendu' and method 'onViewClicked'");
    target.rlChangeGendu = Utils.castView(view, R.id.rl_change_gendu, "field 'rlChangeGendu'", LinearLayout.class);
    rlChangeGenduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHeadTranslate through ivHeadMore are five separate ImageViews, each with its own listener
    // and kept view.
    view = Utils.findRequiredView(source, R.id.iv_head_translate, "field 'ivHeadTranslate' and method 'onViewClicked'");
    target.ivHeadTranslate = Utils.castView(view, R.id.iv_head_translate, "field 'ivHeadTranslate'", ImageView.class);
    ivHeadTranslateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivHeadCollect, like every tappable view, is also kept in ivHeadCollectView so its listener
    // can be removed even after target.ivHeadCollect is nulled.
    view = Utils.findRequiredView(source, R.id.iv_head_collect, "field 'ivHeadCollect' and method 'onViewClicked'");
    target.ivHeadCollect = Utils.castView(view, R.id.iv_head_collect, "field 'ivHeadCollect'", ImageView.class);
    ivHeadCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish_card, "field 'ivFinishCard' and method 'onViewClicked'");
    target.ivFinishCard = Utils.castView(view, R.id.iv_finish_card, "field 'ivFinishCard'", ImageView.class);
    ivFinishCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_message, "field 'ivHeadMessage' and method 'onViewClicked'");
    target.ivHeadMessage = Utils.castView(view, R.id.iv_head_message, "field 'ivHeadMessage'", ImageView.class);
    ivHeadMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookups run in order and stop at the first failure, so a missing iv_head_more leaves
    // detailListenVp and every later field unset.
    view = Utils.findRequiredView(source, R.id.iv_head_more, "field 'ivHeadMore' and method 'onViewClicked'");
    target.ivHeadMore = Utils.castView(view, R.id.iv_head_more, "field 'ivHeadMore'", ImageView.class);
    ivHeadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // detailListenVp must be a CustomViewPager or a subclass; any other pager class in the layout
    // makes the typed lookup throw.
    target.detailListenVp = Utils.findRequiredViewAsType(source, R.id.detail_listen_vp, "field 'detailListenVp'", CustomViewPager.class);
    // Only the container rlLastIndex gets a listener; ivLastIndex and tvLastIndex, bound further
    // down, are plain references.
    view = Utils.findRequiredView(source, R.id.rl_last_index, "field 'rlLastIndex' and method 'onViewClicked'");
    target.rlLastIndex = Utils.castView(view, R.id.rl_last_index, "field 'rlLastIndex'", LinearLayout.class);
    rlLastIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMaxbottom = Utils.findRequiredViewAsType(source, R.id.rl_maxbottom, "field 'rlMaxbottom'", LinearLayout.class);
    target.playBottom = Utils.findRequiredViewAsType(source, R.id.play_bottom, "field 'playBottom'", LinearLayout.class);
    // sbProgress is bound as a plain reference: no seek listener is attached here, so any reaction
    // to dragging has to be set up by the activity.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.ivLast = Utils.findRequiredViewAsType(source, R.id.iv_last, "field 'ivLast'", ImageView.class);
    target.tvLast = Utils.findRequiredViewAsType(source, R.id.tv_last, "field 'tvLast'", TextView.class);
    target.sectionPlay = Utils.findRequiredViewAsType(source, R.id.section_play, "field 'sectionPlay'", ImageView.class);
    target.tvSectionPlay = Utils.findRequiredViewAsType(source, R.id.tv_section_play, "field 'tvSectionPlay'", TextView.class);
    // rlSectionPlay carries the listener, while sectionPlay and tvSectionPlay just above are bound
    // without one.
    view = Utils.findRequiredView(source, R.id.rl_section_play, "field 'rlSectionPlay' and method 'onViewClicked'");
    target.rlSectionPlay = Utils.castView(view, R.id.rl_section_play, "field 'rlSectionPlay'", LinearLayout.class);
    rlSectionPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.tvSectionSentnum = Utils.findRequiredViewAsType(source, R.id.tv_section_sentnum, "field 'tvSectionSentnum'", TextView.class);
    target.ivLastIndex = Utils.findRequiredViewAsType(source, R.id.iv_last_index, "field 'ivLastIndex'", ImageView.class);
    target.tvLastIndex = Utils.findRequiredViewAsType(source, R.id.tv_last_index, "field 'tvLastIndex'", TextView.class);
    target.ivNextIndex = Utils.findRequiredViewAsType(source, R.id.iv_next_index, "field 'ivNextIndex'", ImageView.class);
    target.tvNextIndex = Utils.findRequiredViewAsType(source, R.id.tv_next_index, "field 'tvNextIndex'", TextView.class);
    // Same pattern as rlLastIndex: the container reports taps, while ivNextIndex and tvNextIndex
    // above do not.
    view = Utils.findRequiredView(source, R.id.rl_next_index, "field 'rlNextIndex' and method 'onViewClicked'");
    target.rlNextIndex = Utils.castView(view, R.id.rl_next_index, "field 'rlNextIndex'", LinearLayout.class);
    rlNextIndexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlAiMenu is bound without a listener, unlike rlPlayMode next to it.
    target.rlAiMenu = Utils.findRequiredViewAsType(source, R.id.rl_ai_menu, "field 'rlAiMenu'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_play_mode, "field 'rlPlayMode' and method 'onViewClicked'");
    target.rlPlayMode = Utils.castView(view, R.id.rl_play_mode, "field 'rlPlayMode'", LinearLayout.class);
    rlPlayModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From ivPlayMode to tvClMode the views are references only; the next taps come from tvModeAll
    // and tvModeGendu.
    target.ivPlayMode = Utils.findRequiredViewAsType(source, R.id.iv_play_mode, "field 'ivPlayMode'", ImageView.class);
    target.tvPlayMode = Utils.findRequiredViewAsType(source, R.id.tv_play_mode, "field 'tvPlayMode'", TextView.class);
    target.ivOnce = Utils.findRequiredViewAsType(source, R.id.iv_once, "field 'ivOnce'", ImageView.class);
    target.tvOnce = Utils.findRequiredViewAsType(source, R.id.tv_once, "field 'tvOnce'", TextView.class);
    target.rlBottomMenu = Utils.findRequiredViewAsType(source, R.id.rl_bottom_menu, "field 'rlBottomMenu'", LinearLayout.class);
    target.tvLineMode = Utils.findRequiredViewAsType(source, R.id.tv_line_mode, "field 'tvLineMode'", TextView.class);
    target.tvClMode = Utils.findRequiredViewAsType(source, R.id.tv_cl_mode, "field 'tvClMode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_all, "field 'tvModeAll' and method 'onViewClicked'");
    target.tvModeAll = Utils.castView(view, R.id.tv_mode_all, "field 'tvModeAll'", TextView.class);
    tvModeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // line11 and line22 are TextViews bound between the two mode choices and never given a
    // listener.
    target.line11 = Utils.findRequiredViewAsType(source, R.id.line11, "field 'line11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mode_gendu, "field 'tvModeGendu' and method 'onViewClicked'");
    target.tvModeGendu = Utils.castView(view, R.id.tv_mode_gendu, "field 'tvModeGendu'", TextView.class);
    tvModeGenduView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line22 = Utils.findRequiredViewAsType(source, R.id.line22, "field 'line22'", TextView.class);
    // From tvClSpeed to rlHeadDetail all fourteen views are references only; none is kept for
    // unbind().
    target.tvClSpeed = Utils.findRequiredViewAsType(source, R.id.tv_cl_speed, "field 'tvClSpeed'", TextView.class);
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    target.tvClBlank = Utils.findRequiredViewAsType(source, R.id.tv_cl_blank, "field 'tvClBlank'", TextView.class);
    target.tvChangeGendu = Utils.findRequiredViewAsType(source, R.id.tv_change_gendu, "field 'tvChangeGendu'", TextView.class);
    target.sectionAdd = Utils.findRequiredViewAsType(source, R.id.section_add, "field 'sectionAdd'", TextView.class);
    target.sectionRedo = Utils.findRequiredViewAsType(source, R.id.section_redo, "field 'sectionRedo'", TextView.class);
    // sbProgress1 is a second SeekBar, separate from sbProgress; neither gets a change listener in
    // this class.
    target.sbProgress1 = Utils.findRequiredViewAsType(source, R.id.sb_progress1, "field 'sbProgress1'", SeekBar.class);
    target.sectionNum = Utils.findRequiredViewAsType(source, R.id.section_num, "field 'sectionNum'", TextView.class);
    target.sectionStart = Utils.findRequiredViewAsType(source, R.id.section_start, "field 'sectionStart'", TextView.class);
    target.sectionSpeed = Utils.findRequiredViewAsType(source, R.id.section_speed, "field 'sectionSpeed'", TextView.class);
    target.sectionTranslation = Utils.findRequiredViewAsType(source, R.id.section_translation, "field 'sectionTranslation'", TextView.class);
    target.sectionTime = Utils.findRequiredViewAsType(source, R.id.section_time, "field 'sectionTime'", TextView.class);
    target.sectionReduce = Utils.findRequiredViewAsType(source, R.id.section_reduce, "field 'sectionReduce'", TextView.class);
    target.rlHeadDetail = Utils.findRequiredViewAsType(source, R.id.rl_head_detail, "field 'rlHeadDetail'", LinearLayout.class);
    // tvCutSpeed and tvAddSpeed both report to onViewClicked; tvSpeedNum and ivSpeed, bound after
    // them, get no listener.
    view = Utils.findRequiredView(source, R.id.tv_cut_speed, "field 'tvCutSpeed' and method 'onViewClicked'");
    target.tvCutSpeed = Utils.castView(view, R.id.tv_cut_speed, "field 'tvCutSpeed'", TextView.class);
    tvCutSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_speed, "field 'tvAddSpeed' and method 'onViewClicked'");
    target.tvAddSpeed = Utils.castView(view, R.id.tv_add_speed, "field 'tvAddSpeed'", TextView.class);
    tvAddSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSpeedNum = Utils.findRequiredViewAsType(source, R.id.tv_speed_num, "field 'tvSpeedNum'", TextView.class);
    target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.iv_speed, "field 'ivSpeed'", ImageView.class);
    // tvBlank0, tvBlank2 and tvBlank5 are three separate listeners on three views, all with the
    // same handler, so the id of p0 decides which was tapped.
    view = Utils.findRequiredView(source, R.id.tv_blank_0, "field 'tvBlank0' and method 'onViewClicked'");
    target.tvBlank0 = Utils.castView(view, R.id.tv_blank_0, "field 'tvBlank0'", TextView.class);
    tvBlank0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blank_2, "field 'tvBlank2' and method 'onViewClicked'");
    target.tvBlank2 = Utils.castView(view, R.id.tv_blank_2, "field 'tvBlank2'", TextView.class);
    tvBlank2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_blank_5, "field 'tvBlank5' and method 'onViewClicked'");
    target.tvBlank5 = Utils.castView(view, R.id.tv_blank_5, "field 'tvBlank5'", TextView.class);
    tvBlank5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // If the constructor gets past these last three lookups, every field that unbind() clears has
    // been set, since any missing or mistyped view throws earlier.
    target.ivChangeGendu = Utils.findRequiredViewAsType(source, R.id.iv_change_gendu, "field 'ivChangeGendu'", ImageView.class);
    target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDetailListenConetentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind() throws at the check above whatever happens below.
    this.target = null;

    // Nulling each field releases the activity's hold on the view tree; code in the activity that
    // runs after unbind() will see null in every one of them.
    target.ivLeft = null;
    target.tvClArea = null;
    target.tvAreaAll = null;
    target.tvAreaSingle = null;
    target.rlChangeGendu = null;
    target.ivHeadTranslate = null;
    target.ivHeadCollect = null;
    target.ivFinishCard = null;
    target.ivHeadMessage = null;
    target.ivHeadMore = null;
    // detailListenVp is nulled like the rest; the binding does not touch the pager's adapter or
    // children.
    target.detailListenVp = null;
    target.rlLastIndex = null;
    target.rlMaxbottom = null;
    target.playBottom = null;
    // Both SeekBars lose only the reference; no listener was set on them here, so none is removed.
    target.sbProgress = null;
    target.ivLast = null;
    target.tvLast = null;
    target.sectionPlay = null;
    target.tvSectionPlay = null;
    target.rlSectionPlay = null;
    target.ivNext = null;
    target.tvNext = null;
    target.tvSectionSentnum = null;
    target.ivLastIndex = null;
    target.tvLastIndex = null;
    target.ivNextIndex = null;
    target.tvNextIndex = null;
    target.rlNextIndex = null;
    target.rlAiMenu = null;
    target.rlPlayMode = null;
    target.ivPlayMode = null;
    target.tvPlayMode = null;
    target.ivOnce = null;
    target.tvOnce = null;
    target.rlBottomMenu = null;
    target.tvLineMode = null;
    target.tvClMode = null;
    target.tvModeAll = null;
    target.line11 = null;
    target.tvModeGendu = null;
    target.line22 = null;
    target.tvClSpeed = null;
    target.tvSpeed = null;
    target.tvClBlank = null;
    target.tvChangeGendu = null;
    target.sectionAdd = null;
    target.sectionRedo = null;
    target.sbProgress1 = null;
    target.sectionNum = null;
    target.sectionStart = null;
    target.sectionSpeed = null;
    target.sectionTranslation = null;
    target.sectionTime = null;
    target.sectionReduce = null;
    target.rlHeadDetail = null;
    target.tvCutSpeed = null;
    target.tvAddSpeed = null;
    target.tvSpeedNum = null;
    target.ivSpeed = null;
    target.tvBlank0 = null;
    target.tvBlank2 = null;
    target.tvBlank5 = null;
    target.ivChangeGendu = null;
    target.ivAll = null;
    target.tvAll = null;

    // Each kept view loses its listener, so a tap arriving after unbind() no longer reaches
    // onViewClicked, then the reference is dropped; the order here differs from the binding order
    // and has no effect.
    ivFinishCardView.setOnClickListener(null);
    ivFinishCardView = null;
    rlPlayModeView.setOnClickListener(null);
    rlPlayModeView = null;
    ivHeadCollectView.setOnClickListener(null);
    ivHeadCollectView = null;
    ivHeadMessageView.setOnClickListener(null);
    ivHeadMessageView = null;
    ivHeadMoreView.setOnClickListener(null);
    ivHeadMoreView = null;
    ivHeadTranslateView.setOnClickListener(null);
    ivHeadTranslateView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlLastIndexView.setOnClickListener(null);
    rlLastIndexView = null;
    rlSectionPlayView.setOnClickListener(null);
    rlSectionPlayView = null;
    rlNextIndexView.setOnClickListener(null);
    rlNextIndexView = null;
    tvAreaAllView.setOnClickListener(null);
    tvAreaAllView = null;
    tvAreaSingleView.setOnClickListener(null);
    tvAreaSingleView = null;
    rlChangeGenduView.setOnClickListener(null);
    rlChangeGenduView = null;
    tvCutSpeedView.setOnClickListener(null);
    tvCutSpeedView = null;
    tvAddSpeedView.setOnClickListener(null);
    tvAddSpeedView = null;
    tvBlank0View.setOnClickListener(null);
    tvBlank0View = null;
    tvBlank2View.setOnClickListener(null);
    tvBlank2View = null;
    tvBlank5View.setOnClickListener(null);
    tvBlank5View = null;
    tvModeAllView.setOnClickListener(null);
    tvModeAllView = null;
    // The last kept view is detached here; with this, all twenty listeners set in the constructor
    // are removed.
    tvModeGenduView.setOnClickListener(null);
    tvModeGenduView = null;
  }
}
