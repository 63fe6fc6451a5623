/*
 * Looks up the views of a layout by resource id and stores them in the matching fields of a
 * SpeakSentListActivity. It also routes clicks on eleven of those views to the activity's single
 * onViewClicked handler. The constructor must run after the layout has been inflated under source,
 * because every lookup is required and none may be absent. unbind reverses that work: it drops the
 * target, sets each view field back to null and detaches each click listener. A second unbind call
 * is rejected.
 */
package com.torbebex.client.ui.activity.newspeak;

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
import com.torbebex.client.widgets.CustomViewPager;
import com.torbebex.client.widgets.MyAppBarLayout;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements the Butter Knife Unbinder contract, so the owner keeps this object after binding and
 * calls unbind when its views are no longer used, typically when the activity is destroyed.
 */
public class SpeakSentListActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. It becomes null in unbind, and that null marks the
     * bindings as cleared so a repeated unbind can be detected.
     */
    private SpeakSentListActivity target;

    /**
     * Each clickable view is also held here, untyped, so unbind can remove its listener after the
     * activity's typed fields have already been set to null.
     */
    private View ivRightView;
    private View qTvView;
    private View ivRecordView;
    private View gIvRecordView;
    private View kaoguoView;
    private View rlKaoguoView;
    private View tvLastView;
    private View ivCollectView;
    private View ivAnswerView;
    private View ivShareView;
    private View tvNextView;

    /**
     * Must be called on the main thread, since it touches views and attaches listeners.
     */
    @UiThread
    public SpeakSentListActivity_ViewBinding(SpeakSentListActivity target, View source) {
        this.target = target;

        // The quoted string only describes the field in the exception raised when the id is
        // missing from source or the view is not of the requested class. It has no effect on a
        // successful lookup.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Clickable views are found untyped first and cast separately, because the same reference
        // is needed both for the typed field and for attaching the listener.
        View ivRightClick = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(ivRightClick, R.id.iv_right, "field 'ivRight'", ImageView.class);
        ivRightView = ivRightClick;
        // The debouncing listener ignores a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a rapid double tap does not run the handler
        // twice.
        ivRightClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Every clickable view calls this same method, so the activity can only tell the
                // sources apart through the view passed in, for example by its id.
                target.onViewClicked(view);
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", LinearLayout.class);
        target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
        // The avatar-style views here and below are RoundedImageView, a third-party class. The
        // cast fails if the layout declares a plain ImageView for this id.
        target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
        // The three RecyclerView fields bound in this constructor receive no adapter or layout
        // manager here. Setting those up is left to the activity after binding.
        target.qSound = Utils.findRequiredViewAsType(source, R.id.q_sound, "field 'qSound'", RecyclerView.class);
        target.qTag = Utils.findRequiredViewAsType(source, R.id.q_tag, "field 'qTag'", TextView.class);
        View qTvClick = Utils.findRequiredView(source, R.id.q_tv, "field 'qTv' and method 'onViewClicked'");
        target.qTv = Utils.castView(qTvClick, R.id.q_tv, "field 'qTv'", TextView.class);
        qTvView = qTvClick;
        qTvClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.uicon = Utils.findRequiredViewAsType(source, R.id.uicon, "field 'uicon'", RoundedImageView.class);
        target.userSound = Utils.findRequiredViewAsType(source, R.id.user_sound, "field 'userSound'", RecyclerView.class);
        View ivRecordClick = Utils.findRequiredView(source, R.id.iv_record, "field 'ivRecord' and method 'onViewClicked'");
        target.ivRecord = Utils.castView(ivRecordClick, R.id.iv_record, "field 'ivRecord'", RoundedImageView.class);
        ivRecordView = ivRecordClick;
        ivRecordClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.qRecord = Utils.findRequiredViewAsType(source, R.id.q_record, "field 'qRecord'", LinearLayout.class);
        target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
        target.gQTv = Utils.findRequiredViewAsType(source, R.id.g_q_tv, "field 'gQTv'", TextView.class);
        target.gTopicTv = Utils.findRequiredViewAsType(source, R.id.g_topic_tv, "field 'gTopicTv'", TextView.class);
        target.gUicon = Utils.findRequiredViewAsType(source, R.id.g_uicon, "field 'gUicon'", RoundedImageView.class);
        target.gUserSound = Utils.findRequiredViewAsType(source, R.id.g_user_sound, "field 'gUserSound'", RecyclerView.class);
        View gIvRecordClick = Utils.findRequiredView(source, R.id.g_iv_record, "field 'gIvRecord' and method 'onViewClicked'");
        target.gIvRecord = Utils.castView(gIvRecordClick, R.id.g_iv_record, "field 'gIvRecord'", RoundedImageView.class);
        gIvRecordView = gIvRecordClick;
        gIvRecordClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.gQRecord = Utils.findRequiredViewAsType(source, R.id.g_q_record, "field 'gQRecord'", LinearLayout.class);
        target.rlGambit = Utils.findRequiredViewAsType(source, R.id.rl_gambit, "field 'rlGambit'", RelativeLayout.class);
        // kaoguo and its container rlKaoguo both get their own listener. A tap handled by the
        // inner view goes only to it, so the handler may see either view for what looks like the
        // same control.
        View kaoguoClick = Utils.findRequiredView(source, R.id.kaoguo, "field 'kaoguo' and method 'onViewClicked'");
        target.kaoguo = Utils.castView(kaoguoClick, R.id.kaoguo, "field 'kaoguo'", TextView.class);
        kaoguoView = kaoguoClick;
        kaoguoClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View rlKaoguoClick = Utils.findRequiredView(source, R.id.rl_kaoguo, "field 'rlKaoguo' and method 'onViewClicked'");
        target.rlKaoguo = Utils.castView(rlKaoguoClick, R.id.rl_kaoguo, "field 'rlKaoguo'", LinearLayout.class);
        rlKaoguoView = rlKaoguoClick;
        rlKaoguoClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Views from this point down to rlSpeakBottom have no listeners except tvLast, ivCollect,
        // ivAnswer, ivShare and tvNext, and only those five of this group appear among the fields
        // cleared of listeners in unbind.
        target.hrvHot = Utils.findRequiredViewAsType(source, R.id.hrv_hot, "field 'hrvHot'", ImageView.class);
        target.completeNum = Utils.findRequiredViewAsType(source, R.id.complete_num, "field 'completeNum'", TextView.class);
        target.rlHrvHot = Utils.findRequiredViewAsType(source, R.id.rl_hrv_hot, "field 'rlHrvHot'", RelativeLayout.class);
        target.asqHrv = Utils.findRequiredViewAsType(source, R.id.asq_hrv, "field 'asqHrv'", RecyclerView.class);
        target.tvRvLine = Utils.findRequiredViewAsType(source, R.id.tv_rv_line, "field 'tvRvLine'", TextView.class);
        target.rlSpeakHrv = Utils.findRequiredViewAsType(source, R.id.rl_speak_hrv, "field 'rlSpeakHrv'", LinearLayout.class);
        // MyAppBarLayout and CustomViewPager are project widgets. If the layout uses the stock
        // classes under these ids, the cast throws and the activity cannot bind.
        target.appbar21 = Utils.findRequiredViewAsType(source, R.id.appbar_21, "field 'appbar21'", MyAppBarLayout.class);
        target.vpRecordList = Utils.findRequiredViewAsType(source, R.id.vp_record_list, "field 'vpRecordList'", CustomViewPager.class);
        View tvLastClick = Utils.findRequiredView(source, R.id.tv_last, "field 'tvLast' and method 'onViewClicked'");
        target.tvLast = Utils.castView(tvLastClick, R.id.tv_last, "field 'tvLast'", TextView.class);
        tvLastView = tvLastClick;
        tvLastClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ivCollectClick = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onViewClicked'");
        target.ivCollect = Utils.castView(ivCollectClick, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        ivCollectView = ivCollectClick;
        ivCollectClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ivAnswerClick = Utils.findRequiredView(source, R.id.iv_answer, "field 'ivAnswer' and method 'onViewClicked'");
        target.ivAnswer = Utils.castView(ivAnswerClick, R.id.iv_answer, "field 'ivAnswer'", ImageView.class);
        ivAnswerView = ivAnswerClick;
        ivAnswerClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View ivShareClick = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(ivShareClick, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = ivShareClick;
        ivShareClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tvNextClick = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(tvNextClick, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = tvNextClick;
        tvNextClick.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // This is the last required lookup. If any earlier lookup throws, the fields after it stay
        // unset and no listeners after it are attached.
        target.rlSpeakBottom = Utils.findRequiredViewAsType(source, R.id.rl_speak_bottom, "field 'rlSpeakBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SpeakSentListActivity target = this.target;
        // A second call finds target already null and throws rather than silently repeating the
        // work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so this binding no longer keeps the activity
        // reachable, even if a later step were to fail.
        this.target = null;

        // Every view field bound in the constructor is set back to null, so the activity stops
        // holding views from a layout that is being torn down. Code that uses these fields after
        // unbind will get a NullPointerException.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.rlRight = null;
        target.ivRight1 = null;
        target.icon = null;
        target.qSound = null;
        target.qTag = null;
        target.qTv = null;
        target.uicon = null;
        target.userSound = null;
        target.ivRecord = null;
        target.qRecord = null;
        target.rlNormal = null;
        target.gQTv = null;
        target.gTopicTv = null;
        target.gUicon = null;
        target.gUserSound = null;
        target.gIvRecord = null;
        target.gQRecord = null;
        target.rlGambit = null;
        target.kaoguo = null;
        target.rlKaoguo = null;
        target.hrvHot = null;
        target.completeNum = null;
        target.rlHrvHot = null;
        target.asqHrv = null;
        target.tvRvLine = null;
        target.rlSpeakHrv = null;
        target.appbar21 = null;
        target.vpRecordList = null;
        target.tvLast = null;
        target.ivCollect = null;
        target.ivAnswer = null;
        target.ivShare = null;
        target.tvNext = null;
        target.rlSpeakBottom = null;

        // Removing each listener breaks the link from the view back to this binding and its former
        // target. The stored view reference is then dropped, so a view that outlives the activity
        // does not keep either of them alive.
        ivRightView.setOnClickListener(null);
        ivRightView = null;
        qTvView.setOnClickListener(null);
        qTvView = null;
        ivRecordView.setOnClickListener(null);
        ivRecordView = null;
        gIvRecordView.setOnClickListener(null);
        gIvRecordView = null;
        kaoguoView.setOnClickListener(null);
        kaoguoView = null;
        rlKaoguoView.setOnClickListener(null);
        rlKaoguoView = null;
        tvLastView.setOnClickListener(null);
        tvLastView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        ivAnswerView.setOnClickListener(null);
        ivAnswerView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
    }
}
