/*
 * Holds app-wide static settings: the context the network checks use, the dialog button texts and
 * colour resource ids, a flag and a string array. init must run before getContext or the dialog
 * defaults are used. It stores the context, hands it to PixelUtil, fills the dialog defaults from
 * that context, and then records the flag and the array.
 */
package com.torbebex.client.ui.frame.util;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.ColorRes;

import com.torbebex.client.R;

public class ConfigurationUtil {
    @SuppressLint({"StaticFieldLeak"})
    public static Context context = null;
    private static boolean enabled;
    /**
     * Starts as an empty array, so getPermissions returns an empty array rather than null before
     * init.
     */
    private static String[] ignoredArgs = new String[0];
    public static CharSequence positiveText = null;
    public static CharSequence negativeText = null;
    public static int themeColor;
    public static int warningColor;
    public static int titleColor;

    public ConfigurationUtil() {
    }

    public static void init(Context context) {
        // The one-argument form passes false and a fresh empty array.
        init(context, false, new String[0]);
    }

    public static void init(Context contextParam, boolean debugMode, String[] ignoredSQL) {
        context = contextParam;
        PixelUtil.setContext(contextParam);
        // applyDefaults reads strings through getContext(), so it has to come after context is
        // assigned.
        applyDefaults();
        setEnabled(debugMode);
        setIgnoredArgs(ignoredSQL);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * The permissions given to init, which the permission callbacks count against.
     */
    public static String[] getPermissions() {
        // Returns the same array object last passed to init or setIgnoredArgs, not a copy.
        return ignoredArgs;
    }

    public static void setIgnoredArgs(String[] ignoredArgsParam) {
        ignoredArgs = ignoredArgsParam;
    }

    public static void setEnabled(boolean enabledParam) {
        enabled = enabledParam;
    }

    public static void applyDefaults() {
        // Uses the platform's OK and Cancel strings and the app's default colour resources; with
        // no context set, getContext() is null and this call throws.
        setDialogStyle(getContext().getString(android.R.string.ok), getContext().getString(android.R.string.cancel), R.color.default_theme_color, R.color.default_dialog_warning_color, R.color.default_title_tv_color);
    }

    public static void setDialogStyle(CharSequence positiveTextParam, CharSequence negativeTextParam, @ColorRes int themeColorParam, @ColorRes int dialogWarningColorParam, @ColorRes int titleColorParam) {
        positiveText = positiveTextParam;
        negativeText = negativeTextParam;
        themeColor = themeColorParam;
        warningColor = dialogWarningColorParam;
        titleColor = titleColorParam;
    }
}
