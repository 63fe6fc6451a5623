package com.torbebex.client.utils;

import android.os.CountDownTimer;

/**
 * Recording and answer countdowns: ticks on the main thread every interval until the time is up.
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
