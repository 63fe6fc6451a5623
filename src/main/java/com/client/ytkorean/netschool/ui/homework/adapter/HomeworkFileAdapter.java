/*
 * Binds a homework answer's attached files into list rows, with one layout per kind: video and
 * image thumbnails, short voice clips, longer recordings with a seek bar, and document files.
 * convert picks the branch from each item's type, sizes thumbnails from screen width,
 * horizontalPadding and columnCount, and wires taps to the helper methods below. Voice and
 * recording rows share the singleton MyMediaPlayerUtil: a tap pauses if that same URL is playing,
 * otherwise starts it with a per-row listener that only updates the row while the player's current
 * audio is that item's URL. Document rows open a local copy when getLocalUrl has one; otherwise an
 * http URL is downloaded under the question directory and the row is rebound. Delete-button clicks
 * are only registered here, as child clicks, for the owner of the adapter to handle.
 */
package com.client.ytkorean.netschool.ui.homework.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.DownloadListener;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.DownloadUtil;
import com.client.ytkorean.library_base.utils.FileUtils;
import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;
import com.client.ytkorean.library_base.utils.OpenFileUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.works.UserWorkDetailData;
import com.client.ytkorean.netschool.ui.ExclusiveCourse.TeachDetail.PlayVideoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 作业文件列表 - 图片，视频，音频，文件
 */
public class HomeworkFileAdapter extends BaseMultiItemQuickAdapter<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean, BaseViewHolder> {

    /**
     * When true, every row shows its mDelBtn; setGone hides it when false. Change it through
     * setDeleteVisible so bound rows are refreshed.
     */
    public boolean deleteVisible;

    /**
     * Number of thumbnails per screen width; with horizontalPadding at its default 0, each
     * thumbnail is a quarter of the screen wide.
     */
    public int columnCount = 4;
    /**
     * Total horizontal space, in pixels, subtracted from the screen width before dividing by
     * columnCount.
     */
    public int horizontalPadding;

    /**
     * isBigLayout only affects the four document types, which all share one layout; media types
     * always use their own layout.
     */
    public HomeworkFileAdapter(List<UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean> data , boolean isBigLayout) {
        super(data);
        addItemType(UserWorkDetailData.TYPE_VIDEO, R.layout.item_homework_file_video);
        addItemType(UserWorkDetailData.TYPE_IMAGE, R.layout.item_homework_file_single_image);
        addItemType(UserWorkDetailData.TYPE_VOICE, R.layout.item_homework_file_voice);
        addItemType(UserWorkDetailData.TYPE_AUDIO, R.layout.item_homework_file_audio);
        int type = isBigLayout ? R.layout.item_homework_file_files_big:R.layout.item_homework_file_files;
        addItemType(UserWorkDetailData.TYPE_FILE_WORD, type);
        addItemType(UserWorkDetailData.TYPE_FILE_EXCEL, type);
        addItemType(UserWorkDetailData.TYPE_FILE_PPT, type);
        addItemType(UserWorkDetailData.TYPE_FILE_PDF, type);
    }

    /**
     * 将秒数转换为分秒格式，如 1'30''
     *
     * @param seconds 时间
     */
    public final String formatDuration(int seconds) {

        // Starts empty, so 0 seconds formats to an empty string rather than a zero value.
        String timeStr = "";
        int min = seconds / 60;
        int second = seconds % 60;

        // Minutes are left out when under one, so 45 gives 45'' and 60 gives 1'.
        if(min>0){
            timeStr = min+"'";
        }

        // Seconds are left out when zero; 90 gives min 1 and second 30, so the result is 1'30''.
        if(second!=0){
            timeStr = timeStr + second+"''";
        }
        return timeStr;
    }

