// Stand-in for the lanvatia speech-scoring SDK's recorder: Android's AudioRecord at 16 kHz, 16-bit mono, written as a WAV file.
package com.lanvatia.media;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.lanvatia.cube.util.constant.ErrorCode;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class AIRecorder implements IRecorder {
    public static final int SAMPLE_RATE = 16000;
    /** Bytes of 16-bit mono audio per millisecond */
    public static final int BYTES_PER_MS = SAMPLE_RATE * 2 / 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private Thread thread;

    @Override
    public void reset() {
        stop();
    }

    @Override
    public int start(final File file, final OnRecordListener listener) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), BYTES_PER_MS * 100);
        final AudioRecord audioRecord;
        final RandomAccessFile out;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                listener.onError(923010, ErrorCode.getErrorMsg(923010, 2));
                return -1;
            }
            out = new RandomAccessFile(file, "rw");
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord.startRecording();
        } catch (IOException | RuntimeException e) {
            listener.onError(923011, ErrorCode.getErrorMsg(923011, 2));
            return -1;
        }
        running = true;
        // 100 ms per read
        final byte[] buffer = new byte[BYTES_PER_MS * 100];
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                long started = System.nanoTime();
                long total = 0;
                try {
                    while (running) {
                        int n = audioRecord.read(buffer, 0, buffer.length);
                        if (n <= 0) {
                            pause(20);
                            continue;
                        }
                        out.write(buffer, 0, n);
                        total += n;
                        listener.callback(buffer, 0, n);
                        final double volume = volumeOf(buffer, n);
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onRealTimeVolume(volume);
                            }
                        });
                        // A source that answers at once is paced to real time, so the length of
                        // the recording is the time it ran.
                        long ahead = total / BYTES_PER_MS - (System.nanoTime() - started) / 1000000;
                        if (ahead > 0) {
                            pause(ahead);
                        }
                    }
                    writeWavHeader(out, total);
                    out.close();
                } catch (IOException e) {
                    listener.onError(923011, ErrorCode.getErrorMsg(923011, 2));
                } finally {
                    audioRecord.stop();
                    audioRecord.release();
                }
                listener.onRecordFileEnd();
            }
        }, "AIRecorder");
        thread.start();
        return 0;
    }

    /**
     * Ends the recording and waits until the file is complete.
     */
    @Override
    public void stop() {
        running = false;
        Thread recording = thread;
        thread = null;
        if (recording != null && recording != Thread.currentThread()) {
            try {
                recording.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Loudness of a buffer in decibels (0 for silence, about 90 at full scale).
     */
    public static double volumeOf(byte[] buffer, int length) {
        long sum = 0;
        int samples = length / 2;
        for (int i = 0; i + 1 < length; i += 2) {
            int sample = (short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8));
            sum += (long) sample * sample;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / samples);
    }

    private static void writeWavHeader(RandomAccessFile out, long dataLength) throws IOException {
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + dataLength)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataLength));
    }
}
