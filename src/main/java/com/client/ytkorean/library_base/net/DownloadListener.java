package com.client.ytkorean.library_base.net;

/**
 * What a file download reports: start, progress in percent, the saved file's path, or the error.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int currentLength);

    /**
     * The saved file's path; some screens hear it as onSuccess, so both are called.
     */
    default void onFinish(String localPath) {
    }

    default void onSuccess(String localPath) {
    }

    void onFail(String errorInfo);
}
