package com.torbebex.client;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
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
}
