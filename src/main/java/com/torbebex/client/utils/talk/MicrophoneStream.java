/*
 * Captures 16 kHz, 16-bit mono microphone audio for the speech SDK, which pulls it through read,
 * and copies every chunk into a PCM file that is turned into a WAV file when recording stops. The
 * constructor builds the AudioRecord, starts it and opens the file stream at once, so audio is
 * available from the first read. Each read passes a copy of its bytes to a single-thread executor,
 * which appends them to the file in order. stopRecord waits for that queue to drain, closes the
 * file and stops the recorder, then release merges the PCM into a WAV on a background thread and
 * gives the WAV path to the listener.
 */
package com.torbebex.client.utils.talk;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.utils.ThreadManager;
import com.microsoft.cognitiveservices.speech.audio.AudioStreamFormat;
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/**
 * The speech SDK calls read repeatedly to pull audio and calls close when it no longer needs the
 * stream.
 */
public class MicrophoneStream extends PullAudioInputStreamCallback {

    private static final String TAG = "MicrophoneStream_AudioRecorder";

    private AudioRecord recorder;
    private static final int SAMPLE_RATE = 16000;
    /**
     * This matches the AudioRecord settings in initMic: 16000 samples of 2 bytes on 1 channel,
     * which is 32000 bytes per second.
     */
    private final AudioStreamFormat format = AudioStreamFormat.getWaveFormatPCM(SAMPLE_RATE, (short) 16, (short) 1);
    /**
     * Full path of the current PCM file. createFileName sets it, and the merge task resets it to
     * null once it finishes.
     */
    private String currentFileName;
    private FileOutputStream fos;
    /**
     * With one worker, file writes happen in the same order as the reads that produced them;
     * stopRecord queues an empty task behind them to wait until they are done.
     */
    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();


    /**
     * Starts as null, which stopRecord handles like a started state; writeDataTOFile sets START on
     * each call.
     */
    private Status status;
    private int bufferSizeInBytes;

    public enum Status {
        STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_PAUSE, STATUS_STOP
    }

    private RecordStatusListener recordStatusListener;

    /**
     * Of these callbacks, this class only calls finishRecord, passing it the WAV path.
     */
    public interface RecordStatusListener {
        void didStartRecord();

        void didStopRecord();

        void finishRecord(String fileName);
    }

    public MicrophoneStream() {
        initMic();
    }

    /**
     * Builds the path as record dir + "aiTalk_" + millis + ".pcm" (for example dir "/r/" at time
     * 123 gives "/r/aiTalk_123.pcm"), deletes any file already at that path and opens a stream on
     * it.
     */
    private void createFileName() {
        String audioDir = Constants.getRecordDir();
        String currentFileName = String.format("%s%s%d%s", audioDir, "aiTalk_", System.currentTimeMillis(), ".pcm");
        try {
            this.currentFileName = currentFileName;
            File file = new File(getPcmFileAbsolutePath(this.currentFileName));
            if (file.exists()) {
                file.delete();
            }
            Log.i(TAG,"createFileName currentFileName: "+this.currentFileName);
            try {
                fos = new FileOutputStream(this.currentFileName);// 建立一个可存取字节的文件
            } catch (IllegalStateException e) {
                Log.e("AudioRecorder", e.getMessage());
                throw new IllegalStateException(e.getMessage());
            } catch (FileNotFoundException e) {
                // When the file cannot be opened, fos stays null, so writeDataTOFile drops the
                // audio while read still returns it to the SDK.
                Log.e("AudioRecorder", e.getMessage());
            }
        } catch (IllegalStateException e) {
            Log.e("AudioRecorder", e.getMessage());
            throw new IllegalStateException(e.getMessage());
        }
    }

    public void setRecordStatusListener(RecordStatusListener recordStatusListener) {
        this.recordStatusListener = recordStatusListener;
    }

