/*
 * Singleton wrapper around the StarrySky player. It starts playback from urls, raw resources or a
 * SongInfo, passes pause, seek, speed and status calls through, and turns playback stage names
 * into onPlayListen callbacks. The url-based playAudio overloads follow a fixed order: stop any
 * current playback, let replaceListenKey put an empty listener under the previous url key, start
 * the new url, then register listeners under it. Apart from the singleton, mLastListenKey is the
 * only field that changes after construction.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lzx.starrysky.OnPlayProgressListener;
import com.lzx.starrysky.OnPlayerEventListener;
import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.manager.PlaybackStage;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * Wrapper over StarrySky. Each listener is registered with a key: the url, or info.getSongId() for
 * SongInfo playback.
 */
public class MyMediaPlayerUtil {

    private static MyMediaPlayerUtil mSingleton = null;
    private String TAG = "MyMediaPlayerUtil";
    /**
     * Holds the url from the last playAudio(String, ...) call and is null before the first one;
     * playAudio(Uri), the SongInfo overload and addListener never update it.
     */
    private String mLastListenKey = null;

    private MyMediaPlayerUtil() {
    }

    /**
     * Creates the instance with double-checked locking on the class, and sends setRepeatMode(200,
     * false) to the player on every call, not only the first.
     */
    public static MyMediaPlayerUtil getInstance() {
        if (mSingleton == null) {
            synchronized (MyMediaPlayerUtil.class) {
                if (mSingleton == null) {
                    mSingleton = new MyMediaPlayerUtil();
                }
            }
        }
        StarrySky.with().setRepeatMode(200, false);
        return mSingleton;
    }

    /**
     * Reads the duration metadata in milliseconds. A null path skips setDataSource, and any
     * failure, including a missing or unparseable value, is caught and ends in a return of 0.
     */
    public static long getMediaDuration(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            if (filePath != null) {
                mmr.setDataSource(filePath);
            }
            return Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (Exception e) {
            //音频文件毁坏或格式不正确
        } finally {
            // release runs in every case, so the retriever is freed whether or not parsing
            // succeeded.
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Registers a stage listener under key without starting playback. A null or empty key
     * registers nothing, and listen may be null because every branch checks it.
     */
    public void addListener(onPlayListen listen, String key) {
        if (!TextUtils.isEmpty(key)) {
            StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
                @Override
                public void onPlaybackStageChange(@NotNull PlaybackStage stage, @NotNull String errorMsg) {
                    //播放结束
                    if (stage.getStage().contains("IDLE")) {
                        if (listen != null) listen.onCompletion();
                    }
                    //播放暂停
                    else if (stage.getStage().contains("PAUSE")) {
                        if (listen != null) listen.onPause();
                    }
                    //正在准备加载资源
                    else if (stage.getStage().contains("BUFFERING")) {
                        if (listen != null) listen.onPrepare();
                    }
                    //播放开始
                    else if (stage.getStage().contains("PLAYING")) {
                        // The duration is read from the player at the moment PLAYING is reported.
                        if (listen != null) listen.onPlaying(StarrySky.with().getDuration());
                    }//发生错误了
                    else if (stage.getStage().contains("ERROR")) {
                        if (listen != null) listen.onError();
                    }
                }
            }, key);
        }
    }

