package com.client.ytkorean.netschool.ui.homework.adapter;

import android.widget.SeekBar;

import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;

/**
 * Player callbacks for one audio row. They keep that row's seek bar, time text and play button in
 * step with playback.
 */
class HomeworkFileAdapter$2 implements MyMediaPlayerUtil.onPlayListen {
    public final HomeworkFileAdapter this$0;
    public final UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean val$fileBean;
    public final SeekBar val$mSeekBar;
    public final BaseViewHolder val$mHolder;

    public HomeworkFileAdapter$2(HomeworkFileAdapter adapter, UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean fileBean, SeekBar mSeekBar, BaseViewHolder mHolder) {
        this$0 = adapter;
        val$fileBean = fileBean;
        val$mSeekBar = mSeekBar;
        val$mHolder = mHolder;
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
            // The player is shared by all rows, so each callback changes this row only while its
            // URL is the one the player holds.
            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$fileBean.getUrl())) {
                // Seek bar progress uses the same units as totalTime.
                val$mSeekBar.setMax((int) totalTime);
                val$mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_zt));
            }
        }

    @Override
    public void onProgress(long totalTime, long position) {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$fileBean.getUrl())) {
                // Sets the max here too when onPlaying did not set it, so progress is not drawn
                // against a max of zero.
                if (val$mSeekBar.getMax() == 0) {
                    val$mSeekBar.setMax((int) totalTime);
                }
                val$mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_zt));
                val$mHolder.setText(R.id.mPlayTime, String.format("%s/%s", TimeUtil.longToStringMinAndSecond(position), TimeUtil.longToStringMinAndSecond(totalTime)));
                val$mSeekBar.setProgress((int) position);
            }
        }

    @Override
    public void onCompletion() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$fileBean.getUrl())) {
                val$mSeekBar.setProgress(0);
                // Goes back to 0 over the item's own duration in seconds times 1000, the same text
                // the row shows at bind.
                val$mHolder.setText(R.id.mPlayTime, String.format("%s/%s", TimeUtil.longToStringMinAndSecond(0), TimeUtil.longToStringMinAndSecond(((long) val$fileBean.getDuration() * 1000))));
                val$mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_bf));
            }
        }

    @Override
    public void onError() {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
            }
            // An error clears the progress and shows the play icon again, but leaves the time text
            // as it was.
            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$fileBean.getUrl())) {
                val$mSeekBar.setProgress(0);
                val$mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_bf));
            }
        }

    @Override
    public void onPause() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(val$fileBean.getUrl())) {
                val$mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_bf));
            }
        }
}
