/*
 * Controls one recording session and reports its level and progress to a Mp3RecordListener.
 * RecordingChangeUpdater loops every 100 ms while recording is true, posting the latest volume and
 * a tick count as message 10 to uiHandler. uiHandler scales the volume to a 0-4 level and reports
 * progress once every ten ticks. stopRecording stops and releases the AudioRecord and tells
 * DataEncodeThread to finish through message 1.
 */
package com.rallavel.lib.lame;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MP3Recorder {

    /**
     * 定时获取振幅，计时
     */
    private final Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // 10: 音量和计时的更新
            if (msg.what == 10) {
                int vol = msg.arg1;
                int duration = msg.arg2;
                if (listener != null) {
                    // Worked values: 5000 / 2000 = 2; 9000 gives 4; 12000 gives 6, which is capped
                    // to 4.
                    int level = vol / SCALE_FACTOR;
                    listener.onVolumeChange(level > 4 ? 4 : level);// 音量等级 0-4
                    // arg2 counts 100 ms ticks, so every tenth tick is a whole second; tick 30
                    // reports 3.
                    if (duration % 10 == 0) {
                        listener.onRecordProgress(duration / 10, mp3File.getAbsolutePath());
                    }
                }
                return true;
            }
            return false;
        }
    });

    private static final PCMFormat PCM_FORMAT = PCMFormat.PCM_16BIT;

    int sampleCount;
    short[] buffer;
    /**
     * 自定义 最近的获取的音量
     */
    int volume;

    AudioRecord audioRecord = null;
    DataEncodeThread encodeThread;

    /**
     * volatile so the updater thread sees the false written by stopRecording and leaves its loop.
     */
    volatile boolean recording = false;

    private static Object LOCK = new Object();

    private Mp3RecordListener listener;

    private static int SCALE_FACTOR = 2000;

    private File mp3File;

    private ExecutorService executor = Executors.newCachedThreadPool();

    final class RecordingChangeUpdater implements Runnable {

        MP3Recorder recorder;

        @Override
        public void run() {
            // Counts loop passes, one per 100 ms sleep, rather than reading a clock.
            int duration=0;
            while(recorder.isRecording() ) {
                Message msg = new Message();
                msg.arg1 = recorder.volume;
                msg.arg2 = duration;
                msg.what = 10;
                recorder.uiHandler.sendMessage(msg);
                try {
                    Thread.sleep(100);
                    duration++;
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops reporting.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }
    }


    public boolean isRecording() {
        return recording;
    }


    public void setRecordListener(Mp3RecordListener listener) {
        this.listener = listener;
    }



    /**
     * 主动停止录音
     */
    public void stopRecording() {
        // Returns early when there is no AudioRecord, so a second call does nothing.
        if (audioRecord == null) return;
        // Cleared first so the updater loop ends before the recorder is released.
        recording = false;
        audioRecord.stop();
        audioRecord.release();
        audioRecord = null;
        // getHandler may block until the encode thread's looper is ready. This message carries no
        // obj, so no end callback comes from the encode thread.
        Message.obtain(encodeThread.getHandler(), 1).sendToTarget();
        if (mp3File != null && mp3File.exists()&&!mp3File.isDirectory()) {
            mp3File.delete();
        }

    }

}
