/*
 * An empty public class with no fields or methods at all.
 */
package com.torbebex.client.ui.frame.util;

public class LogUtil {
}
