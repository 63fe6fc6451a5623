/*
 * Plays one audio clip per clicked row, with static fields shared by all instances so that only
 * one clip plays at a time. A click first tells the owning activity or fragment which position was
 * tapped. It then plays the clip from its local path, or downloads it first when no path is set.
 * After a download the clip's length is measured and shown, and audioData is replaced by a local
 * copy before playing. Clicking the clip that is already playing only stops it.
 */
package com.torbebex.client.ui.activity.oral.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.utils.FileUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 播放音频
 */
public class PlayAudioListener0 implements View.OnClickListener {

    private final static String TAG = PlayAudioListener0.class.getSimpleName();

    /**
     * Shared by all instances: each startPlay replaces it, and stopPlay on any listener acts on
     * the latest one.
     */
    static MediaPlayer mediaPlayer;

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
    /**
     * Set at the end of a startPlay that did not throw; playAudio stops it before starting another
     * clip.
     */
    public static PlayAudioListener0 currentListener;//当前正在播放的监听器
    /**
     * Set when a clip is prepared; playAudio compares it with the clicked audio by hashCode to
     * choose between only stopping and switching clips.
     */
    private static AudioData currentAudio;//当前播放的语音与前一次是否是同一条
    public TextView durationView;
    public static ImageView currentImage;
    //当前语音音频资源的信息
    private AudioData audioData;
    private Context context;
    private int position;
    //设置后 背景颜色跟随变化
    public ImageView icon;
    private AnimationDrawable animation;
    /**
     * The activity constructor leaves fragment null and the fragment constructor leaves activity
     * null; onClick posts to activity's handler when it is set, otherwise to fragment's.
     */
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;

    public PlayAudioListener0(Context context, AudioData audioData, ImageView icon, TextView durationView,
                              MvpBaseActivity activity, int position) {
        this.context = context;
        this.audioData = audioData;
        this.icon = icon;
        this.durationView = durationView;
        this.activity = activity;
        this.position = position;
    }

    public PlayAudioListener0(Context context, AudioData audioData, ImageView icon, TextView durationView,
                              MvpBaseFragment fragment, int position) {
        this.context = context;
        this.audioData = audioData;
        this.icon = icon;
        this.durationView = durationView;
        this.fragment = fragment;
        this.position = position;
    }

