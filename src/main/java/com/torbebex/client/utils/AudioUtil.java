/*
 * Plays a local audio file on the music stream through a new MediaPlayer and releases it when
 * playback completes or stopPlayRecord is called. isPlaying is static, so it reflects the last
 * player started by any instance.
 */
package com.torbebex.client.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.torbebex.client.entity.VoiceData;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;

/*
 * 播放工具类
 */
public class AudioUtil {

    public static final int MIN_VOICE = 15;

    public static String playIngLoacal = "";
    public static boolean isPlaying = false;
    private VoiceData message;
    private static VoiceData mCurrentMsg;
    private static final String TAG = "AudioUtil";
    String mCurrentObjectId = "";
    MediaPlayer mMediaPlayer = null;


    /////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////播放相关/////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public void startPlayRecord(Context context, final String filePath, final boolean isShowDuringObj) {
        File file = new File(filePath);

        // A missing file returns quietly without touching the current player.
        if (!file.exists()) {
            return;
        }

        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mMediaPlayer.reset();

            FileInputStream is = new FileInputStream(new File(filePath));
            try {
                // Passing the file descriptor lets the stream be closed right after setDataSource,
                // because MediaPlayer keeps its own reference to the descriptor.
                mMediaPlayer.setDataSource(is.getFD());
            } finally {
                is.close();
            }

            mMediaPlayer.prepare();
            // Playback starts in onPrepared, which is also where isPlaying and mCurrentMsg are
            // set.
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    //更新状态为正在播放
                    isPlaying = true;
                    mCurrentMsg = message;
                    mediaPlayer.start();
                }


            });
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stopPlayRecord();
                }
            });
        } catch (Exception e) {
            Logger.t(TAG).i("播放错误:" + e.getMessage());
        }
    }

    public void stopPlayRecord() {
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
    }
}
