/*
 * Binds twenty-five views of SpeakRecordCommentActivity and routes clicks on exactly four of them
 * (back, like, play and share) to the activity's onViewClicked. These four ids match the
 * activity's @OnClick list, and its switch statement picks the action by view id. Each clickable
 * view is looked up untyped, cast into its field, stored here and given a debounced listener.
 * unbind nulls all the fields, then detaches the four listeners.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torbebex.client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakRecordCommentActivity_ViewBinding implements Unbinder {
    private SpeakRecordCommentActivity target;

    /**
     * Raw references to the four clickable views, kept so unbind can remove their listeners after
     * the activity's fields are cleared.
     */
    private View ivLeftView;
    private View ivLikeView;
    private View ivPlayView;
    private View tvShareTeacherView;

    @UiThread
    public SpeakRecordCommentActivity_ViewBinding(final SpeakRecordCommentActivity target, View source) {
        this.target = target;

        View view;
        // The untyped lookup is reused for the field, for the stored reference and for the
        // listener, so the view is looked up only once.
        view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        ivLeftView = view;
        // The debouncing listener suppresses a repeat tap that arrives before it re-enables
        // itself, which keeps a double tap from sending two like requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvHeadback = Utils.findRequiredViewAsType(source, R.id.tv_headback, "field 'tvHeadback'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The right header icon is bound as a plain field without a listener, because the activity
        // does not handle clicks on it.
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.headAll = Utils.findRequiredViewAsType(source, R.id.head_all, "field 'headAll'", LinearLayout.class);
        target.ivUsericon = Utils.findRequiredViewAsType(source, R.id.iv_usericon, "field 'ivUsericon'", RoundedImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'ivTeacher'", ImageView.class);
        target.tvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tvLikeNum'", TextView.class);
        // Like taps reach onViewClicked, which calls requestLike and updates the icon and count
        // from the response.
        view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
        target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
        ivLikeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.rvSound = Utils.findRequiredViewAsType(source, R.id.rv_sound, "field 'rvSound'", RecyclerView.class);
        target.ivAddWechat = Utils.findRequiredViewAsType(source, R.id.iv_add_wechat, "field 'ivAddWechat'", ImageView.class);
        target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
        target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", RoundedImageView.class);
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        // Play taps reach onViewClicked, which calls playAudio on the listener built in initData.
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
        target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
        ivPlayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sbProgress'", SeekBar.class);
        target.tvRemianTime = Utils.findRequiredViewAsType(source, R.id.tv_remian_time, "field 'tvRemianTime'", TextView.class);
        target.rlPlayVoice = Utils.findRequiredViewAsType(source, R.id.rl_play_voice, "field 'rlPlayVoice'", LinearLayout.class);
        target.rlRecordContent = Utils.findRequiredViewAsType(source, R.id.rl_record_content, "field 'rlRecordContent'", RelativeLayout.class);
        target.llLeft = Utils.findRequiredViewAsType(source, R.id.ll_left, "field 'llLeft'", LinearLayout.class);
        target.llWeFreeMode = Utils.findRequiredViewAsType(source, R.id.ll_weFreeMode, "field 'llWeFreeMode'", LinearLayout.class);
        // Share taps reach onViewClicked, which checks that commentData is loaded before calling
        // shareTeacher.
        view = Utils.findRequiredView(source, R.id.tv_share_teacher, "field 'tvShareTeacher' and method 'onViewClicked'");
        target.tvShareTeacher = Utils.castView(view, R.id.tv_share_teacher, "field 'tvShareTeacher'", TextView.class);
        tvShareTeacherView = view;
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
        SpeakRecordCommentActivity target = this.target;
        // A second unbind throws here, because the reference is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping this view hierarchy reachable after
        // unbind.
        target.ivLeft = null;
        target.tvHeadback = null;
        target.tvTitle = null;
        target.ivRight = null;
        target.headAll = null;
        target.ivUsericon = null;
        target.tvUserName = null;
        target.ivTeacher = null;
        target.tvLikeNum = null;
        target.ivLike = null;
        target.tvTime = null;
        target.rvSound = null;
        target.ivAddWechat = null;
        target.rlUser = null;
        target.tvComment = null;
        target.ivTeacherIcon = null;
        target.tvTeacherName = null;
        target.ivPlay = null;
        target.sbProgress = null;
        target.tvRemianTime = null;
        target.rlPlayVoice = null;
        target.rlRecordContent = null;
        target.llLeft = null;
        target.llWeFreeMode = null;
        target.tvShareTeacher = null;

        // Removing each listener drops the anonymous class's captured reference to the activity;
        // each stored view is then released.
        ivLeftView.setOnClickListener(null);
        ivLeftView = null;
        ivLikeView.setOnClickListener(null);
        ivLikeView = null;
        ivPlayView.setOnClickListener(null);
        ivPlayView = null;
        tvShareTeacherView.setOnClickListener(null);
        tvShareTeacherView = null;
    }
}