    /**
     * Adds ".pcm" unless the name already ends with it, e.g. "/r/a" becomes "/r/a.pcm". Throws on
     * a null or empty name, and throws IllegalStateException when external storage is not mounted.
     */
    public static String getPcmFileAbsolutePath(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new NullPointerException("fileName isEmpty");
        }
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String filePath;
        if (isSdcardExit()) {
            if (!str.endsWith(".pcm")) {
                filePath = str + ".pcm";
            } else {
                filePath = str;
            }
        } else {
            filePath = "";
        }
        return filePath;
    }

    /**
     * Converts a PCM path to its WAV form, e.g. "/r/aiTalk_5.pcm" becomes "/r/aiTalk_5.wav"; a
     * name ending in ".wav" stays as it is.
     */
    public static String getWavFileAbsolutePath(String str) {
        if (str == null) {
            throw new NullPointerException("fileName can't be null");
        }
        if (!isSdcardExit()) {
            throw new IllegalStateException("sd card no found");
        }
        String filePath;
        if (isSdcardExit()) {
            if (str.endsWith(".pcm")) {
                // String.replace removes every ".pcm" in the path, not only the one at the end.
                str = str.replace(".pcm", "");
            }
            if (!str.endsWith(".wav")) {
                filePath = str + ".wav";
            } else {
                filePath = str;
            }
        } else {
            filePath = "";
        }
        return filePath;
    }


    /**
     * No buffer size is set, so the builder chooses its own default. Recording starts here, before
     * the first read, and then the output file is opened.
     */
    private void initMic() {
        AudioFormat audioFormat = new AudioFormat.Builder()
                .setSampleRate(SAMPLE_RATE)
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_IN_MONO)
                .build();
        recorder = new AudioRecord.Builder()
                .setAudioSource(MediaRecorder.AudioSource.VOICE_RECOGNITION)
                .setAudioFormat(audioFormat)
                .build();

        recorder.startRecording();

        createFileName();
    }


    /**
     * Returns true only for MEDIA_MOUNTED; a read-only mount is a different state, so it returns
     * false.
     */
    public static boolean isSdcardExit() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The task reads currentFileName when it runs, not when it is queued. finishRecord runs only
     * when PcmToWav reports success; any exception is printed and ignored.
     */
    private void mergePCMFilesToWAVFile(final List<String> list) {
        ThreadManager.executeOnSubThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.i(TAG, "AudioRecorder 合成wav: " + getCurrentFileName(MicrophoneStream.this));
                    if (PcmToWav.mergePCMFilesToWAVFile(list, getWavFileAbsolutePath(getCurrentFileName(MicrophoneStream.this)))) {
                        Log.d("AudioRecorder", "操作成功");
                        if (getRecordStatusListener(MicrophoneStream.this) != null) {
                            getRecordStatusListener(MicrophoneStream.this)
                                    .finishRecord(getCurrentFileName(MicrophoneStream.this).replace(".pcm", ".wav"));
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The name is reset whether or not the merge worked, so a later release finds no
                // name and skips the merge.
                setCurrentFileName(MicrophoneStream.this, null);
            }
        });
    }

    /**
     * Runs on writeExecutor, one chunk at a time, in the order read queued the chunks.
     */
    private void writeDataTOFile(byte[] buffer, long readSize) {

        status = Status.STATUS_START;
        Log.i(TAG, "writeDataTOFile: 00" );
        if (recorder != null) {
            // A zero or negative result (an error code such as -3, AudioRecord.ERROR_INVALID_OPERATION)
            // carries no audio, so nothing is written.
            if (readSize <= 0) {
                return;
            }
        }else{
            // close or release has already set the recorder to null, so this chunk is dropped and
            // the state becomes STOP.
            Log.i(TAG, "writeDataTOFile: 11" );
            status = Status.STATUS_STOP;
            return ;
        }
        // After stopRecord closes fos, the field still holds the closed stream, so any later write
        // throws IOException, which is only logged.
        if (fos != null) {
            try {
                Log.i(TAG, "writeDataTOFile: "+readSize );
                // The cast is exact because readSize came from an int read; for example, 3200
                // bytes is 100 ms of audio at 32000 bytes per second.
                fos.write(buffer, 0, (int) readSize); // 将数据写入文件
            } catch (IOException e) {
                Log.e("AudioRecorder", e.getMessage());
            }
        }
    }

    /**
     * Releases the recorder without calling stop and shuts down the executor. Writes already
     * queued still run, but later execute or submit calls throw RejectedExecutionException.
     */
    @Override
    public void close() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        writeExecutor.shutdown();
    }

    /**
     * Describes the bytes that read returns: 16 kHz, 16-bit, mono PCM.
     */
    public AudioStreamFormat getFormat() {
        return this.format;
    }

    @Override
    public int read(byte[] buffer) {
        if (recorder != null) {
            // Blocks until up to buffer.length bytes arrive. A negative error code is passed back
            // to the caller unchanged.
            long bytesRead = recorder.read(buffer, 0, buffer.length);
            Log.i(TAG, "read: " + bytesRead);
            bufferSizeInBytes = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            // Disk writes are moved off the SDK's reading thread, in order, on one thread.
            final byte[] data = buffer.clone();
            // The task gets the copy made just above, because the caller can reuse buffer as soon
            // as read returns, before the queued write has run.
            writeExecutor.execute(() -> writeDataTOFile(data, bytesRead));
            return (int) bytesRead;
        }
        // Once close or release has set the recorder to null, every call returns 0 bytes.
        return 0;
    }

    /**
     * Queues the WAV merge for the current file, then releases the recorder. If storage is not
     * mounted, the path lookup throws before the recorder is released.
     */
    public void release() {
        Log.d("AudioRecorder", "===release===");
        try {
            if (!TextUtils.isEmpty(currentFileName)) {
                List<String> pcmFileList = new ArrayList<>();
                pcmFileList.add(getPcmFileAbsolutePath(currentFileName));
                mergePCMFilesToWAVFile(pcmFileList);
            }
        } catch (IllegalStateException e) {
            throw new IllegalStateException(e.getMessage());
        }
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
        // Marks the stream as not ready, so a later stopRecord does nothing unless a write changes
        // the state again.
        status = Status.STATUS_NO_READY;
    }

    /**
     * The order matters: wait for queued writes, close the file so every byte is in it, stop the
     * recorder, then release, which merges the file into a WAV.
     */
    public void stopRecord() {
        Log.d("AudioRecorder", "===stopRecord===");
        if (status != Status.STATUS_NO_READY && status != Status.STATUS_READY) {
            try {
                // The single worker runs tasks in order, so with three writes queued, get returns
                // only after all three have written.
                writeExecutor.submit(() -> { }).get();
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and the code continues without waiting, so
                // writes still pending reach a closed stream.
                Thread.currentThread().interrupt();
            } catch (ExecutionException | RejectedExecutionException e) {
                Log.e("AudioRecorder", String.valueOf(e.getMessage()));
            }
            status = Status.STATUS_STOP;
            try {
                if (fos != null) {
                    fos.close();// 关闭写入流
                }
            } catch (IOException e) {
                Log.e("AudioRecorder", e.getMessage());
            }
            if (null != recorder) {
                try {
                    // stop throws IllegalStateException if the recorder is not initialized; the
                    // exception is printed and stopping continues.
                    recorder.stop();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
            release();
        }

    }

    /**
     * These static accessors take the instance as an argument; the merge Runnable reads and clears
     * the name and reads the listener through them.
     */
    public static String getCurrentFileName(MicrophoneStream microphoneStream) {
        return microphoneStream.currentFileName;
    }

    public static RecordStatusListener getRecordStatusListener(MicrophoneStream microphoneStream) {
        return microphoneStream.recordStatusListener;
    }

    public static void setCurrentFileName(MicrophoneStream microphoneStream, String currentFileName) {
        microphoneStream.currentFileName = currentFileName;
    }
}
