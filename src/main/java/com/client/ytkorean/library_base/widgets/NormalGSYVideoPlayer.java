package com.client.ytkorean.library_base.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;

import com.client.ytkorean.library_base.event.NormalGSYCompletionEvent;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.greenrobot.eventbus.EventBus;

/**
 * The course video player: a back button (hidden until a screen shows it), a full-screen button
 * that turns the screen to landscape and back, and the play position, which starts from
 * setSeekOnStart and counts the time played; the end of a video is broadcast as a
 * NormalGSYCompletionEvent.
 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public interface OnFullScreenListener {
        void onFullScreen(boolean fullScreen);
    }

    private final ImageView backButton;
    private final ImageView fullScreenButton;
    private OnFullScreenListener listener;
    private boolean fullScreen;
    private long seekOnStart;
    private long playedMillis;
    private long playingSince = -1;

    public NormalGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        backButton.setVisibility(GONE);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        backButton.setOnClickListener(v -> {
            if (fullScreen) {
                setFullScreen(false);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        fullScreenButton = new ImageView(context);
        fullScreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        fullScreenButton.setOnClickListener(v -> setFullScreen(!fullScreen));
    }

    public ImageView getBackButton() {
        return backButton;
    }

    /**
     * Hears when the player goes full screen (true) and back (false).
     */
    public void setListener(OnFullScreenListener listener) {
        this.listener = listener;
    }

    private void setFullScreen(boolean full) {
        fullScreen = full;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (listener != null) {
            listener.onFullScreen(full);
        }
    }

    /**
     * For a screen that is the player alone: no full-screen switch.
     */
    public void initFullLayout(Context context) {
        fullScreenButton.setVisibility(GONE);
    }

    /**
     * Where in the video (ms) the next start begins.
     */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    /**
     * The play position in ms.
     */
    public int getCurrentPositionWhenPlaying() {
        long running = playingSince < 0 ? 0 : SystemClock.elapsedRealtime() - playingSince;
        return (int) (seekOnStart + playedMillis + running);
    }

    @Override
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        playedMillis = 0;
        playingSince = -1;
        return super.setUp(url, cacheWithPlay, title);
    }

    @Override
    protected void setState(int state) {
        if (playingSince >= 0) {
            playedMillis += SystemClock.elapsedRealtime() - playingSince;
            playingSince = -1;
        }
        if (state == CURRENT_STATE_PLAYING) {
            playingSince = SystemClock.elapsedRealtime();
        } else if (state == CURRENT_STATE_NORMAL) {
            playedMillis = 0;
        }
        super.setState(state);
    }

    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        EventBus.getDefault().post(new NormalGSYCompletionEvent());
    }
}
