package com.client.ytkorean.library_base.utils;

/**
 * 软键盘相关工具类
 */
public class SoftKeyboardUtil {

    /**
     * Throws on construction, so no instance can exist.
     */
    private SoftKeyboardUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

}
