package com.client.ytkorean.library_base.net;

/**
 * What a file download reports: start, progress in percent, the saved file's path, or the error.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int currentLength);

    void onFinish(String localPath);

    void onFail(String errorInfo);
}
