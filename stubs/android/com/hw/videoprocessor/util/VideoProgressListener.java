// Stand-in for hw VideoProcessor's VideoProgressListener: told the progress, 0 to 1.
package com.hw.videoprocessor.util;

public interface VideoProgressListener {
    void onProgress(float progress);
}
