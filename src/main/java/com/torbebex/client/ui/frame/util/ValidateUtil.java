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

    /**
     * A collection is valid when it has items; any other object when it is not null.
     */
    public static boolean isValid(Collection<?> coll) {
        return isNotEmpty(coll);
    }

    public static boolean isValid(Object object) {
        return isNotNull(object);
    }

    public static boolean isValidate(Collection<?> coll) {
        return isNotEmpty(coll);
    }

    public static boolean isValidate(Object object) {
        return isNotNull(object);
    }
}
