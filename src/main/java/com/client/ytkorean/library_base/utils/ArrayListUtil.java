package com.client.ytkorean.library_base.utils;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe checks on lists.
 */
public class ArrayListUtil {

    public static boolean isNotEmpty(Collection<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * True when position is a valid index of list.
     */
    public static boolean isUseful(List<?> list, int position) {
        return list != null && position >= 0 && position < list.size();
    }
}
