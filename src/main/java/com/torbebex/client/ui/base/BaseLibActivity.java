/*
 * onCreate runs a fixed start-up order: no title bar, the layout from getLayoutId, readArguments
 * for intent extras, then screen metrics. Next come registration with AppManager and, unless
 * isEventBusEnabled returns false, with EventBus. After that a main-thread MyHandler is created,
 * then initData and initViews run. onDestroy undoes the EventBus registration, drops queued
 * handler messages and hides the keyboard. finish removes the activity from AppManager. The toast
 * runnables reuse one Toast per activity.
 */
package com.torbebex.client.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.torbebex.client.ui.frame.base.AppManager;
import com.torbebex.client.ui.frame.entity.DefaultEventData;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseLibActivity extends AppCompatActivity {

    public UUID instanceId = UUID.randomUUID();

    /**
     * onCreate fills these from the default display's metrics; they stay zero until then.
     */
    protected int screenWidth = 0;
    protected int screenHeight = 0;
    protected float screenDensity = 0;
    /**
     * The default readArguments reads this from the isCanBack extra; it is false when that extra
     * is absent.
     */
    protected boolean canBack = false;
    protected Toast toast;

    public MyHandler handler;

    private boolean enableBack = true;
    private boolean isLoading = false;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected abstract void initViews();

    protected void readArguments(Bundle bundle) {
        // Called only when the intent has extras. Overrides that still need canBack must call
        // super.
        canBack = bundle.getBoolean("isCanBack");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first, even
        // before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            readArguments(extras);
        }
        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenDensity = dm.density;
        screenHeight = dm.heightPixels;
        screenWidth = dm.widthPixels;

        AppManager.getInstance().addActivity(this);

        if (isEventBusEnabled()) {
            EventBus.getDefault().register(this);
        }

        // The handler is created before initData and initViews, so both can post to it.
        handler = new MyHandler(this);

        initData();
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        // Drops pending messages and callbacks so none reaches the activity after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        hideSoftInput();
    }

    @Override
    public void finish() {
        super.finish();
        // The activity leaves AppManager here rather than in onDestroy.
        AppManager.getInstance().removeActivity(this);
    }

    public static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued message does not keep a finished activity in memory.
         * Messages that arrive after it is collected are dropped.
         */
        private final WeakReference<BaseLibActivity> activityRef;

        public MyHandler(BaseLibActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseLibActivity activity = activityRef.get();
            if (activity != null) {
                activity.onHandleMessage(msg);
            }
        }
    }

    protected void onHandleMessage(Message msg) {
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Skips the call when the soft-input mode is SOFT_INPUT_STATE_HIDDEN or nothing has focus,
        // because the window token comes from the focused view.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 是否启用 EventBus,如果子类不需要使用 EventBus,则覆盖此方法,并返回false
     *
     * @return 默认启用EventBus
     */
    protected boolean isEventBusEnabled() {
        // Must return the same value each time, since both registering in onCreate and
        // unregistering in onDestroy depend on it.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void defaultEvent(DefaultEventData eventData) {

    }

    static class TextToastRunnable implements Runnable {
        String text;
        BaseLibActivity host;

        @Override
        public void run() {
            // Empty or null text shows nothing. Otherwise the single Toast is reused and its text
            // replaced, so quick calls update one toast rather than stacking several.
            if (!TextUtils.isEmpty(text)) {
                if (host.toast == null) {
                    host.toast = Toast.makeText(host, text, Toast.LENGTH_SHORT);
                }
                host.toast.setText(text);
                host.toast.show();
            }
        }
    }

    static class ResToastRunnable implements Runnable {
        int resId;
        BaseLibActivity host;

        @Override
        public void run() {
            // host must be set before run. This works like TextToastRunnable but takes a string
            // resource id and has no empty check.
            if (host.toast == null) {
                host.toast = Toast.makeText(host, resId, Toast.LENGTH_SHORT);
            }
            host.toast.setText(resId);
            host.toast.show();
        }
    }
}
