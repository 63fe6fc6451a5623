/*
 * Encodes queued 16-bit PCM blocks to MP3 through LameUtil on its own looper thread and appends
 * the bytes to one file. A recorder hands in copies of its read buffers with addTask, and each
 * periodic AudioRecord notification encodes one queued block into the shared mp3Buffer. Sending
 * message 1 to the handler from getHandler encodes what is left in the queue, flushes the encoder,
 * closes the file and quits the looper. It then reports the end to a listener when the message
 * carries one. getHandler blocks until run has created the handler, so the thread must be started
 * before it is called.
 */
package com.rallavel.lib.lame;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class DataEncodeThread extends Thread implements AudioRecord.OnRecordPositionUpdateListener {
    private CountDownLatch latch;
    private StopHandler handler;

    private List<Task> taskQueue;
    private FileOutputStream outputStream;
    private byte[] mp3Buffer;

    /**
     * sampleCount is the most samples a task holds; LAME needs at most 1.25 bytes a sample plus
     * 7200 for them.
     */
    DataEncodeThread(File file, int sampleCount) throws FileNotFoundException {
        this.outputStream = new FileOutputStream(file);
        // One output buffer is reused for every encode and flush, so no task may hold more than
        // sampleCount samples; for example, 1000 samples give 7200 + 1250 = 8450 bytes.
        this.mp3Buffer = new byte[(int) (7200 + sampleCount * 1.25)];
        // Released once run has assigned the handler; getHandler waits on it.
        this.latch = new CountDownLatch(1);
        // The synchronized wrapper makes each add and remove atomic under the list's own lock.
        this.taskQueue = Collections.synchronizedList(new ArrayList<Task>());
    }

    @Override
    public void run() {
        // prepare must come before the handler is built so StopHandler attaches to this thread's
        // looper. The latch is counted down only after the assignment, so a waiting getHandler
        // sees the handler.
        Looper.prepare();
        handler = new StopHandler(this);
        latch.countDown();
        Looper.loop();
    }

    Handler getHandler() {
        try {
            // An interrupt here is only logged, and the handler is returned as it stands.
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return handler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
        // Do nothing
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        // Encodes at most one queued block per notification; any backlog waits for later
        // notifications or the stop message.
        processNextTask();
    }

    /**
     * Takes the oldest task first and passes the same buffer as both channel inputs. It writes
     * only a positive encoded size and returns that task's sample count, or 0 when the queue is
     * empty, which ends the stop handler's loop.
     */
    private int processNextTask() {
        if (taskQueue.size() > 0) {
            Task task = taskQueue.remove(0);
            short[] buffer = task.getSamples();
            final int readSize = task.getSampleCount();
            int encodedSize = LameUtil.encode(buffer, buffer, readSize, mp3Buffer);
            if (encodedSize > 0) {
                try {
                    outputStream.write(mp3Buffer, 0, encodedSize);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return readSize;
        } else {
            return 0;
        }
    }

    private void flushAndClose() {
        // The flush writes the encoder's remaining frames into the same buffer the encodes used.
        final int flushResult = LameUtil.flush(mp3Buffer);
        if (flushResult > 0) {
            try {
                outputStream.write(mp3Buffer, 0, flushResult);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LameUtil.close();
            }
        }
    }

    public void addTask(short[] rawData, int readSize) {
        // Task clones rawData, so the caller may reuse its read buffer right away.
        taskQueue.add(new Task(rawData, readSize));
    }

    static class StopHandler extends Handler {
        /**
         * Held weakly so the handler does not keep the thread object reachable.
         */
        WeakReference<DataEncodeThread> threadRef;

        StopHandler(DataEncodeThread encodeThread) {
            threadRef = new WeakReference<>(encodeThread);
        }

        @Override
        public void handleMessage(Message msg) {
            // 1: recording has ended
            if (msg.what == 1) {
                DataEncodeThread encodeThread = threadRef.get();
                // Encodes queued tasks until processNextTask returns 0, so samples still in the
                // queue reach the file before the flush.
                while (encodeThread.processNextTask() > 0)
                    ;
                // Pending messages are dropped so nothing runs on this looper after the flush and
                // close.
                removeCallbacksAndMessages(null);
                encodeThread.flushAndClose();
                // Ends Looper.loop in run, letting the thread finish.
                getLooper().quit();
                // msg.obj is optional; when set it must be a RecordEndBean carrying the listener,
                // duration and path.
                if (msg.obj != null) {
                    RecordEndBean endBean = (RecordEndBean) msg.obj;
                    endBean.getListener().onRecordEnd(endBean.getDuration(), endBean.getFilePath());
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Pairs a private copy of the samples with the count of valid entries; only the first
     * sampleCount are encoded.
     */
    class Task {
        private short[] samples;
        private int sampleCount;

        public Task(short[] rawData, int readSize) {
            this.samples = rawData.clone();
            this.sampleCount = readSize;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getSampleCount() {
            return sampleCount;
        }
    }
}
