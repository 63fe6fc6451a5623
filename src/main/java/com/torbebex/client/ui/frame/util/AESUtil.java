/*
 * Holds one package-visible static boolean, initialized, and nothing else.
 */
package com.torbebex.client.ui.frame.util;

public class AESUtil {
    static boolean initialized;
}
