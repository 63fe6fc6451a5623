/*
 * Singleton that records microphone audio as AAC in an ADTS stream, into files under
 * Constants.getRecordDir(). Every start method first goes through checkPermission and starts
 * recording only inside the grant callback, so recording may begin later than the call, or never.
 * A start sets mRecorder, isRecording and filePath. stopRecord or cancelRecord then stops,
 * releases and nulls the recorder, so the next start builds a new one.
 */
package com.client.ytkorean.library_base.utils;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Build;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.MyActivityManager;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyRecordUtil {
    private static MyRecordUtil mInstance;
    /**
     * Null until a start creates it, and null again after stopRecord, cancelRecord or clearRecord
     * release it.
     */
    private MediaRecorder mRecorder;
    /**
     * Set to true just before start() and back to false if start() throws; callers can also set it
     * directly through setRecording.
     */
    private boolean isRecording = false;
    /**
     * Output path of the latest start, which stopRecord returns.
     */
    private String filePath;

    public static MyRecordUtil getInstance() {
        if (mInstance == null) {
            mInstance = new MyRecordUtil();
        }
        return mInstance;
    }

    /**
     * reset puts a reused recorder back into its initial state before the source, format and
     * encoder are set, which MediaRecorder requires in that order.
     */
    private void startAACRecordInternal(String filePath, int maxDuration, MediaRecorder.OnInfoListener listener) {
        if (mRecorder == null) {
            mRecorder = new MediaRecorder();
        }
        this.filePath = filePath;
        mRecorder.reset();


        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // maxDuration is in seconds, so 60 becomes 60000 ms; when that limit is reached, recording
        // stops and the listener receives MEDIA_RECORDER_INFO_MAX_DURATION_REACHED.
        mRecorder.setMaxDuration(maxDuration * 1000);// 最大长度

        mRecorder.setOnInfoListener(listener);
        mRecorder.setOutputFile(filePath);
        // A prepare failure is only logged. start is still attempted, and if it throws
        // IllegalStateException, isRecording goes back to false.
        try {
            mRecorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            isRecording = true;
            mRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            isRecording = false;
        }
    }

    public static String newFileName() {
        // The name is rcd_ followed by a timestamp down to milliseconds, with hh as the 12-hour
        // field, and an .aac extension.
        return Constants.getRecordDir() + "rcd_" + new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS").format(new Date()) + ".aac";
    }

    /**
     * Same naming as newFileName, with an .mp3 extension.
     */
    public static String newFileNameMp3() {
        return Constants.getRecordDir() + "rcd_" + new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss_SSS").format(new Date()) + ".mp3";
    }

    /**
     * Works like stopRecord but returns nothing; a failing stop is logged, and the recorder is
     * still released.
     */
    public void cancelRecord() {
        if (mRecorder == null) return;
        try {
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }

        isRecording = false;
        mRecorder.release();
        mRecorder = null;
    }

    /**
     * The current activity must be a BaseActivity, because it is cast for PermissionHelper. From
     * API 33 the request is RECORD_AUDIO plus READ_MEDIA_AUDIO; below that it is RECORD_AUDIO,
     * WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
     */
    public void checkPermission(permissionListener listener) {
        String storagePermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermission = Manifest.permission.READ_MEDIA_AUDIO;
        } else {
            // Android 13 以下
            storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        PermissionHelper.runOnPermissionGranted(((BaseActivity) (MyActivityManager.getInstance().getCurrentActivity())), () -> {
            if (listener != null) {
                listener.permissionStatus(true);
            }
        }, () -> {
            if (listener != null) {
                listener.permissionStatus(false);
            }
            // When permission is denied, true is stored in shared preferences under the
            // RECORD_AUDIO permission name, and a short toast is shown.
            SharedPreferenceUtil.getInstance().put(Manifest.permission.RECORD_AUDIO, true);
            ToastUtil.showToastShort(MyActivityManager.getInstance().getCurrentActivity(), "相关权限被拒绝，该功能无法正常使用");
        }, Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{Manifest.permission.RECORD_AUDIO, storagePermission}
                : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, storagePermission});
    }

    /**
     * Releases the recorder without stopping it and leaves isRecording unchanged.
     */
    public void clearRecord() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setRecording(boolean recording) {
        isRecording = recording;
    }

    public void startAACRecord(int maxDuration, MediaRecorder.OnInfoListener onInfoListener) {
        startAACRecord(maxDuration, newFileName(), onInfoListener);
    }

    /**
     * Records to a new newFileName path with no duration limit and no info listener; a prepare
     * failure is shown as a toast instead of being logged.
     */
    public void startRecord() {
        checkPermission(aBoolean -> {
            if (aBoolean) {
                if (mRecorder == null) mRecorder = new MediaRecorder();
                mRecorder.reset();
                mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                this.filePath = MyRecordUtil.newFileName();
                mRecorder.setOutputFile(this.filePath);
                try {
                    mRecorder.prepare();
                } catch (IOException e) {
                    ToastUtil.showToastShort(MyActivityManager.getInstance().getCurrentActivity(), e.getLocalizedMessage());
                }
                try {
                    isRecording = true;
                    mRecorder.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    isRecording = false;
                }

            }
        });

    }

    /**
     * Returns the recorded path, or "" when there is no recorder. If stop() fails, the recorder
     * is still released below and the path is still returned.
     */
    public String stopRecord() {
        if (mRecorder == null) {
            return "";
        }
        try {
            mRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
        isRecording = false;
        mRecorder.release();
        mRecorder = null;
        return this.filePath;
    }

    /**
     * filePath is used as given; the two-argument overload passes a fresh newFileName() path.
     */
    public void startAACRecord(int maxDuration, String filePath, MediaRecorder.OnInfoListener onInfoListener) {
        // startAACRecordInternal runs only if the permission was granted.
        checkPermission(aBoolean -> {
            if (aBoolean) startAACRecordInternal(filePath, maxDuration, onInfoListener);
        });
    }

    public interface permissionListener {
        void permissionStatus(boolean result);
    }

}
