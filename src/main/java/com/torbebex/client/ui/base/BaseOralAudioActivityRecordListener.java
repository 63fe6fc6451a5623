/*
 * Forwards the MP3 recorder's callbacks to a BaseOralAudioActivity: progress is only logged with
 * its duration, volume changes are ignored, and a finished recording is logged, then handed to
 * onRecordComplete with the path first and the duration second.
 */
package com.torbebex.client.ui.base;

import com.rallavel.lib.lame.Mp3RecordListener;
import com.orhanobut.logger.Logger;

/**
 * The activity field must be set before recording ends, or onRecordEnd throws.
 */
class BaseOralAudioActivityRecordListener implements Mp3RecordListener {
    BaseOralAudioActivity activity;

    @Override
    public void onRecordProgress(int duration, String mp3FilePath) {
        Logger.t("BaseOralActivity").i("已录音长度:" + duration);
    }

    @Override
    public void onVolumeChange(int duration) {

    }

    @Override
    public void onRecordEnd(int duration, String mp3FilePath) {
        Logger.t("BaseOralActivity").i("已录音长度:" + duration + "文件路径：" + mp3FilePath);
        activity.onRecordComplete(mp3FilePath, duration);
    }
}
