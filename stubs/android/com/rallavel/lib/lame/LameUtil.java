// Plain stand-in for the SDK's LameUtil, whose LAME MP3 encoder is native code that can't load here: it writes the samples as 16-bit little-endian PCM so a recording keeps its sound.
package com.rallavel.lib.lame;

public class LameUtil {

    /** Copies the left channel into mp3buf; returns the number of bytes written. */
    public static int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3buf) {
        int count = Math.min(samples, mp3buf.length / 2);
        for (int i = 0; i < count; i++) {
            mp3buf[2 * i] = (byte) bufferLeft[i];
            mp3buf[2 * i + 1] = (byte) (bufferLeft[i] >> 8);
        }
        return count * 2;
    }

    /** Nothing is held back between calls. */
    public static int flush(byte[] mp3buf) {
        return 0;
    }

    public static void close() {
    }
}