    /**
     * 开始播放录音
     */
    public void startPlay(String path, boolean isSpeaker) {
        // A missing file ends the call silently: no player, no animation, and currentListener
        // stays unchanged.
        if (!new File(path).exists()) {
            return;
        }
        mediaPlayer = new MediaPlayer();

        //用外放播放
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            mediaPlayer.reset();
            // The descriptor may be closed once setDataSource returns, because the player holds
            // its own copy; the finally block closes it even if that call throws.
            FileInputStream fileInputStream = new FileInputStream(new File(path));
            try {
                mediaPlayer.setDataSource(fileInputStream.getFD());
            } finally {
                fileInputStream.close();
            }
            // isPlaying, currentAudio, playback and the animation are all set in the prepared
            // callback below, not after this call.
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
                    // A clip that ends on its own goes through the same stopPlay as a click, which
                    // resets the icon and isPlaying.
                    stopPlay();
                }
            });
            currentListener = this;
        } catch (Exception e) {
            //如果出错
            Logger.t(TAG).i("播放错误:" + e.getMessage());
        }

    }


    /**
     * 结束播放录音
     */
    public void stopPlay() {
        stopAnimation();
        try {
            if (mediaPlayer != null) {
                // A released player makes isPlaying or stop throw IllegalStateException; it is
                // caught so that isPlaying is still cleared below.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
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
        if (icon != null) {
            // The drawable must be an animation-list for the cast below to hold; with no icon,
            // nothing is animated.
            icon.setImageResource(R.drawable.anim_audio_play);
            animation = (AnimationDrawable) icon.getDrawable();
            animation.start();
        }
    }

    /**
     * 停止播放动画
     */
    private void stopAnimation() {
        if (icon != null) {
            //停止
            icon.setImageResource(R.drawable.play1);
            if (animation != null) {
                animation.stop();
            }
        } else if (currentImage != null) {
            icon = currentImage;
            icon.setImageResource(R.drawable.play1);
            if (animation != null) {
                animation.stop();
            }
        }
    }

    /**
     * 播放录音==>本地下载下来后播放
     * 场景 录制音频播放
     *
     */

    //点击播放一种音频事件，取消其他事件的播放
    @Override
    public void onClick(View v) {
        if (activity != null) {
            // Sent on every click, even one that only stops playback, with the position in both
            // arg1 and arg2.
            Message.obtain(activity.handler, 0x66D, position, position).sendToTarget();
        } else {
            Message.obtain(fragment.handler, 0x66D, position, position).sendToTarget();
        }
        // A set path plays the local file; a null or empty path fetches the clip from its download
        // URL first.
        if (audioData.getPath() != null && !TextUtils.isEmpty(audioData.getPath())){
            playAudio();
        }else{
            downloadAndPlay(audioData.getDownLoadUrl());
        }
    }

    private void playAudio(){
        //如果这段语音正在播放，就结束播放，获取下一个音频数据
        if (isPlaying) {
            // The current clip is stopped first, so a click on another row switches clips, and a
            // click on the same row toggles it off and clears currentAudio.
            currentListener.stopPlay();
            //如果正在播放的录音是点击的这个录音，点击则只停止播放
            //否则，开始播放
            if (currentAudio != null && currentAudio.hashCode() == audioData.hashCode()) {
                currentAudio = null;
                return;
            }
        }

        if (!isRecording && !isRecordPlaying) {
            Logger.t(TAG).i("点击到播放语音:\n" + audioData.toString());
            String path = audioData.getPath();
            Logger.t(TAG).i("语音储存地址:" + path);
            currentPath = path;
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            boolean isSpeaker;
            // Audio routed to Bluetooth A2DP or a wired headset gives isSpeaker false; otherwise
            // it is true.
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                isSpeaker = false;
            } else {
                isSpeaker = true;
            }
            startPlay(path, isSpeaker);
        }

    }


    /**
     * 下载音频文件并获得音频时长
     *
     * @param downLoadUrl 音频地址
     */
    private void downloadAndPlay(String downLoadUrl) {
        // A null URL, or one with no slash to take a file name from, downloads nothing.
        if (downLoadUrl == null || downLoadUrl.lastIndexOf("/") == -1) {
            return;
        }
        if (downLoadUrl.indexOf(".mp3") != -1) {
            // The file name is the URL from its last slash on, slash included, plus .mp3, saved
            // under FileUtil.mSDPath plus /ielts/voice/. For example, a/b/clip is saved as
            // /clip.mp3 and a/b/clip.mp3 as /clip.mp3.mp3.
            OkGo.<File>get(downLoadUrl).execute(new FileCallback(FileUtil.mSDPath + "/ielts/voice/"
                    , downLoadUrl.substring(downLoadUrl.lastIndexOf("/"), downLoadUrl.length()) + ".mp3") {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);

                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }

                @Override
                public void onSuccess(Response<File> response) {
                    // A separate player only measures the download: getDuration returns
                    // milliseconds and integer division keeps whole seconds, so 5400 ms gives 5.
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(response.body().getPath());
                        player.prepare();
                        int duration = player.getDuration();
                        AudioData audioData = new AudioData(response.body().getPath(), duration / 1000);
                        // With the local path stored, later clicks take the playAudio branch of
                        // onClick and skip the download.
                        PlayAudioListener0.this.audioData = audioData;
                        if (durationView != null) {
                            durationView.setText(audioData.getAudioLengthStr());
                        }
                        playAudio();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Released after playAudio returns, or when setDataSource or prepare
                        // throws and nothing plays.
                        player.release();
                    }
                }

            });
        } else {
            // Same request, file name and handling as the .mp3 branch, so URLs with and without
            // .mp3 are saved and played alike.
            OkGo.<File>get(downLoadUrl).execute(new FileCallback(FileUtil.mSDPath + "/ielts/voice/"
                    , downLoadUrl.substring(downLoadUrl.lastIndexOf("/"), downLoadUrl.length()) + ".mp3") {
                @Override
                public void onError(Response<File> response) {
                    super.onError(response);

                }

                @Override
                public void onFinish() {
                    super.onFinish();

                }

                @Override
                public void onSuccess(Response<File> response) {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(response.body().getPath());
                        player.prepare();
                        int duration = player.getDuration();
                        AudioData audioData = new AudioData(response.body().getPath(), duration / 1000);
                        PlayAudioListener0.this.audioData = audioData;
                        if (durationView != null) {
                            durationView.setText(audioData.getAudioLengthStr());
                        }
                        playAudio();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        player.release();
                    }
                }

            });
        }

    }
}
