/*
 * Every call goes through prefs(), which fetches the named file from BaseApplication's context,
 * and through write() and read(), which choose the typed editor or getter by the runtime class of
 * the value or default. Writes use apply(), so a following read sees the value at once while the
 * disk write happens in the background. The privacy and refresh-time helpers are thin wrappers
 * over these same paths.
 */
package com.client.ytkorean.library_base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.client.ytkorean.library_base.base.BaseApplication;

/**
 * Key-value storage in three preference files: "data" (put/get, putData/getData), emptied at
 * logout by clear(); "data_not_clear" (putNotClear/getNotClear), kept across logouts; and
 * "data_daily", emptied by dailyClear() on the first start of each day. A value is read back by
 * the type of the default passed in.
 */
public class SharedPreferenceUtil {
    private static final String FILE = "data";
    private static final String FILE_NOT_CLEAR = "data_not_clear";
    private static final String FILE_DAILY = "data_daily";
    private static final String KEY_PRIVACY = "USERPERMISS_VERSION";
    /**
     * All the methods are static, so this single instance holds no state and getInstance only
     * hands it out.
     */
    private static final SharedPreferenceUtil instance = new SharedPreferenceUtil();

    public static SharedPreferenceUtil getInstance() {
        return instance;
    }

    /**
     * Fetched on each call, not cached; the platform returns the same SharedPreferences object for
     * a given file name.
     */
    private static SharedPreferences prefs(String file) {
        return BaseApplication.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static void write(String file, String key, Object value) {
        SharedPreferences.Editor editor = prefs(file).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its string, e.g. a Double 2.5 becomes "2.5"; a null
            // value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    private static Object read(String file, String key, Object defaultValue) {
        SharedPreferences sp = prefs(file);
        if (defaultValue instanceof Integer) {
            // The default fixes the type read, so a key written as a Long but read with the
            // Integer default 0 makes getInt throw a ClassCastException.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A String, null or other default reads a string; a key stored as an int then throws a
        // ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(String key, Object value) {
        write(FILE, key, value);
    }

    public static Object get(String key, Object defaultValue) {
        return read(FILE, key, defaultValue);
    }

    /**
     * Writes the same "data" file as put, so both pairs share one set of keys.
     */
    public static void putData(String key, Object value) {
        write(FILE, key, value);
    }

    public static Object getData(String key, Object defaultValue) {
        return read(FILE, key, defaultValue);
    }

    public static void putNotClear(String key, Object value) {
        write(FILE_NOT_CLEAR, key, value);
    }

    public static Object getNotClear(String key, Object defaultValue) {
        return read(FILE_NOT_CLEAR, key, defaultValue);
    }

    public static void clear() {
        prefs(FILE).edit().clear().apply();
    }

    /**
     * The context is ignored; the file comes from the application's context.
     */
    public static void clear(Context context) {
        clear();
    }

    public static void dailyClear() {
        prefs(FILE_DAILY).edit().clear().apply();
    }

    /**
     * The privacy consent, stored as the consent version 1 the launcher checks.
     */
    public static boolean isAgreePrivacy() {
        // Unboxes the Integer read with the default 0; any stored value other than 1 counts as not
        // agreed.
        return (int) getNotClear(KEY_PRIVACY, 0) == 1;
    }

    public static void setAgreePrivacy(boolean agree) {
        putNotClear(KEY_PRIVACY, agree ? 1 : 0);
    }

    /**
     * Notes when the course lists were last refreshed.
     */
    public static void setCourseIntervalTime() {
        // Stored as a Long of milliseconds, so it must be read back with a Long default such as
        // 0L.
        put("CourseIntervalTime", System.currentTimeMillis());
    }
}
