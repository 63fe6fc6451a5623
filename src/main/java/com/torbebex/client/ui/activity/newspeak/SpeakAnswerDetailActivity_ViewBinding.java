/*
 * Binds sixteen views of SpeakAnswerDetailActivity and routes clicks on the left, right and play
 * icons to the activity's onViewClicked. Those three views are found with findRequiredView and
 * castView as two separate steps, because the same View object also gets a listener and is stored
 * here. unbind clears the activity fields first and then detaches the listeners through the stored
 * views. The constructor must run before unbind, and unbind may run only once.
 */
package com.torbebex.client.ui.activity.newspeak;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakAnswerDetailActivity_ViewBinding implements Unbinder {
    private SpeakAnswerDetailActivity target;

    /**
     * Raw references to the three clickable views, kept so unbind can remove their listeners after
     * the typed fields on the activity are nulled.
     */
    private View ivLeftView;
    private View ivRightView;
    private View ivPlayView;

    @UiThread
    public SpeakAnswerDetailActivity_ViewBinding(final SpeakAnswerDetailActivity target, View source) {
        this.target = target;

        View view;
        // The untyped lookup is kept in view so the same object can be cast into the field, stored
        // in ivLeftView and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // DebouncingOnClickListener drops a second click that arrives before it re-enables itself,
        // so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through, so one handler serves all three bound icons
                // and can tell them apart by id.
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The right icon follows the same three steps as the left one: typed field, stored view,
        // and a debounced listener.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.tvQNum = Utils.findRequiredViewAsType(source, R.id.tv_q_num, "field 'tvQNum'", TextView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.ivAnswerIcon = Utils.findRequiredViewAsType(source, R.id.iv_answer_icon, "field 'ivAnswerIcon'", RoundedImageView.class);
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvRemianTime = Utils.findRequiredViewAsType(source, R.id.tv_remian_time, "field 'tvRemianTime'", TextView.class);
        target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", AppBarLayout.class);
        target.allmessageRv = Utils.findRequiredViewAsType(source, R.id.allmessage_rv, "field 'allmessageRv'", CustomViewPager.class);
        // The play icon is the third and last clickable view; the fields after it are bound
        // without listeners.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.gQTv = Utils.findRequiredViewAsType(source, R.id.g_q_tv, "field 'gQTv'", TextView.class);
        target.gTopicTv = Utils.findRequiredViewAsType(source, R.id.g_topic_tv, "field 'gTopicTv'", TextView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakAnswerDetailActivity target = this.target;
        // Guards against a second unbind, because this.target is set to null on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.tvQNum = null;
        target.tvQuestion = null;
        target.ivAnswerIcon = null;
        target.sbProgress = null;
        target.tvRemianTime = null;
        target.appbar21 = null;
        target.allmessageRv = null;
        target.ivPlay = null;
        target.gQTv = null;
        target.gTopicTv = null;
        target.rlTop = null;

        // Detaching each listener drops the anonymous listener's reference to the activity; the
        // stored view is then cleared so this binding no longer holds it.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
    }
}
