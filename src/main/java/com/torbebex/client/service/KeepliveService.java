/*
 * Android service that forwards its create, start and destroy callbacks to the KeepLiveManager
 * singleton, passing itself each time. onStartCommand returns START_STICKY, so the system
 * recreates the service after killing it. Binding is refused by returning null.
 */
package com.torbebex.client.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torbebex.client.manager.KeepLiveManager;

public class KeepliveService extends Service {

    @Override
    public void onCreate() {

        super.onCreate();
        KeepLiveManager.getInstance().onServiceCreate((Context) this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        KeepLiveManager.getInstance().onServiceStartCommand(this);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        KeepLiveManager.getInstance().onServiceDestroy(this);
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
