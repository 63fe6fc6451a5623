/*
 * Plays one AudioData at a time through a shared MediaPlayer and keeps the caller's views in step
 * with it. Callers use getInstance and updateData, which resets the previous views, stores the new
 * ones and calls playVoiceData. Calling it again for the message that is playing stops that
 * message instead. With a seek bar, progress is shown by a one-second tick from mHandler; without
 * one, an animation runs on the image view. stopPlayRecord, which also runs on completion,
 * releases the player and restores the idle icon.
 */
package com.torbebex.client.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PlayAudioListener {

    private static final String TAG = PlayAudioListener.class.getCanonicalName();
    private static final int MSG_TYPE_START = 99;

    /**
     * Created on the first getInstance call and then reused, so the views, player and flags below
     * are shared by every caller.
     */
    protected static PlayAudioListener mInstance;
    private AnimationDrawable mAnim = null;
    private MediaPlayer mMediaPlayer = null;
    /**
     * While true, playVoiceData can still stop current playback but never starts new playback;
     * only setRecord changes it.
     */
    private boolean isRecord = false;
    public boolean isPlaying = false;
    /**
     * The message actually playing, set once the player is prepared, whereas message holds the one
     * most recently passed to updateData.
     */
    private AudioData mCurrentMsg = null;
    /**
     * Resource IDs for the playing animation and the idle icon; updateData restores these defaults
     * whenever -1 is passed.
     */
    private int mAnimRs = R.drawable.anim_audio_play0;
    private int mPlayRs = R.drawable.paly3_190514;

    public static PlayAudioListener getInstance() {
        if (mInstance == null) {
            synchronized (PlayAudioListener.class) {
                mInstance = new PlayAudioListener();
            }
        }
        return mInstance;
    }

    public ImageView mVoiceIv;
    private AudioData message;
    public TextView mVoiceTv;
    public SeekBar mVoiceSb;

    public void updateData(AudioData message, ImageView imageView) {
        updateData(message, imageView, null, null, -1, -1);
    }

    public void updateData(AudioData message, ImageView imageView, int anim, int palyAudio) {
        updateData(message, imageView, null, null, anim, palyAudio);
    }

    public void updateData(AudioData message, ImageView imageView, TextView textView) {
        updateData(message, imageView, textView, null, -1, -1);
    }


    public void updateData(AudioData message, ImageView imageView, TextView textView, SeekBar seekBar) {
        updateData(message, imageView, textView, seekBar, -1, -1);
    }

    /**
     * stopRecordAnimation runs before the fields are replaced, so it resets the previous message's
     * views, not the new ones. An anim or palyAudio of -1 selects the default resource, so
     * updateData(msg, iv) uses both defaults.
     */
    public void updateData(AudioData message, ImageView imageView, TextView textView, SeekBar seekBar, int anim, int palyAudio) {
        stopRecordAnimation();
        this.mVoiceIv = imageView;
        this.message = message;
        this.mVoiceTv = textView;
        this.mVoiceSb = seekBar;
        if (anim != -1) {
            mAnimRs = anim;
        } else {
            mAnimRs = R.drawable.anim_audio_play0;
        }

        if (palyAudio != -1) {
            mPlayRs = palyAudio;
        } else {
            mPlayRs = R.drawable.paly3_190514;
        }
        playVoiceData();
        LogUtil.d(TAG, "init" + message.toString());
    }

    //判断是否是当前正在播放的消息。
    private boolean isCurrentVoice() {
        if (mCurrentMsg == null || message == null) {
            return false;
        }

        // Two messages count as the same when their hash codes match, or when they share a voice
        // ID other than 0.
        return mCurrentMsg.hashCode() == message.hashCode() || (mCurrentMsg.getVoiceId() != 0 && mCurrentMsg.getVoiceId() == message.getVoiceId());
    }

    /**
     * 播放语音
     */
    private void playVoiceData() {
        // A repeat call for the playing message acts as a toggle: playback stops and mCurrentMsg
        // is cleared, so nothing restarts. A call for another message stops the old one and falls
        // through to start the new one.
        if (isPlaying) {
            stopPlayRecord();
            if (isCurrentVoice()) {
                mCurrentMsg = null;
                return;
            }
        }
        if (!isRecord) {
            startPlayRecord();
        }

    }

    private void startPlayRecord() {
        if (message == null) {
            ToastUtil.showToastLong(BaseApplication.getContext(), R.string.shadow_reading_detail_dialog_toast_6);
            return;
        }
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);// 设置音频流
        FileInputStream fis = null;
        try {
            // A local file is preferred when its path exists. Otherwise the download URL is used.
            // An empty URL still reaches setDataSource; the outer catch logs any exception and
            // releases the player.
            if (!TextUtils.isEmpty(message.getPath()) && new File(message.getPath()).exists()) {
                fis = new FileInputStream(message.getPath());
            } else {
                if (TextUtils.isEmpty(message.getDownLoadUrl())) {
                    ToastUtil.showToastLong(BaseApplication.getContext(), R.string.shadow_reading_detail_dialog_toast_6);
                }
            }
            mMediaPlayer.reset();
            if (fis != null) {
                mMediaPlayer.setDataSource(fis.getFD());
            } else {
                mMediaPlayer.setDataSource(message.getDownLoadUrl());
            }

            mMediaPlayer.prepare();

            mMediaPlayer.setOnPreparedListener(mp -> {
                isPlaying = true;
                if (mVoiceTv != null) {
                    // Duration comes in milliseconds and is stored in whole seconds, so 65400 ms
                    // becomes 65.
                    message.setAudioLength(mp.getDuration() / 1000);
                    mVoiceTv.setText(message.getAudioLengthStr());
                }
                mCurrentMsg = message;
                mp.start();
                // With a seek bar, the bar's range becomes the duration in milliseconds. Any
                // pending tick is replaced by an immediate one, so only one tick chain runs.
                if (mVoiceSb != null) {
                    if (mVoiceIv != null) {
                        mVoiceIv.setImageResource(R.drawable.tingli_stop_190524);
                    }
                    mVoiceSb.setMax(mp.getDuration());
                    if (mHandler != null) {
                        if (mHandler.hasMessages(MSG_TYPE_START)) {
                            mHandler.removeMessages(MSG_TYPE_START);
                        }
                        mHandler.sendEmptyMessage(MSG_TYPE_START);
                    }

                    mVoiceSb.setEnabled(true);
                    mVoiceSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                            // Progress is in milliseconds and goes straight to seekTo, and a
                            // paused player is restarted. If another message has become current,
                            // the bar returns to 0 instead.
                            if (isCurrentVoice()) {
                                try {
                                    if (mp.isPlaying()) {
                                        mp.seekTo(seekBar.getProgress());
                                    } else {
                                        mp.seekTo(seekBar.getProgress());
                                        mp.start();
                                    }
                                    if (mHandler != null) {
                                        if (mHandler.hasMessages(MSG_TYPE_START)) {
                                            mHandler.removeMessages(MSG_TYPE_START);
                                        }
                                        mHandler.sendEmptyMessage(MSG_TYPE_START);
                                    }
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if (mVoiceSb != null) {
                                    mVoiceSb.setProgress(0);
                                }
                            }

                        }
                    });
                } else {
                    startRecordAnimation();
                }
            });
            mMediaPlayer.setOnCompletionListener(mp -> {
                stopPlayRecord();
            });

        } catch (Exception e) {
            Logger.t(TAG).i("播放错误:" + e.getMessage());
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ignored) {
                }
            }
        }

    }

    private void startRecordAnimation() {
        if (mVoiceIv != null) {
            mVoiceIv.setImageResource(mAnimRs);
            // mAnimRs must refer to an animation drawable, since the image's drawable is cast to
            // AnimationDrawable.
            mAnim = (AnimationDrawable) mVoiceIv.getDrawable();
            mAnim.start();
        }
    }

    private void stopRecordAnimation() {
        // With a seek bar, pending ticks are dropped, the bar goes to 0, the text shows the full
        // duration and the play icon returns. Without one, the idle icon mPlayRs is set and the
        // animation stops.
        if (mVoiceSb != null) {
            if (mHandler != null && mHandler.hasMessages(MSG_TYPE_START)) {
                mHandler.removeMessages(MSG_TYPE_START);
            }
            mVoiceSb.setProgress(0);
            if (mMediaPlayer != null && mVoiceTv != null) {
                mVoiceTv.setText(TimeUtil.longToString(mMediaPlayer.getDuration(), "mm:ss"));
            }
            mVoiceIv.setImageResource(R.drawable.tingli_play_190524);
        } else {
            if (mVoiceIv != null) {
                mVoiceIv.setImageResource(mPlayRs);
            }
            if (mAnim != null) {
                mAnim.stop();
            }
        }
    }

    // 每秒刷新当前语音的进度条和剩余时间
    protected Handler mHandler = new Handler(msg -> {
        // A new tick is queued only while a player exists and the stored message is still current,
        // so the chain ends by itself. At 20000 ms into a 65000 ms clip, for example, the bar is
        // set to 20000 and the text shows the 45000 ms left in mm:ss form.
        if (msg.what == MSG_TYPE_START && mMediaPlayer != null && isCurrentVoice()) {
            if (mVoiceSb != null) {
                try {
                    mVoiceSb.setProgress(mMediaPlayer.getCurrentPosition());
                    if (mVoiceTv != null) {
                        mVoiceTv.setText(TimeUtil.longToString(mMediaPlayer.getDuration() - mMediaPlayer.getCurrentPosition(), "mm:ss"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.mHandler.removeMessages(MSG_TYPE_START);
                }
            }
            this.mHandler.sendEmptyMessageDelayed(MSG_TYPE_START, 1000);
        }
        // Returning false lets the Handler still pass the message on to its own handleMessage.
        return false;
    });

    public boolean isPlaying() {
        return isPlaying;
    }

    public boolean isRecord() {
        return isRecord;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public void setRecord(boolean record) {
        isRecord = record;
    }

    /**
     * 停止播放
     */
    public void stopPlayRecord() {
        LogUtil.d(TAG, "stopPlayRecord");
        stopRecordAnimation();
        try {
            if (mMediaPlayer != null) {
                // pause and stop run only on a playing player, while release runs either way. The
                // field is then nulled, so later ticks and stops see no player.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // isPlaying is cleared even when the player threw IllegalStateException, while mCurrentMsg
        // is left unchanged.
        isPlaying = false;
    }
}
