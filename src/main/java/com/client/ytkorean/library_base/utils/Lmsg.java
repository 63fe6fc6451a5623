/*
 * Holds a public, mutable log tag and an enabled flag.
 */
package com.client.ytkorean.library_base.utils;

public class Lmsg {
    public static String tag = "LOG";
    public static boolean enabled = true;

}