    /**
     * Pauses when the player is playing; otherwise it calls replayCurrentMusic.
     */
    public void changePlayStatus() {
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().pauseMusic();
        } else {
            StarrySky.with().replayCurrentMusic();
        }
    }

    public void changePlayerSpeed(float speed) {
        StarrySky.with().onDerailleur(false, speed);
    }

    /**
     * Stops playback, empties the play list and clears the stage listeners; mLastListenKey is left
     * unchanged.
     */
    public void clearPlayer() {
        StarrySky.with().stopMusic();
        StarrySky.with().clearPlayList();
        StarrySky.with().clearPlayerEventListener();
    }

    public String getCurrentPlayUrl() {
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo != null) {
            return songInfo.getSongUrl();
        }
        return null;
    }

    /**
     * The player's position is narrowed from long to int.
     */
    public int getCurrentPositionWhenPlay() {
        return (int) StarrySky.with().getPlayingPosition();
    }

    /**
     * 获取音频总时长
     *
     * @return 音频总时长
     */
    public int getDuration() {
        return (int) StarrySky.with().getDuration();
    }

    public boolean getPlayStatus() {
        return StarrySky.with().isPlaying();
    }

    /**
     * 当前是否是暂停播放状态
     *
     * @return true(暂停) false（不是暂停）
     */
    public boolean isPaused() {
        return StarrySky.with().isPaused();
    }

    /**
     * 当前是否是正在播放状态
     *
     * @return true(正在播放) false（不是正在播放）
     */
    public boolean isPlaying() {
        return StarrySky.with().isPlaying();
    }

    /**
     * Substring test against the current song url, so a bare file name matches any stored url that
     * contains it; null or empty input returns false.
     */
    public boolean isSameAudio(String url) {
        if (TextUtils.isEmpty(url)) return false;
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo != null) {
            return songInfo.getSongUrl().contains(url);
        }
        return false;
    }

    /**
     * Same substring test, applied to the current song id.
     */
    public boolean isSameAudioId(String id) {
        if (TextUtils.isEmpty(id)) return false;
        SongInfo songInfo = StarrySky.with().getNowPlayingSongInfo();
        if (songInfo != null) {
            return songInfo.getSongId().contains(id);
        }
        return false;
    }

    public void pauseAudio() {
        StarrySky.with().pauseMusic();
    }

    public void playAudio(String url) {
        StarrySky.with().playMusicByUrl(url);
    }

    /**
     * 播放raw资源目录下的音频文件
     *
     * @param context
     * @param rawResId
     */
    public void playFromRawFile(Context context, int rawResId) {
        // Builds an android.resource uri from the package name and the numeric resource id.
        Uri audioUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + rawResId);
        // Goes through playAudio(Uri), which only starts playback and registers no listener.
        getInstance().playAudio(audioUri);
    }

    public void rePlayAudio() {
        StarrySky.log("rePlayAudio");
        StarrySky.with().replayCurrentMusic();
    }

    public void restoreAudio() {
        StarrySky.with().restoreMusic();
    }

    public void seekTo(int millis) {
        StarrySky.log("seekTo");
        StarrySky.with().seekTo(millis, false);
    }

    public void startPlay() {
        StarrySky.with().restoreMusic();//开始播放
    }

    /**
     * Stops only while playing, so a paused track is left as it is.
     */
    public void stopPlayAudio() {
        if (StarrySky.with().isPlaying()) {
            StarrySky.with().stopMusic();
        }
    }

    /**
     * Only IDLE is forwarded, and listener.onCompletion receives null instead of a MediaPlayer, so
     * implementations must not use that argument.
     */
    public void playAudio(String url, MediaPlayer.OnCompletionListener listener) {
        if (isPlaying()) {
            stopPlayAudio();
        }
        // Runs before the new listener is added, so the previous url's key gets an empty listener
        // and this url becomes mLastListenKey.
        replaceListenKey(url);

        StarrySky.with().playMusicByUrl(url);

        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(@NotNull PlaybackStage stage, String errorMsg) {
                //播放结束
                if (stage.getStage().contains("IDLE")) {
                    listener.onCompletion(null);
                }
            }

        }, url);
    }

    /**
     * Does not stop current playback, replace a key or register a listener.
     */
    public void playAudio(Uri uri) {
        StarrySky.with().playMusicByUrl(uri.toString());
    }

    /**
     * On the first call mLastListenKey is null and only the new key is stored. After that, it
     * first adds a no-op stage listener under the old key and then stores the new one.
     */
    private void replaceListenKey(String key) {
        if (mLastListenKey != null) {
            StarrySky.with().addPlayerEventListener((stage, errorMsg) -> { }, mLastListenKey);
        }
        mLastListenKey = key;
    }

    /**
     * Uses the same stage mapping as addListener, adds logging of the stage and error message, and
     * registers a progress listener; both are keyed by url.
     */
    public void playAudio(String url, onPlayListen listen) {
        if (isPlaying()) {
            stopPlayAudio();
        }
        replaceListenKey(url);
        StarrySky.with().playMusicByUrl(url);

        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(@NotNull PlaybackStage stage, String errorMsg) {
                Log.i(TAG, "onPlaybackStageChange: " + stage.getStage());
                Log.i(TAG, "onPlaybackStageChange: " + stage.getErrorMsg());
                //播放结束
                if (stage.getStage().contains("IDLE")) {
                    if (listen != null) listen.onCompletion();
                }
                //播放暂停
                else if (stage.getStage().contains("PAUSE")) {
                    if (listen != null) listen.onPause();
                }
                //正在准备加载资源
                else if (stage.getStage().contains("BUFFERING")) {
                    if (listen != null) listen.onPrepare();
                }
                //播放开始
                else if (stage.getStage().contains("PLAYING")) {
                    if (listen != null) listen.onPlaying(StarrySky.with().getDuration());
                }//发生错误了
                else if (stage.getStage().contains("ERROR")) {
                    if (listen != null) listen.onError();
                }
            }

        }, url);

        // The library reports (duration, position) while onProgress takes (position, duration), so
        // the two arguments are swapped when passed on.
        StarrySky.with().setOnPlayProgressListener(new OnPlayProgressListener() {
            @Override
            public void onPlayProgress(long duration, long position) {
                if (listen != null) listen.onProgress(position, duration);
            }
        }, url);
    }

    /**
     * Here both listeners are registered before the final p(info) call, keyed by info.getSongId().
     */
    public void playAudio(SongInfo info, onPlayListen listen) {
        // Stops current playback but skips replaceListenKey, so mLastListenKey and the listeners
        // under earlier url keys are left untouched.
        if (isPlaying()) {
            stopPlayAudio();
        }

        StarrySky.with().addPlayerEventListener(new OnPlayerEventListener() {
            @Override
            public void onPlaybackStageChange(@NotNull PlaybackStage stage, String errorMsg) {
                Log.i(TAG, "onPlaybackStageChange: " + stage.getStage());
                //播放结束
                if (stage.getStage().contains("IDLE")) {
                    if (listen != null) listen.onCompletion();
                }
                //播放暂停
                else if (stage.getStage().contains("PAUSE")) {
                    if (listen != null) listen.onPause();
                }
                //正在准备加载资源
                else if (stage.getStage().contains("BUFFERING")) {
                    if (listen != null) listen.onPrepare();
                }
                //播放开始
                else if (stage.getStage().contains("PLAYING")) {
                    if (listen != null) listen.onPlaying(StarrySky.with().getDuration());
                }//发生错误了
                else if (stage.getStage().contains("ERROR")) {
                    if (listen != null) listen.onError();
                }
            }
        }, info.getSongId());

        // The same swap of position and duration as in the url overload.
        StarrySky.with().setOnPlayProgressListener(new OnPlayProgressListener() {
            @Override
            public void onPlayProgress(long duration, long position) {
                if (listen != null) listen.onProgress(position, duration);
            }
        }, info.getSongId());


        StarrySky.with().playMusicByInfo(info);
    }

    /**
     * Receives the mapped stage and progress events; the duration and position values are passed
     * on exactly as StarrySky reports them.
     */
    public interface onPlayListen {
        void onCompletion();

        void onPause();

        void onError();

        void onPlaying(long duration);

        void onPrepare();

        void onProgress(long progress, long duration);
    }

}
