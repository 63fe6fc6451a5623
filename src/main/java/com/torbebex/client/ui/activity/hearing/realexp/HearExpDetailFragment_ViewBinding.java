/*
 * Binds the detail fragment's views to its fields, wires two of them to its click handler, and
 * undoes all of it on unbind. The constructor looks up each id under the source view, casts the
 * view to the field's type and assigns it on the target. The audio-play and speed views also get a
 * debounced listener that forwards to target.onViewClicked. Those two views are kept in fields so
 * unbind can detach their listeners after nulling every bound field. unbind may run only once per
 * instance; a second call throws.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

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

import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;
import com.shuyu.action.web.CustomActionWebView;

public class HearExpDetailFragment_ViewBinding implements Unbinder {
  private HearExpDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener set on the audio-play view.
   */
  private View audioPlayView;

  private View speedView;

  @UiThread
  public HearExpDetailFragment_ViewBinding(final HearExpDetailFragment target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted description if the id is absent under source, so
    // the layout must contain every id bound here.
    target.tvTitle0 = Utils.findRequiredViewAsType(source, R.id.tv_title0, "field 'tvTitle0'", TextView.class);
    target.wvLoad = Utils.findRequiredViewAsType(source, R.id.wv_load, "field 'wvLoad'", CustomActionWebView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvSendMessage = Utils.findRequiredViewAsType(source, R.id.tv_send_message, "field 'tvSendMessage'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.llAddDetail = Utils.findRequiredViewAsType(source, R.id.ll_add_detail, "field 'llAddDetail'", LinearLayout.class);
    target.vpB = Utils.findRequiredViewAsType(source, R.id.vp_b, "field 'vpB'", CustomViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
    View view;
    // One lookup serves both the field and the click binding, which is why the description names
    // both; castView then checks the view against ImageView.
    view = Utils.findRequiredView(source, R.id.iv_audio_play, "field 'ivAudioPlay' and method 'onViewClicked'");
    target.ivAudioPlay = Utils.castView(view, R.id.iv_audio_play, "field 'ivAudioPlay'", ImageView.class);
    audioPlayView = view;
    // Rapid repeat clicks are suppressed. Both clickable views share the fragment's single
    // onViewClicked, which has to tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
    target.tvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tvStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_speed, "field 'tvSpeed' and method 'onViewClicked'");
    target.tvSpeed = Utils.castView(view, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    speedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.playerAll = Utils.findRequiredViewAsType(source, R.id.player_all, "field 'playerAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HearExpDetailFragment target = this.target;
    // target doubles as the bound flag: it is cleared before the fields, so a second unbind hits
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle0 = null;
    target.wvLoad = null;
    target.viewEmpty = null;
    target.tvShare = null;
    target.tvSendMessage = null;
    target.tvCollect = null;
    target.llAddDetail = null;
    target.vpB = null;
    target.tablayout = null;
    target.ivAudioPlay = null;
    target.sbProgress = null;
    target.tvStart = null;
    target.tvSpeed = null;
    target.playerAll = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it reachable.
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    speedView.setOnClickListener(null);
    speedView = null;
  }
}
