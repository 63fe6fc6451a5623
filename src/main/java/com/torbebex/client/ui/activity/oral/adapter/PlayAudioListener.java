/*
 * Click-to-play for an icon-only audio item: a click stops whatever clip the current listener
 * plays and, unless that was this item, starts this item's local file with an animated icon. State
 * about which clip is playing is static and shared, but each instance owns its MediaPlayer, so
 * stopping goes through currentListener. The audio mode is switched to communication while the
 * clip loads and restored when playback stops.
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

import java.io.File;
import java.io.FileInputStream;

public class PlayAudioListener implements View.OnClickListener {

    public static AudioData playingAudio;
    public static boolean isRecording;
    public static boolean isEvaluating;
    public static String currentPath = "";
    public static boolean isPlaying;
    private AnimationDrawable currentAnimation = null;
    public ImageView playIcon;
    private AudioData audio;
    private Context context;
    /**
     * Owned by this instance, unlike the shared static player in ClickPlayAudioListener;
     * stopPlayback releases it.
     */
    MediaPlayer mediaPlayer = null;
    /**
     * Audio mode saved before playback; MODE_INVALID marks that nothing needs restoring.
     */
    private int previousAudioMode = AudioManager.MODE_INVALID;
    public static PlayAudioListener currentListener;

    /**
     * Takes over the static current state unless a clip plays and a current listener exists.
     */
    public PlayAudioListener(Context context, AudioData audio, ImageView img) {
        super();
        playIcon = img;
        this.audio = audio;
        this.context = context;
        if (!isPlaying || currentListener == null) {
            PlayAudioListener.playingAudio = audio;
            PlayAudioListener.currentListener = this;
        }
    }

    public void playFile(String path, boolean use3) {
        if (!new File(path).exists()) return;

        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mediaPlayer = new MediaPlayer();
        // The saved mode is put back by stopPlayback, which also runs when setup fails below.
        previousAudioMode = mAudioManager.getMode();
        mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        try {
            mediaPlayer.reset();
            FileInputStream fis = new FileInputStream(new File(path));
            try {
                mediaPlayer.setDataSource(fis.getFD());
            } finally {
                fis.close();
            }
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    isPlaying = true;
                    playingAudio = audio;
                    mp.start();
                    showPlayingAnimation();
                }

            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopPlayback();
                }

            });

            currentListener = this;

        } catch (Exception e) {
            Log.e("PlayAudioListener", "playFile failed: " + path, e);
            // Failure restores the audio mode and resets the icon.
            stopPlayback();
        }

    }

    /**
     * Restoring the mode and then resetting previousAudioMode makes a second call leave the mode
     * alone.
     */
    public void stopPlayback() {
        resetIcon();

        try {
            if (mediaPlayer != null) {
                // pause and stop run only on a playing player; release runs either way.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mediaPlayer.stop();
                }
                mediaPlayer.release();

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        isPlaying = false;
        if (previousAudioMode != AudioManager.MODE_INVALID) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).setMode(previousAudioMode);
            previousAudioMode = AudioManager.MODE_INVALID;
        }

    }

    private void showPlayingAnimation() {
        playIcon.setImageResource(R.drawable.anim_audio_play);
        currentAnimation = (AnimationDrawable) (playIcon.getDrawable());
        currentAnimation.start();
    }

    private void resetIcon() {
        playIcon.setImageResource(R.drawable.paly3);
        if (currentAnimation != null) {
            currentAnimation.stop();
        }
    }

    @Override
    public void onClick(View v) {


        // A click while playing always stops the current clip; a click on the playing item ends
        // there as a stop toggle, otherwise this item starts next.
        if (isPlaying) {
            currentListener.stopPlayback();
            if (playingAudio != null && playingAudio.hashCode() == audio.hashCode()) {
                playingAudio = null;
                return;
            }
        }

        // Nothing starts while recording or evaluating; the speaker or headset choice is passed as
        // use3.
        if (!isRecording && !isEvaluating) {

            String path = audio.getPath();
            currentPath = path;

            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            Log.i("PlayAudioListener",
                    "startPlayVoice: " + audioManager.isBluetoothA2dpOn() + "|" + audioManager.isWiredHeadsetOn());
            if (audioManager.isBluetoothA2dpOn() || audioManager.isWiredHeadsetOn()) {
                playFile(path, false);
            } else {
                playFile(path, true);
            }

        }

    }

}
