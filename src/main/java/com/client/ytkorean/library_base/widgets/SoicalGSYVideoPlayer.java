package com.client.ytkorean.library_base.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The video player of the community feed: a portrait layout for clips taller than wide, and a tap
 * on the start icon that also tells the feed (which then opens the post).
 */
public class SoicalGSYVideoPlayer extends StandardGSYVideoPlayer {

    public interface OnClickStartIconListener {
        void onClickStartIcon();
    }

    private boolean vertical;

    public SoicalGSYVideoPlayer(Context context) {
        super(context);
    }

    public SoicalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the player as a portrait box (3:4, three fifths of the row wide) instead of the
     * layout's size.
     */
    public void initVericalLayout(Context context) {
        vertical = true;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (vertical) {
            int width = MeasureSpec.getSize(widthMeasureSpec) * 3 / 5;
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * 4 / 3, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * A tap on the start icon plays or pauses as usual, then calls listener.
     */
    public void setOnClickStartIconListener(OnClickStartIconListener listener) {
        getStartButton().setOnClickListener(v -> {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                onVideoPause();
            } else if (mCurrentState == CURRENT_STATE_PAUSE) {
                onVideoResume();
            } else {
                startPlayLogic();
            }
            listener.onClickStartIcon();
        });
    }

    /**
     * Readies the player to show its video in this list row: it starts from its cover.
     */
    public void setSurfaceToPlay() {
        if (!isInPlayingState()) {
            setState(CURRENT_STATE_NORMAL);
        }
    }
}
