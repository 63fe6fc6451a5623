package com.client.ytkorean.library_base.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Process;

import com.alibaba.android.arouter.launcher.ARouter;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.net.NetWorkUtil;
import com.client.ytkorean.library_base.utils.DoubleClickUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's Application: holds the process-wide login state and settings the screens share, and
 * starts the routing and the activity tracking.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;

    /**
     * The login token, sent as the "token" header; empty when logged out.
     */
    public static String token = "";
    public static boolean isLoggedIn;
    public static boolean oneLoginStarted;

    public static boolean isDebug;
    public static IWXAPI wxApi;

    /**
     * Index into BaseHttpUrl's hosts; 2 is the production API.
     */
    public static int serverIndex = 2;
    /**
     * How many times the app has been started, this start included.
     */
    public static int launchCount;

    public static int versionCode;
    public static int newestVersionCode;
    public static int latestVersionCode;
    public static int courseType;
    public static int clickedCourseType;
    public static int courseEnterCount;
    public static int publicClassOpenCount;
    /**
     * 1 shows the trial purchase button on course pages.
     */
    public static int trialCourseMode = 0;
    public static String targetDay = "";
    public static String targetJson = "";
    public static String targetDayJson = "";
    public static String preparationTarget = "";
    public static int socialState;
    public static boolean finishOnSubmitError = false;
    public static boolean sslErrorDialogEnabled = true;
    public static boolean liveDisabled = false;
    public static boolean pageResumed;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        launchCount = (int) SharedPreferenceUtil.getNotClear("launchCount", 0) + 1;
        SharedPreferenceUtil.putNotClear("launchCount", launchCount);
        wxApi = WXAPIFactory.createWXAPI(this, null);
        ARouter.init(this);
        // MyActivityManager knows the open activities and the one on top through these callbacks.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                MyActivityManager.getInstance().addActivity(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                MyActivityManager.getInstance().setCurrentActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                MyActivityManager.getInstance().removeActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static boolean isLogin() {
        return isLoggedIn;
    }

    public static boolean isLogin(Context context) {
        return isLogin();
    }

    public static boolean isLoggedIn() {
        return isLogin();
    }

    /**
     * True when logged in; otherwise opens the login screen and returns false.
     */
    public static boolean checkLogin(Context context) {
        if (isLogin()) {
            return true;
        }
        Context from = context != null ? context : instance;
        Intent intent = new Intent().setClassName(from,
                "com.torbebex.client.ui.activity.usermanager.OneLoginActivity");
        intent.putExtra("isClear", true);
        intent.putExtra("tag", "loginMode");
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        return false;
    }

    /**
     * An operation that needs the user: logged in, or sent to the login screen.
     */
    public static boolean canOperate(Context context) {
        return checkLogin(context);
    }

    /**
     * Throttles taps: false for a second tap within half a second.
     */
    public static boolean canClick(Activity activity) {
        return activity != null && !activity.isFinishing() && DoubleClickUtils.isFastClick(500);
    }

    /**
     * Whether an activity may be started from this context.
     */
    public static boolean checkContext(Context context) {
        return context != null && !(context instanceof Activity && ((Activity) context).isFinishing());
    }

    /**
     * Whether the live room may open.
     */
    public static boolean isAppReady(Activity activity) {
        return !liveDisabled && checkContext(activity);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetWorkUtil.isNetworkConnected(context);
    }

    /**
     * Closes every activity and ends the process.
     */
    public void exitApp() {
        MyActivityManager.getInstance().finishAllActivities();
        Process.killProcess(Process.myPid());
    }
}
