/*
 * Shows one user's audio recording together with the teacher's comment on it. initData reads the
 * record id and an audio bean from the intent extras, fills the user header, date and like state,
 * and builds the audio player. initListeners then requests the comment, and its callback fills
 * commentData and the teacher views. Click handling covers back, like, play and share. commentData
 * is shared between the comment callback and the share button and stays null until a usable
 * response arrives. audioListener is created in initData and used by the play click and by onStop,
 * so initData must run before either of them.
 */
package com.torbebex.client.ui.activity.newspeak;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.event.SaveUserOperationEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.WxShareUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.entity.speak.RecordCommentData;
import com.torbebex.client.entity.speak.RecordLikeData;
import com.torbebex.client.entity.speak.SpeakUserRecordData;
import com.torbebex.client.ui.activity.oral.adapter.ClickPlayAudioListener;
import com.torbebex.client.ui.frame.util.TimeUtil;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class SpeakRecordCommentActivity extends BaseActivity {


    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.head_all)
    LinearLayout headAll;

    @BindView(R.id.iv_usericon)
    RoundedImageView ivUsericon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.iv_teacher)
    ImageView ivTeacher;
    @BindView(R.id.tv_like_num)
    TextView tvLikeNum;
    @BindView(R.id.iv_like)
    ImageView ivLike;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_sound)
    RecyclerView rvSound;
    @BindView(R.id.iv_add_wechat)
    ImageView ivAddWechat;
    @BindView(R.id.rl_user)
    RelativeLayout rlUser;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.iv_teacher_icon)
    RoundedImageView ivTeacherIcon;
    @BindView(R.id.tv_teacher_name)
    TextView tvTeacherName;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.sb_progress)
    SeekBar sbProgress;
    @BindView(R.id.tv_remian_time)
    TextView tvRemianTime;
    @BindView(R.id.rl_play_voice)
    LinearLayout rlPlayVoice;
    @BindView(R.id.rl_record_content)
    RelativeLayout rlRecordContent;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.tv_share_teacher)
    TextView tvShareTeacher;
    /**
     * Comes from the "data" extra; initData dereferences it at once, so the activity must be
     * started with it.
     */
    private SpeakUserRecordData.DataBean.ListBean.AudiosBean audioBean;
    //音频播放工具
    private ClickPlayAudioListener audioListener;
    /**
     * Read from the "id" extra, defaulting to 0; it is appended to both the comment URL and the
     * like URL.
     */
    private int recordId;
    /**
     * Null until loadComment parses a response; it also stays null when the request fails or the
     * body does not parse.
     */
    private RecordCommentData commentData;


    @Override
    public void initData() {
        tvTitle.setText("老师点评详情");

        // getExtras() is dereferenced directly, so starting this activity without any extras
        // crashes here.
        recordId = getIntent().getExtras().getInt("id", 0);
        audioBean = (SpeakUserRecordData.DataBean.ListBean.AudiosBean) getIntent().getExtras().getSerializable("data");

        GlideUtil.loadUrl(audioBean.getUser().getIcon(), ivUsericon);
        tvUserName.setText(audioBean.getUser().getNickName());

        //语音条
        rvSound.setVisibility(View.GONE);
        // The recycler voice list is hidden and the recording plays through the inline controls,
        // so the bean's URL, id and duration are copied into the AudioData the player expects.
        AudioData audioData = new AudioData();
        audioData.setDownLoadUrl(audioBean.getAudioUrl());
        audioData.setVoiceId(audioBean.getId());
        audioData.setAudioDuration(audioBean.getAudioDuration());
        // The listener drives ivPlay, sbProgress and tvRemianTime, which are the same controls the
        // iv_play click triggers through playAudio.
        audioListener = new ClickPlayAudioListener(getActivity(), audioData, ivPlay, sbProgress,
                tvRemianTime, getActivity(), false);

        // Formats the creation time with the pattern yyyy-MM-dd, so only the date part is shown.
        String time = TimeUtil.formatTime(audioBean.getCreateTime(), "yyyy-MM-dd");
        tvTime.setText(time + "");
        tvLikeNum.setText("" + audioBean.getLikeNum());
        // Sets the like icon from the state passed in at launch; requestLike later replaces it
        // with the server's answer.
        if (audioBean.isIsLike()) {
            ivLike.setImageResource(R.drawable.dianzan_red);
        } else {
            ivLike.setImageResource(R.drawable.dianza_grey);
        }
        // The teacher badge shows only for recordings that are marked as commented.
        if (audioBean.isIsComment()) {
            ivTeacher.setVisibility(View.VISIBLE);
        } else {
            ivTeacher.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListeners() {
        // The comment request starts here and not in initData, so all views are already filled
        // when its callback runs.
        loadComment();

    }

    private void loadComment() {
        // Only onSuccess is overridden, so on a failed request the comment views stay empty and
        // commentData stays null.
        OkGo.<String>get(HttpUrl.experienceInfoPrefixUrl + recordId).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                commentData = GsonUtil.fromJson(response.body(), RecordCommentData.class);
                // The views are filled only when data and teacher are both present; a parsed body
                // without a teacher still sets commentData, but the share check below then rejects
                // it.
                if (commentData != null && commentData.getData() != null && commentData.getData().getCommTeacher() != null) {
                    tvComment.setText(commentData.getData().getComment());
                    GlideUtil.loadUrl(commentData.getData().getCommTeacher().getIcon(), ivTeacherIcon);
                    tvTeacherName.setText(commentData.getData().getCommTeacher().getName());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_speakrecordcomment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    @OnClick({R.id.iv_left, R.id.iv_like, R.id.iv_play, R.id.tv_share_teacher})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back closes the screen directly; playback is stopped by onStop as the activity
                // leaves the foreground.
                finish();
                break;
            case R.id.iv_like:
                requestLike();
                break;
            case R.id.iv_play:
                audioListener.playAudio();
                break;
            case R.id.tv_share_teacher:

                // This is the same null chain that loadComment checks, so shareTeacher can
                // dereference the teacher without further checks; a tap made before the response
                // arrives, or after it fails, shows the toast.
                if (commentData != null && commentData.getData() != null && commentData.getData().getCommTeacher() != null) {
                    shareTeacher();
                } else {
                    showToast("获得分享信息失败，请关闭页面重试");
                }


                break;
        }
    }

    private void requestLike() {
        // The like state is never changed locally; each tap sends a GET and the views show
        // whatever the server returns.
        OkGo.<String>get(HttpUrl.userAudioLikePrefixUrl + recordId).tag(uuid).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i(className, "onSuccess: " + response.body());
                RecordLikeData likeData = GsonUtil.fromJson(response.body(), RecordLikeData.class);
                // The icon turns red only when the response says liked; a missing body or missing
                // data also falls back to grey.
                if (likeData != null && likeData.getData() != null && likeData.getData().isIsLike()) {
                    ivLike.setImageResource(R.drawable.dianzan_red);
                } else {
                    ivLike.setImageResource(R.drawable.dianza_grey);
                }
                // The count is updated only when data is present, so a bad response leaves the old
                // number in place.
                if (likeData != null && likeData.getData() != null) {
                    tvLikeNum.setText("" + likeData.getData().getLikeNum());
                }
            }
        });
    }


    @Override
    public void onStop() {
        super.onStop();
        // Stops playback whenever the screen leaves the foreground; this relies on initData having
        // created audioListener.
        audioListener.stopPlayback();
    }

    /**
     * 分享老师
     */
    private void shareTeacher() {

        // A non-empty mini-program path posts a SaveUserOperationEvent tagged "counselor" and
        // opens that path; otherwise a dialog shows the teacher's WeChat code.
        if (!TextUtils.isEmpty(commentData.getData().getCommTeacher().getMiniprogramPath())) {
            SaveUserOperationEvent operationEvent = new SaveUserOperationEvent("counselor");
            EventBus.getDefault().post(operationEvent);
            WxShareUtil.openMiniProgram(commentData.getData().getCommTeacher().getMiniprogramPath());
        } else {

            SpannableString spannableString2 = new SpannableString("专业口语老师\n限时免费点评");
            // Recolours only the substring that matches the given text, so that text must stay
            // identical to the second line of spannableString2.
            SpannableString spannableString = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), spannableString2, "限时免费点评");
            // The teacher's wxCode is used twice: inside the message text and again as its own
            // argument.
            ShowFlowDialogUtils.showCommonDialog(getActivity(),
                    "口语点评",
                    SpannableStringBuilder.valueOf(spannableString),
                    "备考顾问微信号：" + commentData.getData().getCommTeacher().getWxCode(), "1.打开微信选择“+”菜单中“添加好友”\n2.粘贴微信号，即可搜索并添加顾问",
                    R.drawable.intro_20200313, commentData.getData().getCommTeacher().getWxCode(), null, false);
        }
    }

}
