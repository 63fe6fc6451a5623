/*
 * Turns each connectivity-change broadcast into a NetType posted on the default EventBus. It posts
 * NONE when CommonUtil reports no available network, and otherwise the type CommonUtil.getNetType
 * derives. One lazily created instance is shared by register and unregister, so the object removed
 * is the one that was registered.
 */
package com.torbebex.client.ui.frame.netstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.torbebex.client.ui.frame.util.CommonUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 监听网络变化，并通过EventBus发送当前网络类型。
 */

public class NetStateReceiver  extends BroadcastReceiver {

    private static BroadcastReceiver instance;

    /**
     * Creates the shared receiver on first use, checking again under the class lock so that two
     * racing callers do not each create one.
     */
    private static BroadcastReceiver getInstance() {
        if (instance == null) {
            synchronized (NetStateReceiver.class) {
                if (instance == null) {
                    instance = new NetStateReceiver();
                }
            }
        }
        return instance;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The filter from register adds only this action; any other action is ignored.
        if (intent.getAction().equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            boolean isNetworkAvailable = CommonUtil.isNetworkAvailable(context);
            if (!isNetworkAvailable) {
                EventBus.getDefault().post(NetType.NONE);
            } else {
                EventBus.getDefault().post(CommonUtil.getNetType(context));
            }
        }

    }


    /**
     * Registers on the application context rather than on act itself, so the receiver is not bound
     * to the caller's lifetime.
     */
    public static void register(Context act) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        act.getApplicationContext().registerReceiver(getInstance(), intentFilter);

    }

    /**
     * Does nothing if register was never called. Unregistering a receiver that is not registered
     * throws on Android; that exception is caught and printed rather than passed on.
     */
    public static void unregister(Context act) {
        if (instance != null) {
            try {
                act.getApplicationContext().unregisterReceiver(instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
