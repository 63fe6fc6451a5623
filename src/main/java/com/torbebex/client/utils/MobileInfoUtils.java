package com.torbebex.client.utils;

import android.os.Build;

/**
 * The phone's maker, for the makers whose screens behave differently.
 */
public class MobileInfoUtils {

    /**
     * The maker in lower case, e.g. "vivo".
     */
    public static String getMobileType() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
    }
}
