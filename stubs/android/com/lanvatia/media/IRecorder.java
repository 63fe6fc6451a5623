// Stand-in for the lanvatia speech-scoring SDK's IRecorder: a microphone recorder that writes a file and hands on each buffer.
package com.lanvatia.media;

import java.io.File;

public interface IRecorder {
    void reset();

    /**
     * Returns 0 when recording started, -1 when the microphone could not be opened.
     */
    int start(File file, OnRecordListener listener);

    void stop();
}
