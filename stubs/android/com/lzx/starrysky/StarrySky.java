// Stand-in for StarrySky: the entry to the one audio player.
package com.lzx.starrysky;

import android.util.Log;

public class StarrySky {
    private static final PlayerControl CONTROL = new PlayerControl();

    public static PlayerControl with() {
        return CONTROL;
    }

    public static void log(String msg) {
        Log.i("StarrySky", msg);
    }
}
