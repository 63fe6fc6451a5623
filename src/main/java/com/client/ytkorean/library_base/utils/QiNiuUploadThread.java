/*
 * Thread that uploads one file to Qiniu storage and records its public URL in the shared
 * QiNiuUtils.imageUrls list. When the list's size reaches totalCount, it posts an
 * UploadPicturesSuccessEvent carrying that list on the default EventBus. token, totalCount and
 * filePath must be set before start.
 */
package com.client.ytkorean.library_base.utils;

import com.client.ytkorean.library_base.event.UploadPicturesSuccessEvent;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

final class QiNiuUploadThread extends Thread {
    String token;
    int totalCount;
    String filePath;
    private UploadManager uploadManager;
    private SimpleDateFormat dateFormat;

    @Override
    public void run() {
        uploadManager = new UploadManager();
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The key joins "icon_", a yyyyMMddHHmmss timestamp to the second, and the full file path.
        String key = "icon_" + dateFormat.format(new Date()) + filePath;
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A URL is added in every completion callback, and the event fires only when the
                // count equals totalCount exactly; with totalCount 3, the third completion posts
                // it.
                QiNiuUtils.imageUrls.add("http://res.cdn.example/" + key);
                if (totalCount == QiNiuUtils.imageUrls.size()) {
                    EventBus.getDefault().post(new UploadPicturesSuccessEvent(QiNiuUtils.imageUrls));
                }
            }
        }, null);
    }
}
