/*
 * Gets the system notification manager from the application instance and registers one
 * notification channel when constructed, so notifications can later be posted to that channel ID
 * on Android 8.0 and above. Both public fields are set once in the constructor: the manager and a
 * map of notifications keyed by integer.
 */
package com.client.ytkorean.netschool.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.netschool.R;

import java.util.HashMap;

/**
 * 通知工具类
 */

public class NotifyUtil {
    public NotificationManager notificationManager;
    public HashMap<Integer, Notification> notificationMap;

    public NotifyUtil() {
        notificationManager = (NotificationManager) BaseApplication.getInstance()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        notificationMap = new HashMap<>();

        // Must run after notificationManager is assigned, because createChannel calls it.
        createChannel();
    }

    public final void createChannel(){
        // NotificationChannel exists only from API 26, so older devices skip registration.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationChannel channel = new NotificationChannel("YtForegroundServiceQuietChannel",
                    BaseApplication.getInstance().getString(R.string.notification_channel_name),
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("GeiLi");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }
    }

}
