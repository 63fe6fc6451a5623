package com.client.ytkorean.library_base.widgets.videoview;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * The course-center video player (JiaoZi's JzvdStd) that keeps in isPlaying whether one of its
 * videos is playing, for the screens that release the players.
 */
public class MyJzvdStd extends JzvdStd {
    public static boolean isPlaying;

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        isPlaying = true;
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        isPlaying = false;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        isPlaying = false;
    }

    @Override
    public void onStateError() {
        super.onStateError();
        isPlaying = false;
    }
}
