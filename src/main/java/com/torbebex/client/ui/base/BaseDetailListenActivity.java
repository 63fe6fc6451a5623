/*
 * Shared state for listening-detail screens: the question index, a ready flag, a loading dialog
 * and a media player, with helpers that tolerate a missing player or dialog.
 */
package com.torbebex.client.ui.base;

import android.media.MediaPlayer;

import com.android.tu.loadingdialog.LoadingDialog;

public abstract class BaseDetailListenActivity extends BaseAudioActivity {
    public int index = 0;
    public boolean ready = false;
    public LoadingDialog loadingDialog;
    public MediaPlayer mediaPlayer;


    //是否正在播放音频
    public boolean isMediaPlaying() {
        // Returns false while no player has been made yet.
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    public boolean isReady() {
        return ready;
    }

    //关闭加载框
    public void dismissLoading() {
        // Replaces the hideLoading path of BasePracticeActivity; it closes only this field's
        // dialog, and only when it exists and is showing.
        if (loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }
}
