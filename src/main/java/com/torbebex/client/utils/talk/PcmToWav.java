/*
 * Sums the byte sizes of the listed PCM pieces, builds a 44-byte WAV header for that total, then
 * copies each piece's bytes after the header in list order. The header is built from the three
 * format constants, so the pieces must already be in that format. Nothing is checked inside the
 * pieces: their raw bytes become the sample data unchanged.
 */
package com.torbebex.client.utils.talk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Joins the PCM pieces of a recording (16 kHz, 16-bit, mono, as MicrophoneStream records) into
 * one WAV file.
 */
public class PcmToWav {
    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    /**
     * Writes the pieces in order after a WAV header; false when a piece can't be read or the file
     * can't be written.
     */
    public static boolean mergePCMFilesToWAVFile(List<String> pcmPaths, String wavPath) {
        // This first pass only checks that each piece exists and sums the lengths. A missing piece
        // therefore returns false before the output file is opened or truncated. An empty list
        // gives a header-only file and true.
        long dataLength = 0;
        for (String path : pcmPaths) {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
            dataLength += file.length();
        }
        try (OutputStream out = new FileOutputStream(wavPath)) {
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            for (String path : pcmPaths) {
                // A read failure after the header has been written still returns false, but the
                // partial output file stays on disk.
                try (InputStream in = new FileInputStream(path)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static byte[] header(long dataLength) {
        // 16000 samples per second × 1 channel × 16 bits / 8 = 32000 bytes per second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS / 8;
        byte[] h = new byte[44];
        writeText(h, 0, "RIFF");
        // The RIFF size counts everything after its own first 8 bytes: the remaining 36 header
        // bytes plus the data.
        writeInt(h, 4, dataLength + 36);
        writeText(h, 8, "WAVE");
        writeText(h, 12, "fmt ");
        writeInt(h, 16, 16);
        // Format 1 means uncompressed PCM. Setting one byte is enough for these small fields,
        // because the other byte of each little-endian field is still zero in the new array.
        h[20] = 1;
        h[22] = CHANNELS;
        writeInt(h, 24, SAMPLE_RATE);
        writeInt(h, 28, byteRate);
        // Block align is 1 × 16 / 8 = 2 bytes per sample frame.
        h[32] = (byte) (CHANNELS * BITS / 8);
        h[34] = BITS;
        writeText(h, 36, "data");
        writeInt(h, 40, dataLength);
        return h;
    }

    /**
     * Exactly four characters are copied, and each char is cut to its low byte.
     */
    private static void writeText(byte[] h, int at, String text) {
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) text.charAt(i);
        }
    }

    /**
     * Little-endian, four bytes.
     */
    private static void writeInt(byte[] h, int at, long value) {
        // Byte i takes bits 8i to 8i+7, lowest first. For example 32000 (0x7D00) is written as 00
        // 7D 00 00.
        for (int i = 0; i < 4; i++) {
            h[at + i] = (byte) ((value >> (8 * i)) & 0xff);
        }
    }
}
