package com.torbebex.client.utils;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.torbebex.client.entity.frequency.UploadVoiceBackData;

import java.io.File;
import java.util.Collections;

/**
 * Sends a speaking recording to the server together with the question it answers: a speaking
 * topic or a theme's topic card (with the check-in card it belongs to, if any), or a scene of the
 * speaking frames.
 */
public class UpLoadUtil {

    /**
     * A practice recording of a topic (topicId) or of a theme's topic card (themeId, topicId 0).
     */
    public static void UpLoadFile(Object tag, File file, String name, int themeId, int topicId, int duration, Activity activity) {
        postTopicRecord(tag, file, name, themeId, topicId, 0, duration, activity, null);
    }

    /**
     * A check-in recording: once the server has it, the page may finish its check-in (message
     * 1622 to its handler).
     */
    public static void UpLoadFile(Object tag, File file, String name, int themeId, int topicId, int cardId, MvpBaseActivity activity, int duration) {
        postTopicRecord(tag, file, name, themeId, topicId, cardId, duration, activity, activity);
    }

    /**
     * A recording of a speaking-frame scene; the stored recording goes back to the fragment as
     * message 201721, with the list position in arg1.
     */
    public static void UpLoadFile(Object tag, File file, String name, int expId, int typeId, int type, int position, MvpBaseFragment fragment, int cardId) {
        OkGo.<String>post(HttpUrl.saveUserRecordingUrl)
                .tag(tag)
                .isMultipart(true)
                .params("fid", expId)
                .params("frameId", typeId)
                .params("type", type)
                .params("cardId", cardId)
                .params("fileName", name)
                .addFileParams("file", Collections.singletonList(file))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        UploadVoiceBackData data = GsonUtil.fromJson(response.body(), UploadVoiceBackData.class);
                        if (data != null && "success".equals(data.getMsg()) && data.getData() != null && fragment.handler != null) {
                            Message.obtain(fragment.handler, 201721, position, 0, data.getData()).sendToTarget();
                        } else if (fragment.getActivity() != null) {
                            Toast.makeText(fragment.getActivity(), data != null ? data.getMsg() : "录音上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Recordings of topics go to the path the topic list is read from, as the newer experience
     * service posts them.
     */
    private static void postTopicRecord(Object tag, File file, String name, int themeId, int topicId, int cardId, int duration,
                                        Activity activity, MvpBaseActivity clockPage) {
        OkGo.<String>post(HttpUrl.experienceTopicListUrl)
                .tag(tag)
                .isMultipart(true)
                .params("themeId", themeId)
                .params("topicId", topicId)
                .params("cardId", cardId)
                .params("duration", duration)
                .params("fileName", name)
                .addFileParams("file", Collections.singletonList(file))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData data = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (data != null && "success".equals(data.getMsg())) {
                            if (clockPage != null && clockPage.handler != null) {
                                clockPage.handler.sendEmptyMessage(1622);
                            }
                        } else if (activity != null) {
                            Toast.makeText(activity, data != null ? data.getMsg() : "录音上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (activity != null) {
                            Toast.makeText(activity, "录音上传失败，请检查网络", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /** Told the key an uploaded file is stored under, or why the upload failed. */
    public interface keyListener {
        void getKey(String key);

        void error(String message);
    }

    /**
     * Uploads a local file (a feed video) under the given name; the listener gets the key the
     * server keeps it under, which the post then names.
     */
    public static void UpLoadVideoFile(File file, String name, keyListener listener) {
        OkGo.<String>post(HttpUrl.uploadFileUrl)
                .tag(file)
                .isMultipart(true)
                .params("fileName", name)
                .addFileParams("file", Collections.singletonList(file))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        StringData data = GsonUtil.fromJson(response.body(), StringData.class);
                        if (data != null && data.getCode() == 0 && data.getData() != null) {
                            listener.getKey(data.getData());
                        } else {
                            listener.error(data != null && data.getMsg() != null ? data.getMsg() : "上传失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        listener.error("上传失败，请检查网络");
                    }
                });
    }

    /** An answer whose data is a string. */
    static class StringData extends BaseData {
        private String data;

        String getData() {
            return data;
        }
    }
}
