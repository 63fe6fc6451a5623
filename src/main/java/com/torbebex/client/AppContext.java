package com.torbebex.client;

import android.app.AlarmManager;
import android.os.Build;
import android.util.Log;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.AppUtils;
import com.client.ytkorean.library_base.utils.DataPreferences;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.tauth.Tencent;
import com.torbebex.client.ui.frame.netstatus.NetStateReceiver;
import com.torbebex.client.ui.frame.util.ConfigurationUtil;
import com.torbebex.client.utils.CustomUncaughtExceptionHandler;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import cn.finalteam.galleryfinal.CoreConfig;

/**
 * The app's Application. The login, debug and WeChat state and the login check come from
 * BaseApplication; this class adds the app's own services, some of which start only once the user
 * has agreed to the privacy policy.
 */
public class AppContext extends BaseApplication {

    private static final String TAG = "AppContext";

    /**
     * 1 once the launcher screen has started in this process.
     */
    public static int processType;
    /**
     * 1 once the start screen has been shown.
     */
    public static int initPageState;
    /**
     * QQ share entry; stays null while no QQ app id is configured, and sharing to QQ is skipped.
     */
    public static Tencent tencent;
    /**
     * Picker setup the photo and camera menus hand to GalleryFinal.
     */
    public static CoreConfig galleryConfigAlt;
    public static AlarmManager alarmManager;

    @Override
    public void onCreate() {
        super.onCreate();
        ConfigurationUtil.init(this);
        // Network changes reach the screens' netError subscribers as NetType events
        NetStateReceiver.register(this);
        galleryConfigAlt = new CoreConfig.Builder(this).build();
        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Agreed at an earlier start: the services the consent popup starts run from the start
        if ((int) SharedPreferenceUtil.getNotClear("USERPERMISS_VERSION", 0) == 1) {
            onPrivacyAgreed();
        }
    }

    public static AppContext getInstance() {
        return (AppContext) BaseApplication.getInstance();
    }

    /**
     * Starts what may only run after the user has agreed to the privacy policy.
     */
    public void onPrivacyAgreed() {
        initUmeng();
        initPush();
        initCrashReporting();
        addDeviceHeaders();
    }

    /**
     * Analytics, with the app key and channel of the manifest's meta-data.
     */
    public void initUmeng() {
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public void initPush() {
        PushAgent.getInstance(this).register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Log.i(TAG, "push registered: " + deviceToken);
            }

            @Override
            public void onFailure(String code, String message) {
                Log.w(TAG, "push not registered: " + code + " " + message);
            }
        });
    }

    public void initCrashReporting() {
        Thread.setDefaultUncaughtExceptionHandler(new CustomUncaughtExceptionHandler());
    }

    /**
     * Sends the device model, system version and app version with every request.
     */
    public void addDeviceHeaders() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("brand", Build.BRAND);
        headers.put("model", Build.MODEL);
        headers.put("osVersion", Build.VERSION.RELEASE);
        headers.put("appVersion", AppUtils.getVersionName());
        OkGo.getInstance().addCommonHeaders(headers);
    }

    /**
     * Sends the device's advertising id (OAID), once known, with every request.
     */
    public void addOaidHeader() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("oaid", DataPreferences.getInstance().getOaid());
        OkGo.getInstance().addCommonHeaders(headers);
    }
}