    /**
     * Called for each bound row, including recycled views, so every branch resets the parts of the
     * view that another item may have left behind.
     */
    @Override
    public void convert(@NonNull @NotNull BaseViewHolder helper, final UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item) {
        switch (item.getItemType()) {
            case UserWorkDetailData.TYPE_VIDEO:
                helper.setGone(R.id.mDelBtn, deleteVisible);
                ConstraintLayout.LayoutParams cl = (ConstraintLayout.LayoutParams) helper.getView(R.id.mCover).getLayoutParams();
                // Same width as the image branch; for example a 1080 px screen, 120 px padding and
                // 4 columns give (1080 - 120) / 4 = 240 px.
                cl.width = (DensityUtil.getScreenWidth(mContext) - horizontalPadding) / columnCount;
                helper.getView(R.id.mCover).setLayoutParams(cl);
                ImageLoader.getInstance().loadRoundImage(((ImageView) helper.getView(R.id.mCover)), item.getUrl(),
                        DensityUtil.dip2px(mContext, 6), R.mipmap.ic_homework_default_bf, R.mipmap.ic_homework_default_bf);

                // Video is never played inline; tapping the cover opens the player screen.
                helper.getView(R.id.mCover).setOnClickListener(v -> playVideo(item, v));
                break;
            case UserWorkDetailData.TYPE_IMAGE:
                helper.setGone(R.id.mDelBtn, deleteVisible);
                ConstraintLayout.LayoutParams cl1 = (ConstraintLayout.LayoutParams) helper.getView(R.id.mCover).getLayoutParams();
                cl1.width = (DensityUtil.getScreenWidth(mContext) - horizontalPadding) / columnCount;
                helper.getView(R.id.mCover).setLayoutParams(cl1);
                ImageLoader.getInstance().loadRoundImage(((ImageView) helper.getView(R.id.mCover)), item.getUrl(),
                        DensityUtil.dip2px(mContext, 6), R.mipmap.ic_homework_default_bf, R.mipmap.ic_homework_default_bf);
                helper.getView(R.id.mCover).setOnClickListener(v -> showPhotoList(item, v));

                break;
            case UserWorkDetailData.TYPE_VOICE://声音
                helper.setGone(R.id.mDelBtn, deleteVisible);
                // getDuration is read as seconds here, the same unit the recording branch
                // multiplies by 1000.
                helper.setText(R.id.mPlayTime, formatDuration(item.getDuration()));
                // Captured so the voice listener can swap and animate this button's drawable
                // later.
                ImageView mPlayBtn = helper.getView(R.id.mPlayBtn);
                helper.getView(R.id.llVoice).setOnClickListener(v -> toggleVoice(item, mPlayBtn, v));
                break;
            case UserWorkDetailData.TYPE_AUDIO://录音

                helper.setGone(R.id.mDelBtn, deleteVisible);
                SeekBar mSeekBar = helper.getView(R.id.mSeekBar);
                // Resets the text to zero over the full length on each bind; the duration is
                // turned into milliseconds because the formatter is also fed player positions and
                // totals.
                helper.setText(R.id.mPlayTime, String.format("%s/%s", TimeUtil.longToStringMinAndSecond(0), TimeUtil.longToStringMinAndSecond(((long) item.getDuration() * 1000))));
                // Shows the idle icon, the one onCompletion, onError and onPause restore, so a
                // recycled row does not keep the icon of a previous recording.
                helper.setImageResource(R.id.mPlayBtn, R.mipmap.ic_homework_bf);
                mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        // Only user drags seek the player; AudioPlayListener.onProgress calls
                        // setProgress itself, and without this check each progress update would
                        // seek back into the player.
                        if (fromUser) {
                            // Progress and the player's position share units because the bar's max
                            // is set from the player's totalTime.
                            MyMediaPlayerUtil.getInstance().seekTo(progress);
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                helper.getView(R.id.mPlayBtn).setOnClickListener(v -> toggleAudio(item, mSeekBar, helper, v));


                break;
            case UserWorkDetailData.TYPE_FILE_WORD:
            case UserWorkDetailData.TYPE_FILE_EXCEL:
            case UserWorkDetailData.TYPE_FILE_PPT:
            case UserWorkDetailData.TYPE_FILE_PDF:
                helper.setGone(R.id.mDelBtn, deleteVisible);
                // The download button is visible only while no local copy is known; after a
                // download, notifyItemChanged rebinds the row and this check runs again.
                helper.setGone(R.id.mDownloadBtn, TextUtils.isEmpty(item.getLocalUrl()));
                // getSize goes to FileUtils.FormetFileSize, which turns it into the displayed size
                // text.
                helper.setText(R.id.mTvSize, FileUtils.FormetFileSize(item.getSize()));
                if (item.getItemType() == UserWorkDetailData.TYPE_FILE_WORD) {
                    helper.setImageResource(R.id.mIvType, R.mipmap.ic_homework_word);
                } else if (item.getItemType() == UserWorkDetailData.TYPE_FILE_EXCEL) {
                    helper.setImageResource(R.id.mIvType, R.mipmap.ic_homework_excel);
                } else if (item.getItemType() == UserWorkDetailData.TYPE_FILE_PDF) {
                    helper.setImageResource(R.id.mIvType, R.mipmap.ic_homework_pdf);
                } else if (item.getItemType() == UserWorkDetailData.TYPE_FILE_PPT) {
                    helper.setImageResource(R.id.mIvType, R.mipmap.ic_homework_ppt);
                }
                if (!TextUtils.isEmpty(item.getName())) {
                    helper.setText(R.id.mFileName, item.getName());
                } else {
                    // A path without a slash is shown whole; a path such as /a/b/report.pdf shows
                    // report.pdf.
                    Uri uri = Uri.parse(item.getUrl());
                    if(uri!=null) {
                        //没有文件名时取 URL 路径的最后一段
                        if(!TextUtils.isEmpty(uri.getPath())&& uri.getPath().contains("/")) {
                            String fileName = uri.getPath().substring(uri.getPath().lastIndexOf("/") + 1);
                            helper.setText(R.id.mFileName, fileName);
                        }else{
                            helper.setText(R.id.mFileName, uri.getPath());
                        }
                    }else {
                        helper.setText(R.id.mFileName, item.getUrl());
                    }
                }
                // Tapping the row opens the file or downloads it first; the separate button only
                // downloads.
                helper.getView(R.id.item_all).setOnClickListener(v -> openItem(item, helper, v));
                helper.getView(R.id.mDownloadBtn).setOnClickListener(v -> onDownloadClick(item, helper, v));
                break;
        }
        // Runs for every item type after the switch, so delete taps reach the adapter's
        // child-click listener whichever layout was bound.
        helper.addOnClickListener(R.id.mDelBtn);
    }

    /**
     * Opens the photo viewer route with a single-entry path list holding only this item's URL, and
     * with downloading turned off.
     */
    public static void showPhotoList(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, View v) {
        Bundle bundle = new Bundle();
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(item.getUrl());
        bundle.putStringArrayList("path", arrayList);
        bundle.putBoolean("canDownload", false);
        ARouter.getInstance().build("/main/PhotoList").with(bundle).navigation();
    }

    /**
     * The title is a fixed string resource, not the file's name.
     */
    public final void playVideo(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("VIDEO_NAME", mContext.getString(R.string.homework_item_file_tip_1));
        bundle.putString("VIDEO_URL", item.getUrl());
        AppUtils.readyGo(PlayVideoActivity.class, bundle);
    }

    /**
     * Pause only when the shared player is playing this URL; any other state, including paused on
     * this same URL, goes to playAudio with a new listener for this row.
     */
    public final void toggleAudio(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, SeekBar mSeekBar, BaseViewHolder helper, View v) {
        if (MyMediaPlayerUtil.getInstance().isPlaying() && MyMediaPlayerUtil.getInstance().isSameAudio(item.getUrl())) {
            MyMediaPlayerUtil.getInstance().pauseAudio();
        } else {
            MyMediaPlayerUtil.getInstance().playAudio(item.getUrl(), new AudioPlayListener(item, mSeekBar, helper));
        }
    }

    /**
     * Same toggle as toggleAudio, but the listener animates the play button instead of driving a
     * seek bar.
     */
    public final void toggleVoice(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, ImageView mPlayBtn, View v) {
        if (MyMediaPlayerUtil.getInstance().isPlaying() && MyMediaPlayerUtil.getInstance().isSameAudio(item.getUrl())) {
            MyMediaPlayerUtil.getInstance().pauseAudio();
        } else {
            MyMediaPlayerUtil.getInstance().playAudio(item.getUrl(), new VoicePlayListener(item, mPlayBtn));
        }
    }

    /**
     * Three cases: a known local path opens directly; with no local path, an http or https URL is
     * downloaded and then opened; anything else only shows a toast.
     */
    public final void openItem(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, BaseViewHolder helper, View v) {
        String path = item.getLocalUrl();
        if (!TextUtils.isEmpty(path)) {
            openFile(item.getItemType(), path);
        } else if (TextUtils.isEmpty(path) && item.getUrl().startsWith("http")) {
            downloadFile(item, true, helper.getAdapterPosition());
        } else {
            ToastUtil.showToastLong(mContext, mContext.getString(R.string.homework_detail_toast_6));
        }
    }

    /**
     * Downloads without opening; the row still refreshes when the download finishes.
     */
    public final void onDownloadClick(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, BaseViewHolder helper, View v) {
        downloadFile(item, false, helper.getAdapterPosition());
    }

    /**
     * openFile chooses whether the finished file is opened; position is the row to rebind
     * afterwards.
     */
    public final void downloadFile(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, boolean openFile, int position) {

        // Saved under the question directory for the item's qId, where getLocalUrl finds it, using
        // only the file-name part of the item name.
        DownloadUtil.download(item.getUrl(), Constants.getQuestionFileDir(String.valueOf(item.getqId())) + localFileName(item.getName()), new DownloadListener() {
            @Override
            public void onStart() {

                // Loading is shown on whichever activity is current, and only when it is a
                // BaseActivity; other activities get no loading view.
                if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).showLoading());
                }
            }

            @Override
            public void onProgress(int currentLength) {

            }

            @Override
            public void onFinish(String localPath) {

                // The finish handling, rebind included, runs only when the current activity is a
                // BaseActivity, because it needs that activity's UI thread and its hideLoading.
                if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity)
                    MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> onDownloadFinished(openFile, item, localPath, position));
            }

            @Override
            public void onFail(String errorInfo) {
                // The failure text is shown before hiding the loading view.
                ToastUtil.showToastLong(mContext, errorInfo);
                if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
                }
            }
        }, false);

    }

    /**
     * Backslashes are turned into slashes so File.getName keeps only the last segment for either
     * separator style; for example a\b\c.pdf and ../x.doc become c.pdf and x.doc. A null or empty
     * name is returned unchanged, and a bare . or .. becomes empty.
     */
    private static String localFileName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        String fileName = new File(name.replace('\\', '/')).getName();
        if (".".equals(fileName) || "..".equals(fileName)) {
            return "";
        }
        return fileName;
    }

    /**
     * Read during binding only, so a new value applies to rows bound after the change.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    /**
     * Used as a divisor for thumbnail widths, so it must not be 0 when an image or video row is
     * bound.
     */
    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setDeleteVisible(boolean deleteVisible) {
        this.deleteVisible = deleteVisible;
        // Rebinds every row so each delete button picks up the new visibility.
        notifyDataSetChanged();
    }

    /**
     * Runs on the UI thread, posted from the download listener; it hides the loading view that
     * onStart showed, and rebinds the row so its download button and later taps see the new local
     * copy.
     */
    private void onDownloadFinished(boolean openFile, UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, String localPath, int position) {

        ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
        if (openFile) {
            openFile(item.getItemType(), localPath);
        }
        ToastUtil.showToastLong(mContext, mContext.getString(R.string.save_successfully) + "!path:" + localPath);
        notifyItemChanged(position);
    }

    /**
     * The file is handed to OpenFileUtils with the adapter's context.
     */
    public final void openFile(int itemType, String localPath) {
        OpenFileUtils.openFile(mContext, new File(localPath));
    }

    /**
     * Drives one recording row, with its seek bar, time text and play button, from the shared
     * player's callbacks; each view update first checks that the player's current audio is still
     * this item's URL.
     */
    static class AudioPlayListener implements MyMediaPlayerUtil.onPlayListen {
        public final UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean fileBean;
        public final SeekBar mSeekBar;
        public final BaseViewHolder mHolder;

        public AudioPlayListener(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean fileBean, SeekBar mSeekBar, BaseViewHolder mHolder) {
            this.fileBean = fileBean;
            this.mSeekBar = mSeekBar;
            this.mHolder = mHolder;
        }

        @Override
        public void onPrepare() {

            // Loading is shown while the player prepares and hidden again in onPlaying or onError.
            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).showLoading());
            }
        }

        @Override
        public void onPlaying(long totalTime) {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
            }
            if (MyMediaPlayerUtil.getInstance().isSameAudio(fileBean.getUrl())) {
                // The bar's max becomes the track length from the player, so progress values map
                // straight to player positions for seekTo.
                mSeekBar.setMax((int) totalTime);
                mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_zt));
            }
        }

        @Override
        public void onProgress(long totalTime, long position) {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(fileBean.getUrl())) {
                // A max still at 0 means onPlaying has not set it for this bar, so it is filled in
                // from the same totalTime.
                if (mSeekBar.getMax() == 0) {
                    mSeekBar.setMax((int) totalTime);
                }
                mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_zt));
                // Position and total are formatted in the same units as the bind-time text, which
                // multiplies the item duration by 1000.
                mHolder.setText(R.id.mPlayTime, String.format("%s/%s", TimeUtil.longToStringMinAndSecond(position), TimeUtil.longToStringMinAndSecond(totalTime)));
                mSeekBar.setProgress((int) position);
            }
        }

        @Override
        public void onCompletion() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(fileBean.getUrl())) {
                mSeekBar.setProgress(0);
                // Restores the bind-time text built from the item's own duration instead of the
                // player's total.
                mHolder.setText(R.id.mPlayTime, String.format("%s/%s", TimeUtil.longToStringMinAndSecond(0), TimeUtil.longToStringMinAndSecond(((long) fileBean.getDuration() * 1000))));
                mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_bf));
            }
        }

        @Override
        public void onError() {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
            }
            if (MyMediaPlayerUtil.getInstance().isSameAudio(fileBean.getUrl())) {
                mSeekBar.setProgress(0);
                mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_bf));
            }
        }

        @Override
        public void onPause() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(fileBean.getUrl())) {
                mHolder.setImageResource(R.id.mPlayBtn, (R.mipmap.ic_homework_bf));
            }
        }
    }

    /**
     * Drives one voice clip row by swapping its play button image; it has no seek bar, so progress
     * callbacks are ignored.
     */
    static class VoicePlayListener implements MyMediaPlayerUtil.onPlayListen {
        public final UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item;
        public final ImageView mPlayBtn;

        public VoicePlayListener(UserWorkDetailData.DataBean.WorkQueryListBean.AnswerFileBean.FileDataBean item, ImageView mPlayBtn) {
            this.item = item;
            this.mPlayBtn = mPlayBtn;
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
            if (MyMediaPlayerUtil.getInstance().isSameAudio(item.getUrl())) {
                // The cast below relies on this resource being an animation drawable; starting it
                // animates the button while the clip plays.
                mPlayBtn.setImageResource(R.drawable.anim_audio_play0);
                AnimationDrawable animationDrawable = (AnimationDrawable) mPlayBtn.getDrawable();
                animationDrawable.start();
            }
        }

        @Override
        public void onProgress(long totalTime, long position) {

        }

        @Override
        public void onCompletion() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(item.getUrl())) {
                // Completion, error and pause all set this same static image, which replaces the
                // running animation.
                mPlayBtn.setImageResource(R.drawable.paly3_190514);
            }
        }

        @Override
        public void onError() {

            if (MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                MyActivityManager.getInstance().getCurrentActivity().runOnUiThread(() -> ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading());
            }
            if (MyMediaPlayerUtil.getInstance().isSameAudio(item.getUrl())) {
                mPlayBtn.setImageResource(R.drawable.paly3_190514);
            }
        }

        @Override
        public void onPause() {

            if (MyMediaPlayerUtil.getInstance().isSameAudio(item.getUrl())) {
                mPlayBtn.setImageResource(R.drawable.paly3_190514);
            }
        }
    }
}
