/*
 * Plays one audio item's clip when its view is clicked, downloading the file first when the item
 * has no local path, and shows progress either on a seek bar with a countdown text or as an
 * animated icon. onClick and playAudio lead to togglePlayback, which pauses, resumes, stops or
 * starts a clip. Starting goes through playFile, which builds the shared static MediaPlayer and
 * wires its prepared and completion callbacks. Because the player, isPlaying, playingAudio,
 * currentListener, lastPlayIcon and currentAnimation are static, switching items first stops the
 * clip held by currentListener. In seek-bar mode, progressHandler reposts message 99 every second
 * to refresh position and remaining time until a pause, a stop or completion removes it.
 */
package com.torbebex.client.ui.activity.oral.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.torbebex.client.R;
import com.torbebex.client.entity.oral.AudioData;
import com.torbebex.client.utils.FileUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * One listener per audio item. The static fields hold playback state shared by every instance, so
 * only one clip is tracked as playing at a time. Each new instance makes itself the current one
 * while no clip plays.
 */
public class ClickPlayAudioListener implements View.OnClickListener {
    private static final String logTag = "ClickPlayAudioListener";
    /**
     * This item's icon: in seek-bar mode it toggles between the stop and play images, otherwise
     * between the animation and the static play image.
     */
    public ImageView playIcon;
    public SeekBar progressBar;
    /**
     * togglePlayback does not start a new clip while either of these two flags is true.
     */
    public static boolean isRecording;
    public static boolean isEvaluating;
    public static String currentPath = "";
    /**
     * Set true in onPrepared and on resume, and false on pause and in stopPlayback; togglePlayback
     * branches on it first.
     */
    public static boolean isPlaying;
    /**
     * One player shared by all instances; playFile releases the previous one before creating the
     * next, so starting any item ends the clip another item was playing.
     */
    public static MediaPlayer mediaPlayer;
    private AudioData audio;
    private Context context;
    private MvpBaseActivity activity;
    /**
     * Icon of the most recently constructed listener; resetIcon falls back to it when playIcon is
     * null, and resetAllIcons resets it.
     */
    public static ImageView lastPlayIcon;
    public static SeekBar lastProgressBar;
    public static ClickPlayAudioListener currentListener;
    /**
     * The clip treated as active; instances compare it with their own audio by hashCode to tell
     * pause or resume from a switch.
     */
    private static AudioData playingAudio;
    /**
     * Stored statically so a reset from any instance can stop the animation another instance
     * started.
     */
    public static AnimationDrawable currentAnimation;
    public TextView durationView;
    private MvpBaseFragment fragment;
    // 是否使用替换资源
    private boolean useAltIcon = false;

    /**
     * Every constructor overwrites the static lastPlayIcon, and while no clip plays also
     * playingAudio and currentListener. The most recently built listener therefore counts as
     * current even before any click, and a playing clip keeps its place.
     */
    public ClickPlayAudioListener(Context context, AudioData audio, ImageView img, SeekBar progressBar,
                                  TextView duration, MvpBaseFragment fragment, boolean useAltIcon) {
        super();
        playIcon = img;
        this.progressBar = progressBar;
        lastPlayIcon = img;
        lastProgressBar = progressBar;
        this.audio = audio;
        this.context = context;
        // The null check lets the first listener built take over even when isPlaying is already
        // true.
        if (!isPlaying || currentListener == null) {
            playingAudio = audio;
            ClickPlayAudioListener.currentListener = this;
        }
        this.fragment = fragment;
        this.durationView = duration;
        this.useAltIcon = useAltIcon;

    }

    /**
     * Icon-only variant: progressBar stays null, so playback shows the animated icon and
     * stopPlayback resets the icon; lastProgressBar is left as it was.
     */
    public ClickPlayAudioListener(Context context, AudioData audio, ImageView img, TextView durationView,
                                  MvpBaseFragment fragment, boolean useAltIcon) {
        super();
        playIcon = img;
        lastPlayIcon = img;
        this.audio = audio;
        this.context = context;
        if (!isPlaying || currentListener == null) {
            playingAudio = audio;
            ClickPlayAudioListener.currentListener = this;
        }
        this.fragment = fragment;
        this.durationView = durationView;
        this.useAltIcon = useAltIcon;
    }

