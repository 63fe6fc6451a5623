/*
 * Regex helper class with no members; its private constructor throws, so it cannot be
 * instantiated.
 */
package com.client.ytkorean.library_base.utils;

/**
 * 常用正则相关工具类
 */
public final class RegexUtils {

    private RegexUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }



}
