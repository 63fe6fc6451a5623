/*
 * Singleton that plays an audio file while an ImageView shows a frame animation, then swaps in a
 * still image when the audio ends or is stopped. It remembers the last animated view and its still
 * image, so starting playback on another view resets the previous one. Calling it again on the
 * same view while the animation runs acts as a stop toggle. Audio goes through the shared
 * MyMediaPlayerUtil player.
 */
package com.torbebex.client.utils;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.client.ytkorean.library_base.utils.MyMediaPlayerUtil;

public class AnimUtils {
    private AnimationDrawable mAnim;
    private ImageView lastImageView;
    private static AnimUtils mSingleton;
    /**
     * Static resource id of the still image put back on lastImageView when its animation is cut
     * short.
     */
    private static int lastFinish;

    public static AnimUtils getInstance() {
        if (mSingleton == null) {
            synchronized (AnimUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new AnimUtils();
                }
            }
        }
        return mSingleton;
    }

    private AnimUtils() {

    }

    public void startPlayAnim(final ImageView imageView, int anim, String audioPath, final int finish) {
        // A running animation is stopped and its view reset first; if the same view was tapped
        // again, the audio is stopped too and nothing new starts.
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.stop();
            lastImageView.setImageResource(lastFinish);
            if (lastImageView == imageView) {
                stopPlayAnim(imageView, lastFinish);
                return;
            }
        }
        // An empty path plays nothing, though any earlier animation has already been stopped
        // above.
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }
        imageView.setImageResource(anim);
        // anim must be an animation-list drawable, or this cast throws ClassCastException; a null
        // drawable falls back to the still image.
        mAnim = (AnimationDrawable) imageView.getDrawable();
        if (mAnim != null) {
            mAnim.start();
        } else {
            imageView.setImageResource(finish);
            imageView.setVisibility(View.VISIBLE);
        }
        MyMediaPlayerUtil.getInstance().playAudio(audioPath, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayAnim(imageView, finish);
            }
        });
        // Saved last so that the next call, or stopAnim, can reset this view.
        lastFinish = finish;
        lastImageView = imageView;
    }

    private void stopPlayAnim(ImageView imageView, final int anim) {
        if (imageView != null) {
            imageView.setImageResource(anim);
            if (mAnim != null) {
                mAnim.stop();
            }
            MyMediaPlayerUtil.getInstance().stopPlayAudio();
        }
    }

    public void stopAnim() {
        if (mAnim != null) {
            if (mAnim.isRunning()) {
                mAnim.stop();
                lastImageView.setImageResource(lastFinish);
            }
        }
        MyMediaPlayerUtil.getInstance().stopPlayAudio();
    }

    /**
     * Releases the shared player and drops the view reference. lastImageView is only dereferenced
     * while mAnim is running, so nulling both together keeps later calls away from the old view.
     */
    public void clear() {
        MyMediaPlayerUtil.getInstance().clearPlayer();
        lastImageView = null;
        mAnim = null;
    }

    /**
     * Turns the view about its centre from one angle to another and leaves it there, e.g. an
     * arrow from 0 to 180 degrees when a list folds out.
     */
    public void startRotateAnimation(ImageView view, int fromDegrees, int toDegrees, int durationMillis) {
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(durationMillis);
        animation.setFillAfter(true);
        view.startAnimation(animation);
    }
}
