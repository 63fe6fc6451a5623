package com.torbebex.client.ui.frame.util;

import java.util.Collection;

public class ValidateUtil {
    public ValidateUtil() {
    }

    /**
     * Null and empty collections both yield false.
     */
    public static boolean isNotEmpty(Collection<?> coll) {
        return coll != null && coll.size() > 0;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

}
