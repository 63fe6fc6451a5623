package com.torbebex.client;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The microphone behind MediaRecorder: Robolectric's recorder writes no file, so a recording that
 * stops leaves a second of 16 kHz 16-bit sound at its output path, as a device would leave what it
 * took. With {@link #silent} set the microphone gives nothing: the file is left empty.
 */
@Implements(MediaRecorder.class)
public class ShadowMicrophone extends ShadowMediaRecorder {
    public static boolean silent;

    @Implementation
    @Override
    protected void stop() {
        boolean recording = getState() == STATE_RECORDING;
        super.stop();
        if (recording && getOutputPath() != null) {
            File out = new File(getOutputPath());
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                stream.write(new byte[silent ? 0 : 32000]);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Makes AudioRecord's microphone hear a voice (a 220 Hz tone) until its source is cleared. */
    public static void voice() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            private long sample;

            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                for (int i = 0; i + 1 < sizeInBytes; i += 2, sample++) {
                    short v = (short) (8000 * Math.sin(sample * 2 * Math.PI * 220 / 16000));
                    audioData[offsetInBytes + i] = (byte) v;
                    audioData[offsetInBytes + i + 1] = (byte) (v >> 8);
                }
                return sizeInBytes;
            }
        });
    }
}
