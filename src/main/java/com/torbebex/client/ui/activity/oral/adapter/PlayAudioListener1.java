/*
 * Plays a recorded clip from a local path when its icon is clicked, with static flags shared by
 * all instances so that only one clip plays at a time. Clicking the clip that is playing only
 * stops it. Clicking another clip stops the current one and starts this one, unless a recording
 * flag is set. Each instance owns its own player, and a click stops the previous clip through
 * currentListener.
 */
package com.torbebex.client.ui.activity.oral.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;

/**
 * 播放音频
 */
public class PlayAudioListener1 implements View.OnClickListener {

    private AnimationDrawable animation = null;
    /**
     * Per instance, unlike the static flags, so currentListener.stopPlay releases the player of
     * whichever listener started playback.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * 标记播放录音状态
     */
    public static boolean isRecording = false;
    public static boolean isRecordPlaying = false;
    /**
     * 标记播放网络语音+录音
     */
    public static boolean isPlaying = false;
    /**
     * 当前正在播放的录音或outline里语音的路径
     */
    public static String currentPath = "";

    public static PlayAudioListener1 currentListener;//当前正在播放的监听器
    /**
     * Set by the constructor when nothing plays and again when each clip is prepared; a click
     * compares it by hashCode to decide whether only to stop.
     */
    private static AudioData currentAudio;//当前播放的语音与前一次是否是同一条
    //当前语音音频资源的信息
    private AudioData audioData;
    private Context context;

    //设置后 背景颜色跟随变化
    public ImageView icon;

    /**
     * Constructing a listener while nothing plays makes it current and makes its audio the current
     * audio; a playing listener stays current, so a click on it only stops it.
     */
    public PlayAudioListener1(Context context, AudioData audioData, ImageView icon) {
        this.icon = icon;
        this.audioData = audioData;
        this.context = context;
        if (!isPlaying || currentListener == null) {
            currentAudio = audioData;
            currentListener = this;
        }
    }

    /**
     * 开始播放录音
     */
    public void startPlay(String path, boolean isSpeaker) {
        // A missing file is only logged; isPlaying and currentListener stay as they were.
        if (!new File(path).exists()) {
            Log.i("PlayAudioListener", "startPlayRecord: 要播放的录音不存在");
            return;
        }
        mediaPlayer = new MediaPlayer();

        //用外放播放
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            // The descriptor can be closed once setDataSource returns, and the finally block
            // closes it even if that call throws.
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            try {
                mediaPlayer.setDataSource(fileInputStream.getFD());
            } finally {
                fileInputStream.close();
            }
            // Playback, isPlaying and currentAudio are set in the prepared callback, not directly
            // after prepare.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer arg0) {
                    isPlaying = true;
                    currentAudio = audioData;
                    arg0.start();
                    //播放录音的动画
                    startAnimation();
                }
            });
            //播放结束
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlay();
                }
            });
            // Skipped when any step above throws; the exception is only logged.
            currentListener = this;
        } catch (Exception e) {
            //如果出错
            Logger.t("PlayAudioListener").i("播放错误:" + e.getMessage());
        }

    }

    /**
     * 结束播放录音
     */
    public void stopPlay() {
        stopAnimation();
        try {
            if (mediaPlayer != null) {
                // stop is called without checking isPlaying; an IllegalStateException from stop or
                // release is caught, and isPlaying is cleared either way.
                mediaPlayer.stop();
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlaying = false;
    }

    /**
     * 播放动画
     */
    private void startAnimation() {
        // icon must be non-null here, and the drawable must be an animation-list for the cast to
        // hold.
        icon.setImageResource(R.drawable.anim_audio_play1);
        animation = (AnimationDrawable) icon.getDrawable();
        animation.start();
    }

    /**
     * 停止播放动画
     */
    private void stopAnimation() {
        icon.setImageResource(R.drawable.paly33);
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * 播放录音==>本地下载下来后播放
     * 场景 录制音频播放
     *
     */

    @Override
    public void onClick(View v) {

        //如果这段语音正在播放，就结束播放，获取下一个音频数据
        if (isPlaying) {
            currentListener.stopPlay();
            //如果正在播放的录音是点击的这个录音，点击则只停止播放
            //否则，开始播放
            if (currentAudio != null && currentAudio.hashCode() == this.audioData.hashCode()) {
                currentAudio = null;
                return;
            }
        }
        if (!isRecording && !isRecordPlaying) {
            Logger.t("PlayAudioListener").i("点击到播放语音:\n" + this.audioData.toString());
            String path = this.audioData.getPath();
            Logger.t("PlayAudioListener").i("语音储存地址:" + path);
            currentPath = path;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            boolean isSpeaker;
            // Bluetooth A2DP or a wired headset makes isSpeaker false; otherwise it is true.
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                isSpeaker = false;
            } else {
                isSpeaker = true;
            }
            startPlay(path, isSpeaker);
        }
    }
}
