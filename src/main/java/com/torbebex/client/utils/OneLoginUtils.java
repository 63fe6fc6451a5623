package com.torbebex.client.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.torbebex.client.eventbus.OneLoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Stand-in for the carrier one-click login SDK: there is no operator network here, so every
 * attempt reports one-click login unavailable (code 1) and the screens fall back to SMS login.
 */
public class OneLoginUtils {
    /**
     * Code of OneLoginEvent for "one-click login unavailable".
     */
    private static final int UNAVAILABLE = 1;

    public interface OneLoginListener {
        /**
         * A link of the authorisation page: 2 the user agreement, others the privacy policy.
         */
        void onCustomButtonClick(int type);
    }

    /**
     * The agreement links of the authorisation page go to the listener; without the page they
     * are never clicked.
     */
    public OneLoginUtils(Activity activity, OneLoginListener listener) {
    }

    /**
     * The presenter would receive the SDK's token; without the SDK it is not needed.
     */
    public OneLoginUtils(Activity activity, Object presenter, OneLoginListener listener) {
        this(activity, listener);
    }

    public void oneLoginInit() {
    }

    public void oneLoginPreGetToken() {
        reportUnavailable();
    }

    public void requestToken() {
        reportUnavailable();
    }

    /**
     * No authorisation page is ever opened, so there is none to close.
     */
    public void closeAuthActivity() {
    }

    private void reportUnavailable() {
        // Delivered after the caller's start-up, once its screen listens for the event
        new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new OneLoginEvent(UNAVAILABLE, null)));
    }
}
