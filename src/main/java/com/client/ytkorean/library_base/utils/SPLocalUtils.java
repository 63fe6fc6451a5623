/*
 * Holds only a static map from keys to SPLocalUtils instances, which starts empty.
 */
package com.client.ytkorean.library_base.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地偏好设置工具类
 */
public final class SPLocalUtils {

    private static Map<String, SPLocalUtils> instances = new HashMap<>();

}
