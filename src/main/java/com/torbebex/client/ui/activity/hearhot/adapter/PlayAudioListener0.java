/*
 * Plays an audio clip when a list item's play button is tapped, using one static MediaPlayer and
 * static flags shared by every instance. A click first posts a message to the owning activity's or
 * fragment's handler. It then plays the local file through playCurrent, or, when there is no local
 * path, downloads the file with OkGo, measures its length and then calls playCurrent. playCurrent
 * stops whatever the previous playing listener started and treats a tap on that same clip as a
 * stop. While a clip plays, the button shows a frame animation; stopPlaying puts the still icon
 * back.
 */
package com.torbebex.client.ui.activity.hearhot.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class PlayAudioListener0 implements View.OnClickListener {

    /**
     * The listener that last built or started playback.
     */
    public static PlayAudioListener0 currentListener;
    /**
     * The listener that last started playback on the shared player. playCurrent stops playback
     * through it before starting another clip.
     */
    private static PlayAudioListener0 playingListener;
    /**
     * Image view passed to the most recently constructed listener; resetPlayAnimation falls back
     * to it when this listener has no view of its own.
     */
    public static ImageView lastImageView;
    /**
     * Set true in the prepared callback and cleared by stopPlaying; playCurrent looks for a clip
     * to stop only while it is true.
     */
    public static boolean isPlayingAudio;
    /**
     * playCurrent returns without starting playback while this or isRecording is true.
     */
    public static boolean isRecordPlaying;
    public static boolean isRecording;
    public TextView durationText;
    public ImageView playImageView;
    /**
     * Path of the clip most recently handed to startPlayRecord by playCurrent.
     */
    public static String currentPath = "";
    private MvpBaseActivity activity;
    private MvpBaseFragment fragment;
    private Context context;
    private AudioData audioData;
    private int position;
    /**
     * Chooses the icon set: 0 uses the first animation and still image, any other value the
     * second.
     */
    private int variant = 0;
    /**
     * Single player shared by all instances; startPlayRecord replaces it, and stopPlaying stops
     * and releases it.
     */
    static MediaPlayer mediaPlayer;
    /**
     * Audio of the latest constructed or prepared listener; playCurrent clears it when a tap stops
     * the same clip.
     */
    private static AudioData currentAudio;
    /**
     * Animation started by showPlayAnimation, kept so that resetPlayAnimation can stop it.
     */
    private AnimationDrawable animationDrawable = null;

    /**
     * Every constructor also overwrites the static lastImageView, currentAudio and
     * currentListener, so the most recently bound row wins; variant stays 0 here.
     */
    public PlayAudioListener0(Context context, AudioData audioData, ImageView playImageView,
                              TextView textView, MvpBaseActivity activity, int p) {
        this.playImageView = playImageView;
        lastImageView = playImageView;
        this.audioData = audioData;
        this.context = context;
        currentAudio = audioData;
        currentListener = this;
        this.activity = activity;
        this.position = p;
        this.durationText = textView;
    }

    /**
     * Same as the activity constructor above, with type stored as the icon variant.
     */
    public PlayAudioListener0(Context context, AudioData audioData,
                              ImageView playImageView, TextView textView, MvpBaseActivity activity, int p, int type) {
        this.playImageView = playImageView;
        lastImageView = playImageView;
        this.audioData = audioData;
        this.context = context;
        currentAudio = audioData;
        currentListener = this;
        this.activity = activity;
        this.position = p;
        this.durationText = textView;
        this.variant = type;
    }

    /**
     * Fragment form: clicks post to the fragment's handler instead of an activity's.
     */
    public PlayAudioListener0(Context context, AudioData audioData,
                              ImageView playImageView, TextView textView, MvpBaseFragment fragment, int p) {
        this.playImageView = playImageView;
        lastImageView = playImageView;
        this.audioData = audioData;
        this.context = context;
        currentAudio = audioData;
        currentListener = this;
        this.fragment = fragment;
        this.position = p;
        this.durationText = textView;
    }

    public PlayAudioListener0(Context context, AudioData audioData, ImageView playImageView,
                              TextView textView, MvpBaseFragment fragment, int p, int type) {
        this.playImageView = playImageView;
        lastImageView = playImageView;
        this.audioData = audioData;
        this.context = context;
        currentAudio = audioData;
        currentListener = this;
        this.fragment = fragment;
        this.position = p;
        this.durationText = textView;
        this.variant = type;
    }

    /**
     * Builds a new shared player for the file at path and prepares it synchronously; a missing
     * file only produces a log line.
     */
    public void startPlayRecord(String path, boolean defaultEar) {
        final File file = new File(path);
        if (file.exists()) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            FileInputStream fis = null;
            try {
                mediaPlayer.reset();
                fis = new FileInputStream(file);
                // The caller may close the descriptor once this call returns, which is why the
                // stream can be closed in finally.
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {
                        // 设置播放的状态
                        isPlayingAudio = true;
                        currentAudio = audioData;
                        mp.start();
                        showPlayAnimation();
                    }
                });
                // When the clip ends, stopPlaying restores the icon, releases the player and
                // clears isPlayingAudio.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp) {
                        stopPlaying();
                    }
                });
                // Storing this instance as playingListener lets the next playCurrent on any
                // listener stop this clip.
                currentListener = this;
                playingListener = this;
            } catch (Exception e) {
                Log.e("PlayAudioListener", "startPlayRecord", e);
                // On failure the fresh player is released and playingListener keeps pointing at
                // the earlier listener, because the assignments above are skipped.
                mediaPlayer.release();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }
        } else {
            Log.i("PlayAudioListener", "startPlayRecord: 要播放的录音不存在");
        }
    }

    /**
     * Restores the icon first, then stops and releases the shared player. An IllegalStateException
     * from isPlaying or stop is swallowed, so release and the flag reset still run.
     */
    public void stopPlaying() {
        resetPlayAnimation();
        try {
            if (mediaPlayer != null) {
                // 停止播放音乐
                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.stop();
                    }
                } catch (IllegalStateException e) {
                }
                mediaPlayer.release();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        isPlayingAudio = false;
    }

    private void showPlayAnimation() {
        if (playImageView != null) {
            // Variant 0 gets anim_audio_play0 and others anim_audio_play1; the resource must be an
            // animation list or the cast fails.
            if (variant == 0) {
                playImageView.setImageResource(R.drawable.anim_audio_play0);
                animationDrawable = (AnimationDrawable) playImageView.getDrawable();
                animationDrawable.start();
            } else {
                playImageView.setImageResource(R.drawable.anim_audio_play1);
                animationDrawable = (AnimationDrawable) playImageView.getDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * Restores the still icon for the variant and stops the running animation.
     */
    private void resetPlayAnimation() {
        if (playImageView != null) {
            if (variant == 0) {
                playImageView.setImageResource(R.drawable.paly3_190514);
            } else {
                playImageView.setImageResource(R.drawable.paly33);
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        } else if (lastImageView != null) {
            playImageView = lastImageView;
            if (variant == 0) {
                playImageView.setImageResource(R.drawable.paly3_190514);
            } else {
                playImageView.setImageResource(R.drawable.paly33);
            }
            if (animationDrawable != null) {
                animationDrawable.stop();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Prefers the activity's handler; message 1645 carries the row position in both arg1 and
        // arg2.
        if (activity != null) {
            Message.obtain(activity.handler, 1645, position, position).sendToTarget();
        } else {
            Message.obtain(fragment.handler, 1645, position, position).sendToTarget();
        }
        // A clip with a local path plays directly; otherwise it is downloaded first and played
        // from onSuccess.
        if (audioData.getPath() != null && !TextUtils.isEmpty(audioData.getPath())) {
            playCurrent();
        } else {
            downloadAndPlay(audioData.getDownLoadUrl());
        }
    }

    /**
     * Downloads this clip's URL even if a local path is already set.
     */
    public void downloadAndPlayCurrent() {
        downloadAndPlay(audioData.getDownLoadUrl());
    }

    /**
     * Downloads and plays url; the clip's own download URL is only logged.
     */
    public void startPlayAudio(String url) {
        Log.i("PlayAudioListener", "startPlayAudio: " + audioData.getDownLoadUrl());
        Log.i("PlayAudioListener", "startPlayAudio: " + url);
        downloadAndPlay(url);
    }

    /**
     * Stops the previous clip first. Matching hash codes mean the same audio, so the method
     * returns without restarting. For example, tapping row A twice plays A and then stops it,
     * while tapping B during A stops A and starts B.
     */
    public void playCurrent() {
        if (isPlayingAudio && playingListener != null) {
            PlayAudioListener0 playing = playingListener;
            playing.stopPlaying();
            if (playing.audioData != null && playing.audioData.hashCode()
                    == audioData.hashCode()) {
                currentAudio = null;
                return;
            }
        }
        // These checks come after the stop, so a tap during recording or record playback still
        // silences the current clip but starts nothing.
        if (isRecordPlaying) {
            return;
        }

        if (isRecording) {
            return;
        }
        String path = audioData.getPath();
        currentPath = path;

        // Bluetooth A2DP or a wired headset passes false as the second argument; otherwise true is
        // passed.
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean bluetoothA2dpOn = audioManager.isBluetoothA2dpOn(); //是否蓝牙外放
        boolean speakerphoneOn = audioManager.isWiredHeadsetOn(); // 是否有线耳机
        if (bluetoothA2dpOn || speakerphoneOn) {
            startPlayRecord(path, false);
        } else {
            startPlayRecord(path, true);
        }

    }

    /**
     * Returns early on a null URL or one without "/", since the file name is cut from the last
     * slash.
     */
    private void downloadAndPlay(final String url) {
        if (url == null) {
            return;
        }
        if (url.lastIndexOf("/") == -1) {
            return;
        }
        if (url.indexOf(".mp3") != -1) {
            // Saves under the voice folder, naming the file after the URL from its last slash
            // onward plus ".mp3", so "a/b/clip.mp3" becomes "/clip.mp3.mp3" and "a/b/123" becomes
            // "/123.mp3".
            OkGo.<File>get(url)
                    .execute(new FileCallback(FileUtil.mSDPath + "/ielts/voice/",
                            url.substring(url.lastIndexOf("/"), url.length()) + ".mp3") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            // A temporary player, separate from the shared one, only measures the
                            // downloaded file; it is released in finally after playCurrent
                            // returns.
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(response.body().getPath());
                                mediaPlayer.prepare();
                                // Duration in milliseconds divided by 1000 truncates to whole
                                // seconds, for example 4700 ms gives 4.
                                AudioData newAudioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                audioData = newAudioData;
                                if (durationText != null) {
                                    durationText.setText(newAudioData.getAudioLengthStr());
                                }
                                // playCurrent now uses the replaced audioData, whose path points
                                // at the downloaded file.
                                playCurrent();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mediaPlayer.release();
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
            // Same download, measurement and playback as the branch above.
            OkGo.<File>get(url)
                    .execute(new FileCallback(FileUtil.mSDPath + "/ielts/voice/",
                            url.substring(url.lastIndexOf("/"), url.length()) + ".mp3") {
                        @Override
                        public void onSuccess(Response<File> response) {
                            final MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(response.body().getPath());
                                mediaPlayer.prepare();
                                AudioData newAudioData = new AudioData(response.body().getPath(), mediaPlayer.getDuration() / 1000);
                                audioData = newAudioData;
                                if (durationText != null) {
                                    durationText.setText(newAudioData.getAudioLengthStr());
                                }
                                playCurrent();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                mediaPlayer.release();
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
}
