/*
 * Reads the active network from the system ConnectivityManager and reports whether it is usable
 * and what kind it is. Both public methods go through getActiveNetworkInfo, and both treat a
 * missing active network as no network.
 */
package com.torbebex.client.ui.frame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.torbebex.client.ui.frame.netstatus.NetType;

import java.util.Locale;

public class CommonUtil {
    /**
     * 检测网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info != null) {
            return info.isAvailable();
        }
        return false;
    }

    /**
     * Returns null when there is no active network, which both callers check for; the context
     * itself must be non-null.
     */
    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo();
    }

    /**
     * description 获取网络状态：wifi，wap，none
     */
    public static NetType getNetType(Context context) {
        // Starts as NONE, so any network type other than mobile or wifi also ends up as NONE.
        NetType netType = NetType.NONE;
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null) {
            return NetType.NONE;
        }
        int nType = info.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            // For mobile, the extra info decides the result. "CMNET" lowercases to "cmnet" and
            // gives CMNET, any other non-empty value gives CMWAP, and null or empty gives MOBILE.
            if (!TextUtils.isEmpty(info.getExtraInfo())) {
                if (info.getExtraInfo().toLowerCase(Locale.getDefault()).equals("cmnet")) {
                    netType = NetType.CMNET;
                } else {
                    netType = NetType.CMWAP;
                }
            } else {
                netType = NetType.MOBILE;
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NetType.WIFI;
        }

        return netType;
    }
}
