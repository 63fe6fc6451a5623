/*
 * Tells whether the device has a connected active network through ConnectivityManager, and finds a
 * local IPv4 address by walking the network interfaces. isNetworkAvailable gives the same answer
 * as isNetworkConnected.
 */
package com.client.ytkorean.library_base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * The device's network state and its IPv4 address.
 */
public class NetWorkUtil {

    public static boolean isNetworkConnected(Context context) {
        // A null context, or a missing connectivity service below, counts as offline rather than
        // throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * The first non-loopback IPv4 address of the device, or "" when there is none.
     */
    public static String getIpAddress() {
        // Returns at the first match, so when several interfaces are up, the address depends on
        // the order the system lists them.
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            return "";
        }
        return "";
    }
}
