/*
 * Declares an empty utility class with no fields or methods.
 */
package com.client.ytkorean.library_base.utils;

public class OsUtil {
}
