// Stand-in for StarrySky's OnPlayProgressListener: told the duration and position while audio plays.
package com.lzx.starrysky;

public interface OnPlayProgressListener {
    void onPlayProgress(long duration, long position);
}
