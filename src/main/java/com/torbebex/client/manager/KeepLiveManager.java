/*
 * Eager singleton whose three methods pair with a service's create, start-command and destroy
 * steps: make the notification channel, promote the service with a notification on that channel,
 * then drop it. On API 26 and above, onServiceCreate must run before onServiceStartCommand.
 */
package com.torbebex.client.manager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import com.torbebex.client.R;

/**
 * Keeps the process alive while KeepliveService runs: the service is held in the foreground with
 * an ongoing notification from its start until it is destroyed.
 */
public class KeepLiveManager {

    private static final String CHANNEL_ID = "keep_live";
    private static final int NOTIFICATION_ID = 1001;
    private static final KeepLiveManager INSTANCE = new KeepLiveManager();

    public static KeepLiveManager getInstance() {
        return INSTANCE;
    }

    public void onServiceCreate(Context context) {
        // Notification channels exist only from API 26; creating one again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // IMPORTANCE_MIN keeps the notification as quiet as the system allows.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        }
    }

    public void onServiceStartCommand(Service service) {
        // On API 26 and above the builder must name the channel made in onServiceCreate, or the
        // notification is not shown.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(service, CHANNEL_ID) : new Notification.Builder(service);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(service.getString(R.string.app_name))
                .setOngoing(true);
        // The same NOTIFICATION_ID is used on every start, so repeated start commands replace one
        // notification rather than adding more.
        service.startForeground(NOTIFICATION_ID, builder.build());
    }

    public void onServiceDestroy(Service service) {
        // Passing true also removes the notification.
        service.stopForeground(true);
    }
}
