/*
 * Shows one recorded speaking answer with its teacher's comment, and lets the user like the answer
 * and play the recording. initView fills the learner's section from the serialized record passed
 * in the launching intent and builds the AudioData used for playback. initData then asks the
 * presenter for the teacher comment by record id. The presenter answers through showCommentResult
 * and showLikeResult, which fill the teacher section and the like counter. Playback goes through
 * the shared PlayAudioListener instance, which onStop tells to stop when the screen is no longer
 * visible.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.RecordCommentData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.experience.contract.TeacherCommentsContract;
import com.torbebex.client.ui.experience.presenter.TeacherCommentsPresenter;
import com.torbebex.client.utils.PlayAudioListener;
import com.torbebex.client.widgets.CustomActionbar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 口语点评详情
 */
@SuppressLint("NonConstantResourceId")
public class TeacherCommentsActivity extends BaseActivity<TeacherCommentsPresenter> implements
        TeacherCommentsContract.View{
    /**
     * Views are bound in findViews by id. The layout's like and play views also get click
     * listeners in initListeners.
     */
    public CustomActionbar actionBar;
    public RoundedImageView userIcon;
    public TextView userName;
    public ImageView teacherBadge;
    public TextView likeNum;
    public ImageView likeIcon;
    public TextView timeText;
    public RecyclerView soundList;
    public TextView commentText;
    public RoundedImageView teacherIcon;
    public TextView teacherName;
    public ImageView playIcon;
    public SeekBar progressBar;
    public TextView remainTime;
    public ImageView vipIcon;

    /**
     * Record id from the "id" extra, or 0 when absent; both the comment request and the like
     * request use it.
     */
    public int recordId;
    /**
     * Built in initView from the passed record and stays null when no record came with the intent;
     * a play click hands it to the player as it is.
     */
    public AudioData audioData;
    @Override
    public int getLayoutId() {
        return R.layout.activity_speak_record_comment;
    }

    @Override
    public TeacherCommentsPresenter createPresenter() {
        return new TeacherCommentsPresenter(this);
    }

    @Override
    public void initView() {
        LogUtil.d(TAG, "initView");
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        Bundle bundle = getIntent().getExtras();
        // The id is read before the record is checked for null, so the comment and like requests
        // still carry it when no record data was passed.
        recordId = bundle.getInt("id", 0);
        SpeakUserRecordData.DataBean.ListBean.AudiosBean userData = (SpeakUserRecordData.DataBean.ListBean.AudiosBean) bundle.getSerializable("data");
        // Without a record, the learner section keeps its layout defaults and audioData stays
        // null.
        if (userData==null){
            return;
        }
        if (userData.getUser()!=null){
            if (userData.getUser().isVip()){
                vipIcon.setVisibility(View.VISIBLE);
            }else {
                vipIcon.setVisibility(View.GONE);
            }
            ImageLoader.getInstance().loadImage(userIcon,userData.getUser().getIcon());
            userName.setText(userData.getUser().getNickName());
        }
        // The sound list is hidden here; the single recording is played through the play icon
        // instead.
        soundList.setVisibility(View.GONE);
        // Copies the URL, id and duration into an AudioData so the shared player can fetch the
        // recording and show its timing.
        audioData = new AudioData();
        audioData.setDownLoadUrl(userData.getAudioUrl());
        audioData.setVoiceId(userData.getId());
        audioData.setAudioDuration(userData.getAudioDuration());
        // Only the date part of createTime is shown, in year-month-day form.
        String time = TimeUtil.longToString(userData.getCreateTime(), "yyyy-MM-dd");
        timeText.setText(time);
        likeNum.setText(String.valueOf(userData.getLikeNum()));
        if (userData.isIsLike()){
            likeIcon.setImageResource(R.drawable.dianzan_red);
        }else {
            likeIcon.setImageResource(R.drawable.dianza_grey);
        }
        // The teacher badge shows only when the record is marked as commented.
        if (userData.isIsComment()){
            teacherBadge.setVisibility(View.VISIBLE);
        }else {
            teacherBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        requestComments();
    }

    @Override
    public void initListeners() {
        findViewById(R.id.tv_share_teacher).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_like).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_play).setOnClickListener(this::onViewClicked);
    }

    /**
     * Does nothing when no presenter is set; otherwise the answer arrives through
     * showCommentResult.
     */
    public final void requestComments(){
        if (presenter != null){
            presenter.loadTeacherComments(recordId);
        }
    }

    /**
     * Only sends the like request. The new count and like state come back through showLikeResult,
     * so the icon is not changed here.
     */
    public final void toggleLike(){
        if (presenter != null){
            presenter.loadTeacherLikes(recordId);
        }
    }

    @Override
    public void showLikeResult(RecordLikeData result) {
        // The icon is reset to grey first, so a null or empty result leaves it unliked; it turns
        // red only when the returned state says liked. For example, data with isLike false and
        // likeNum 3 shows "3" with a grey icon.
        likeIcon.setImageResource(R.drawable.dianza_grey);
        if (result==null || result.getData()==null){
            return;
        }
        likeNum.setText(String.valueOf(result.getData().getLikeNum()));
        if (result.getData().isIsLike()){
            likeIcon.setImageResource(R.drawable.dianzan_red);
        }
    }

    @Override
    public void showCommentResult(RecordCommentData result) {
        // A missing teacher leaves the whole comment section untouched, even when comment text is
        // present.
        if (result==null || result.getData()==null || result.getData().getCommTeacher()==null){
            return;
        }
        commentText.setText(result.getData().getComment());
        ImageLoader.getInstance().loadImage(teacherIcon,result.getData().getCommTeacher().getIcon());
        teacherName.setText(result.getData().getCommTeacher().getName());
    }

    @Override
    public void onError(String msg) {
        // 错误提示
        showToast(msg);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the shared player so the recording does not keep playing after the screen is
        // hidden.
        PlayAudioListener.getInstance().stopPlayRecord();
    }

    /**
     * Handles the three clicks bound in initListeners, choosing by view id.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.tv_share_teacher:
                WxConfigUtils.onBackFlow("counselor");
                break;
            case R.id.iv_like:
                toggleLike();
                break;
            case R.id.iv_play:
                // The player receives this screen's play icon, remaining-time text and seek bar so
                // it can update them while playing. audioData is passed even when it is null.
                PlayAudioListener.getInstance().updateData(audioData, playIcon, remainTime, progressBar);
                break;
            default:
                break;
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void findViews() {
        actionBar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        userIcon = (RoundedImageView) findViewById(R.id.iv_usericon);
        userName = (TextView) findViewById(R.id.tv_user_name);
        teacherBadge = (ImageView) findViewById(R.id.iv_teacher);
        likeNum = (TextView) findViewById(R.id.tv_like_num);
        likeIcon = (ImageView) findViewById(R.id.iv_like);
        timeText = (TextView) findViewById(R.id.tv_time);
        soundList = (RecyclerView) findViewById(R.id.rv_sound);
        commentText = (TextView) findViewById(R.id.tv_comment);
        teacherIcon = (RoundedImageView) findViewById(R.id.iv_teacher_icon);
        teacherName = (TextView) findViewById(R.id.tv_teacher_name);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        progressBar = (SeekBar) findViewById(R.id.sb_progress);
        remainTime = (TextView) findViewById(R.id.tv_remian_time);
        vipIcon = (ImageView) findViewById(R.id.mIvVip);
    }
}
