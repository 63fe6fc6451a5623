// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): makes messages, sends them to a group on the backend stand-in and reads a group's history there.
package com.tencent.imsdk.v2;

import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class V2TIMMessageManager {
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        return new V2TIMMessage(new V2TIMCustomElem(data, description, extension));
    }

    /**
     * Sends the message to the group (one-to-one messages, to a receiver, are not kept here); the
     * server's copy, with its id, sender and time, comes back to onSuccess. An image message's file
     * goes with it.
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("groupID", String.valueOf(groupID))
                .addFormDataPart("message", V2TIMManager.GSON.toJson(message));
        if (message.getImageElem() != null) {
            File file = new File(message.getImageElem().path);
            body.addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        }
        callback.onProgress(0);
        V2TIMManager.getInstance().call("im/group/send", body.build(), V2TIMMessage.class, callback);
        return null;
    }

    /** The group's last count messages, newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        RequestBody body = new okhttp3.FormBody.Builder()
                .add("groupID", String.valueOf(groupID)).add("count", String.valueOf(count)).build();
        V2TIMManager.getInstance().call("im/group/history", body, new TypeToken<List<V2TIMMessage>>() { }.getType(), callback);
    }
}
