/*
 * Has no members, and its private constructor throws, so it cannot be instantiated.
 */
package com.client.ytkorean.library_base.utils;

public class EventBusHelper {


    private EventBusHelper() {

        throw new UnsupportedOperationException("can't be init");
    }

}
