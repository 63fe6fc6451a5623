package com.client.ytkorean.netschool.ui.homework.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

/**
 * Player callbacks for one voice row. They switch its icon between the playing animation and the
 * still icon.
 */
class HomeworkFileAdapter$3 implements MyMediaPlayerUtil.onPlayListen {
    public final HomeworkFileAdapter this$0;
    public final UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean val$item;
    public final ImageView val$mPlayBtn;

    public HomeworkFileAdapter$3(HomeworkFileAdapter adapter, UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, ImageView mPlayBtn) {
        this$0 = adapter;
        val$item = item;
        val$mPlayBtn = mPlayBtn;
    }

    @Override
    public void onPrepare() {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).showLoading());
            }
        }

    @Override
    public void onPlaying(long totalTime) {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
            }
            // Changes the icon only while this row's URL is the one the shared player holds.
            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$item.getUrl())) {
                val$mPlayBtn.setImageResource(R.drawable.anim_audio_play0);
                // The cast needs R.drawable.anim_audio_play0 to be an animation drawable; the
                // animation starts only after it is set.
                AnimationDrawable animationDrawable = (AnimationDrawable) val$mPlayBtn.getDrawable();
                animationDrawable.start();
            }
        }

    /**
     * Voice rows show no progress, so this callback is left empty.
     */
    @Override
    public void onProgress(long totalTime, long position) {

        }

    @Override
    public void onCompletion() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$item.getUrl())) {
                // Completion, error and pause all put back the still icon, which also stops the
                // animation.
                val$mPlayBtn.setImageResource(R.drawable.paly3_190514);
            }
        }

    @Override
    public void onError() {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
            }
            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$item.getUrl())) {
                val$mPlayBtn.setImageResource(R.drawable.paly3_190514);
            }
        }

    @Override
    public void onPause() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$item.getUrl())) {
                val$mPlayBtn.setImageResource(R.drawable.paly3_190514);
            }
        }
}
