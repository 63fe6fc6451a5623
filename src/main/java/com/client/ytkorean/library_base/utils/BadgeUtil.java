/*
 * Shows an unread count on the launcher icon in two ways. It first broadcasts the count with this
 * app's package and launcher activity name for launchers that listen for the badge intent. Then,
 * for launchers that count notifications, it posts or cancels one notification whose number is the
 * count. setBadge gives the same result as setBadgeCount.
 */
package com.client.ytkorean.library_base.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The unread count on the launcher icon: the badge broadcast most launchers read, and for launchers
 * that count notifications, one notification carrying the number (removed at 0).
 */
public class BadgeUtil {
    /**
     * A single fixed id means each call replaces the previous badge notification rather than
     * adding another.
     */
    private static final int BADGE_NOTIFICATION_ID = 0x0BAD;
    private static final String BADGE_CHANNEL_ID = "badge";

    public static void setBadgeCount(Context context, int count, int iconRes) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        // Negative counts are sent as 0, so a count of -3 broadcasts 0.
        intent.putExtra("badge_count", Math.max(count, 0));
        intent.putExtra("badge_count_package_name", context.getPackageName());
        // With no launch intent the class name is sent as an empty string, not null.
        intent.putExtra("badge_count_class_name", launcher == null ? "" : launcher.getClassName());
        context.sendBroadcast(intent);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Zero or below cancels the notification, so launchers that count notifications drop the
        // badge.
        if (count <= 0) {
            manager.cancel(BADGE_NOTIFICATION_ID);
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android O and later need a channel for each notification, and creating an existing
            // channel again does no harm. Low importance keeps the notification silent.
            manager.createNotificationChannel(new NotificationChannel(BADGE_CHANNEL_ID, "Badge",
                    NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, BADGE_CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        Notification notification = builder
                .setSmallIcon(iconRes)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setNumber(count)
                .build();
        manager.notify(BADGE_NOTIFICATION_ID, notification);
    }

    public static void setBadge(Context context, int count, int iconRes) {
        setBadgeCount(context, count, iconRes);
    }
}
