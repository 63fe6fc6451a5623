/*
 * Posts course reminders through one shared instance, creating the notification channel on Android
 * 8 and later and giving each notification a new id so earlier ones stay on screen.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Course reminders as system notifications.
 */
public class NotificationsUtils {
    private static final String CHANNEL_ID = "course_notify";
    private static final NotificationsUtils instance = new NotificationsUtils();
    /**
     * Pre-incremented before each notify; it lives only in memory, so ids start over when the
     * process restarts.
     */
    private int notifyId;

    public static NotificationsUtils getInstance() {
        return instance;
    }

    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void showNotify(String title, String content) {
        Context context = BaseApplication.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels are required from Android 8; creating a channel whose id already exists
            // leaves its settings as they are, so this can run on every call.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "课程提醒", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // The app's own icon serves as the small icon; auto-cancel removes the notification once
        // it is tapped.
        builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true);
        manager.notify(++notifyId, builder.build());
    }
}