    /**
     * Seek-bar variant for an activity host; the fragment field stays null.
     */
    public ClickPlayAudioListener(Context context, AudioData audio, ImageView img, SeekBar progressBar,
                                  TextView duration, BaseActivity activity, boolean useAltIcon) {
        super();
        playIcon = img;
        this.progressBar = progressBar;
        lastPlayIcon = img;
        lastProgressBar = progressBar;
        this.audio = audio;
        this.context = context;
        if (!isPlaying || currentListener == null) {
            playingAudio = audio;
            ClickPlayAudioListener.currentListener = this;
        }
        this.activity = activity;
        this.durationView = duration;
        this.useAltIcon = useAltIcon;

    }

    /**
     * Icon-only variant for an activity host.
     */
    public ClickPlayAudioListener(Context context, AudioData audio, ImageView img, TextView durationView,
                                  MvpBaseActivity activity, boolean useAltIcon) {
        super();
        playIcon = img;
        lastPlayIcon = img;
        this.audio = audio;
        this.context = context;
        if (!isPlaying || currentListener == null) {
            playingAudio = audio;
            ClickPlayAudioListener.currentListener = this;
        }
        this.activity = activity;
        this.durationView = durationView;
        this.useAltIcon = useAltIcon;
    }

    /**
     * Returns silently when the file is missing. Any exception during setup is logged and the
     * player released, so nothing plays and isPlaying is left as it was.
     */
    public void playFile(String path, boolean use3) {
        if (!new File(path).exists()) return;

        // Releasing here also ends a clip started by another instance, since they all share this
        // player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.reset();
            // The descriptor is handed to the player and the stream closed right after; the
            // platform allows closing it once setDataSource returns.
            FileInputStream fis = new FileInputStream(new File(path));
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            // Synchronous prepare; playback itself starts in the prepared listener set next, so
            // nothing plays until that callback runs.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Marks this item as the playing one at the moment playback begins.
                    ClickPlayAudioListener.isPlaying = true;
                    playingAudio = audio;
                    mp.start();

                    if (progressBar != null) {
                        //直接变暂停
                        playIcon.setImageResource(R.drawable.tingli_stop_190524);

                        // The bar's range is the clip length in milliseconds, the same unit as
                        // getCurrentPosition used by the progress ticks.
                        progressBar.setMax(mp.getDuration());
                        progressHandler.sendEmptyMessage(99);
                        progressBar.setEnabled(true);
                        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                            @Override
                            public void onStopTrackingTouch(SeekBar seekBar) {
                                if (mp == null) return;

                                // Only the item matching playingAudio may seek; any other bar
                                // snaps back to 0. Seeking while paused also resumes the clip.
                                if (ClickPlayAudioListener.playingAudio != null
                                        && ClickPlayAudioListener.playingAudio.hashCode() == audio.hashCode()) {
                                    try {
                                        if (mp.isPlaying()) {
                                            mp.seekTo(seekBar.getProgress());
                                        } else {
                                            mp.seekTo(seekBar.getProgress());
                                            mp.start();
                                        }
                                        // Removing before sending keeps a single once-per-second
                                        // chain instead of starting a second one, and the
                                        // countdown updates at once.
                                        progressHandler.removeMessages(99);
                                        progressHandler.sendEmptyMessage(99);
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    progressBar.setProgress(0);

                                }
                            }

                            @Override
                            public void onStartTrackingTouch(SeekBar seekBar) {
                            }

                            @Override
                            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                            }
                        });
                    } else {
                        showPlayingAnimation();
                    }

                }

            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Seek-bar items go back to position 0 and show the full length before the
                    // shared stop runs.
                    if (progressBar != null) {
                        progressHandler.removeMessages(99);
                        progressBar.setProgress(0);
                        // Formatting milliseconds as a UTC date yields minutes and seconds of
                        // elapsed time, e.g. 83000 ms gives 01:23.
                        SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String duration = formatter.format(new Date(mp.getDuration()));
                        durationView.setText(duration);

                        //变回播放
                        playIcon.setImageResource(R.drawable.tingli_play_190524);

                    }
                    stopPlayback();
                }

            });

            // A setup that throws never reaches this, so currentListener is not moved to this
            // instance by a failed start.
            currentListener = this;

        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }

    }

    /**
     * Stops on behalf of whichever instance it is called on: icon-only items get their icon reset,
     * seek-bar items only lose their progress ticks, since their icon is set by the caller or by
     * onCompletion. The shared player is stopped and released but the static reference is kept, so
     * the catch below covers stop on a player already released.
     */
    public void stopPlayback() {
        if (progressBar == null) {
            resetIcon();
        } else {
            progressHandler.removeMessages(99);
        }

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        isPlaying = false;


    }

    /**
     * Runs on the thread that built the listener. Message 99 moves this item's bar to the current
     * position, sets the text to the remaining time and reposts itself one second later; once
     * playingAudio no longer matches this item the chain ends. Message 101 cancels pending ticks.
     */
    @SuppressLint("HandlerLeak")
    private Handler progressHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:
                    if (ClickPlayAudioListener.playingAudio != null
                            && ClickPlayAudioListener.playingAudio.hashCode() == audio.hashCode()) {
                        if (progressBar != null) {
                            try {
                                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                                // Remaining time, e.g. duration 90000 and position 30000 give
                                // 60000 ms, shown as 01:00.
                                int time = mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition();
                                String duration = formatter.format(new Date(time));
                                durationView.setText(duration);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                                progressHandler.removeMessages(99);
                            }
                        }

                        progressHandler.sendEmptyMessageDelayed(99, 1000); // 1秒
                    }
                    break;

                case 101:
                    progressHandler.removeMessages(99);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Both animation resources must be AnimationDrawables for the cast to succeed.
     */
    private void showPlayingAnimation() {
        if (playIcon != null) {
            if (useAltIcon) {
                playIcon.setImageResource(R.drawable.anim_audio_play1);
                currentAnimation = (AnimationDrawable) (playIcon.getDrawable());
                currentAnimation.start();
            } else {
                playIcon.setImageResource(R.drawable.anim_audio_play);
                currentAnimation = (AnimationDrawable) (playIcon.getDrawable());
                currentAnimation.start();
            }
        }
    }

    /**
     * Shows the static play image from the chosen icon set and stops the shared animation. With no
     * icon of its own it adopts lastPlayIcon and keeps it as playIcon afterwards.
     */
    private void resetIcon() {
        if (playIcon != null) {
            if (useAltIcon) {
                playIcon.setImageResource(R.drawable.paly33);

            } else {
                playIcon.setImageResource(R.drawable.paly3);
            }

            if (currentAnimation != null) {
                currentAnimation.stop();
            }
        } else if (lastPlayIcon != null) {
            playIcon = lastPlayIcon;
            if (useAltIcon) {
                playIcon.setImageResource(R.drawable.paly33);
            } else {
                playIcon.setImageResource(R.drawable.paly3);
            }
            if (currentAnimation != null) {
                currentAnimation.stop();
            }
        }

    }

    /**
     * Static reset usable without an instance: stops the shared player, ignoring any error, and
     * resets the last constructed icon with the default image set. isPlaying and pending progress
     * ticks are left as they are.
     */
    public static void resetAllIcons() {

        try {
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {

        }

        if (lastPlayIcon != null) {
            lastPlayIcon.setImageResource(R.drawable.paly3);
            if (currentAnimation != null) {
                currentAnimation.stop();
            }
        }
    }

    /**
     * Items with a local path play directly; otherwise the clip is fetched from its download URL
     * first.
     */
    @Override
    public void onClick(View v) {
        if (audio.getPath() != null && !TextUtils.isEmpty(audio.getPath())) {
            togglePlayback();// 直接播放
        } else {
            downloadAndPlay(audio.getDownLoadUrl());
        }

    }

    /**
     * Same dispatch as onClick, for starting playback from code.
     */
    public void playAudio() {
        if (audio.getPath() != null && !TextUtils.isEmpty(audio.getPath())) {
            togglePlayback();// 直接播放
        } else {
            downloadAndPlay(audio.getDownLoadUrl());
        }
    }

    /**
     * Playing, seek bar, same item: pause and keep the position. Playing, seek bar, other item:
     * stop the current listener, then start this one. Playing, no seek bar: stop the current
     * listener, and if it was this item just clear playingAudio, giving a stop toggle. Not
     * playing, seek bar, same item: resume if the position is non-zero, otherwise return. Every
     * other case starts this clip afresh.
     */
    private void togglePlayback() {
        if (isPlaying) {
            if (progressBar != null) {
                // Items count as the same when their AudioData hashCode values are equal.
                if (ClickPlayAudioListener.playingAudio != null
                        && ClickPlayAudioListener.playingAudio.hashCode() == audio.hashCode()) {
                    isPlaying = false;
                    mediaPlayer.pause();
                    progressHandler.removeMessages(99);
                    playIcon.setImageResource(R.drawable.tingli_play_190524);
                    return;
                } else {
                    currentListener.stopPlayback();
                }
            } else {
                currentListener.stopPlayback();
                if (ClickPlayAudioListener.playingAudio != null
                        && ClickPlayAudioListener.playingAudio.hashCode() == audio.hashCode()) {
                    ClickPlayAudioListener.playingAudio = null;
                    return;
                }
            }

        } else {
            if (ClickPlayAudioListener.playingAudio != null
                    && ClickPlayAudioListener.playingAudio.hashCode() == audio.hashCode() && progressBar != null) {
                try {
                    // After completion the shared player has been released, so this call throws
                    // and the catch lets control fall through to a fresh start of the same item.
                    if (mediaPlayer != null && mediaPlayer.getCurrentPosition() != 0) {
                        isPlaying = true;
                        mediaPlayer.start();
                        playIcon.setImageResource(R.drawable.tingli_stop_190524);
                        progressHandler.sendEmptyMessage(99);
                    }
                    return;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }

        if (!isRecording && !isEvaluating) {

            String path = audio.getPath();
            currentPath = path;

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // The speaker or headset choice is passed to playFile as use3.
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                playFile(path, false);
            } else {
                playFile(path, true);
            }
        }
    }

    //desc:如果录音文件为空，从服务器地址下载文件，播放
    private void downloadAndPlay(String downLoadUrl) {

        // URLs without a slash are ignored, since the slash position builds the file name.
        if (downLoadUrl == null || downLoadUrl.lastIndexOf("/") == -1) {
            return;
        }
        // Both branches make the same request: the file goes to FileUtil.mSDPath plus
        // /ielts/voice/, named by the URL's last segment with its leading slash, plus .mp3; e.g. a
        // URL ending /b.mp3 gives the name /b.mp3.mp3.
        if (downLoadUrl.indexOf(".mp3") != -1) {
            OkGo.<File>get(downLoadUrl)
                    .execute(new FileCallback(FileUtil.mSDPath + "/ielts/voice/",
                            downLoadUrl.substring(downLoadUrl.lastIndexOf("/"), downLoadUrl.length()) + ".mp3") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // A separate player reads the downloaded file only to measure its
                            // length and is released in finally.
                            MediaPlayer mMediaPlayer = new MediaPlayer();
                            try {
                                mMediaPlayer.setDataSource(response.body().getPath());
                                mMediaPlayer.prepare();
                                // AudioData gets whole seconds, e.g. 83450 ms becomes 83.
                                AudioData temp = new AudioData(response.body().getPath(), (mMediaPlayer.getDuration() / 1000));
                                // A clip with a voice id but no stored duration has its length
                                // sent to the server in milliseconds.
                                if (audio.getAudioDuration() == 0 && audio.getVoiceId() != 0) {
                                    reportDuration(audio.getVoiceId(), mMediaPlayer.getDuration());
                                }
                                // The downloaded copy has a local path, so later clicks on this
                                // item take the direct-play branch.
                                audio = temp;
                                // Seek-bar items get their text from progress ticks instead.
                                if (durationView != null && progressBar == null) {
                                    durationView.setText(temp.getAudioLengthStr());
                                }
                                togglePlayback();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mMediaPlayer.release();
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        } else {
            // Same handling as the branch above.
            OkGo.<File>get(downLoadUrl)
                    .execute(new FileCallback(FileUtil.mSDPath + "/ielts/voice/",
                            downLoadUrl.substring(downLoadUrl.lastIndexOf("/"), downLoadUrl.length()) + ".mp3") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            MediaPlayer mMediaPlayer = new MediaPlayer();
                            try {
                                mMediaPlayer.setDataSource(response.body().getPath());
                                mMediaPlayer.prepare();
                                AudioData temp = new AudioData(response.body().getPath(), (mMediaPlayer.getDuration() / 1000));
                                if (audio.getAudioDuration() == 0 && audio.getVoiceId() != 0) {
                                    reportDuration(audio.getVoiceId(), mMediaPlayer.getDuration());
                                }
                                audio = temp;
                                if (durationView != null && progressBar == null) {
                                    durationView.setText(temp.getAudioLengthStr());
                                }
                                togglePlayback();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mMediaPlayer.release();
                            }
                        }

                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }
                    });
        }
    }

    /**
     * Posts to experiencePrefixUrl followed by the duration and the voice id as path segments,
     * e.g. 83450/12; the response body is just logged.
     */
    private void reportDuration(int voiceId, long duration) {
        OkGo.<String>post(HttpUrl.experiencePrefixUrl + duration + "/" + voiceId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtil.printJson(logTag,response.body(),"");
            }
        });
    }
}
