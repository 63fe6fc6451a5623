// Stand-in for Tencent Cloud's streaming text-to-speech SDK (a cloud service, not served): its
// PCM helper.
package com.tencent.cloud.stream.tts.core.utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class PcmUtils {
    /** Writes a 44-byte WAV header and the PCM into wav, which holds pcm.length + 44 bytes. */
    public static void pcm2WavBytes(byte[] pcm, byte[] wav, int sampleRate, int channels, int bitsPerSample) {
        int blockAlign = channels * bitsPerSample / 8;
        ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt(36 + pcm.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) channels).putInt(sampleRate)
                .putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bitsPerSample)
                .put("data".getBytes()).putInt(pcm.length).put(pcm);
    }
}
