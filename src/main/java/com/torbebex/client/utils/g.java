package com.torbebex.client.utils;

/**
 * A call that ytTrtcPipManager's TRTCPIPManager makes before it builds the picture-in-picture
 * parameters; it takes nothing and its caller uses no result, so there is nothing for it to do.
 */
public class g {
    public static void a() {
    }
}
