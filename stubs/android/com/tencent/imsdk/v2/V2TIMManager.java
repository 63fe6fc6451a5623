// Stand-in for the IM SDK (Tencent IM, not served; its client needs the maker's cloud): the login, profiles and messages go to the backend stand-in (im/..., at the address of the system property server.url), which checks the user's signature and keeps each group's messages. Messages of others are not pushed: a group's messages are read by its history.
package com.tencent.imsdk.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class V2TIMManager {
    private static final V2TIMManager instance = new V2TIMManager();
    private static final V2TIMMessageManager messageManager = new V2TIMMessageManager();
    private static final OkHttpClient http = new OkHttpClient();
    static final Gson GSON = new Gson();

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The logged-in user and signature, sent with each call */
    String userID;
    String userSig;

    public static V2TIMManager getInstance() {
        return instance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return messageManager;
    }

    public boolean initSDK(Context context, int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        return true;
    }

    public void unInitSDK() {
        userID = null;
        userSig = null;
    }

    /** Logs in with the signature the app's server gave the user; the server refuses one it did not give. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        RequestBody body = new okhttp3.FormBody.Builder()
                .add("userID", String.valueOf(userID)).add("userSig", String.valueOf(userSig)).build();
        call("im/login", body, null, new V2TIMValueCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                V2TIMManager.this.userID = userID;
                V2TIMManager.this.userSig = userSig;
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        });
    }

    public void logout(V2TIMCallback callback) {
        userID = null;
        userSig = null;
        main.post(callback::onSuccess);
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        RequestBody body = new okhttp3.FormBody.Builder().add("userIDs", String.join(",", userIDList)).build();
        call("im/users", body, new TypeToken<List<V2TIMUserFullInfo>>() { }.getType(), callback);
    }

    /**
     * Posts to the backend stand-in as the logged-in user; the reply's data, read as the given
     * type, or its failure goes to the callback on the main thread.
     */
    <T> void call(String path, RequestBody body, Type type, V2TIMValueCallback<T> callback) {
        String server = System.getProperty("server.url");
        if (server == null) {
            main.post(() -> callback.onError(6017, "no IM server"));
            return;
        }
        Request.Builder request = new Request.Builder().url(server + path).post(body);
        if (userID != null) {
            request.header("im-user", userID).header("im-sig", userSig);
        }
        http.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(6014, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject reply = GSON.fromJson(response.body().string(), JsonObject.class);
                response.close();
                if ("success".equals(reply.get("msg").getAsString())) {
                    JsonElement data = reply.get("data");
                    T value = type == null || data == null ? null : GSON.fromJson(data, type);
                    main.post(() -> callback.onSuccess(value));
                } else {
                    main.post(() -> callback.onError(reply.get("code").getAsInt(), reply.get("msg").getAsString()));
                }
            }
        });
    }
}
