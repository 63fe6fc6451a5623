// Stand-in for the live video SDK's room client (TRTCCloud), whose audio and video run in native code that can't load here. Who is in a room is kept by the backend stand-in (trtc/room/enter and exit, at the address of the system property server.url); entering reports the room's other users as the SDK does. No picture or sound is sent or received: the publishing calls do nothing.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TRTCCloud {
    private static TRTCCloud instance;
    private static final OkHttpClient http = new OkHttpClient();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final BeautyManager beautyManager = new BeautyManager();
    private final DeviceManager deviceManager = new DeviceManager();
    /** Where each remote user's stream is drawn */
    private final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    private TRTCCloudListener listener;
    private TRTCCloudDef.TRTCParams params;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (instance == null) {
            instance = new TRTCCloud();
        }
        return instance;
    }

    public static synchronized void destroySharedInstance() {
        instance = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    /** Enters the room: onEnterRoom with the time it took, then onRemoteUserEnterRoom for each user already in it. */
    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        this.params = params;
        long start = System.currentTimeMillis();
        post("trtc/room/enter", params, data -> {
            if (listener == null) {
                return;
            }
            // Math.max keeps the reported time above zero, since the SDK reads a positive result
            // as success; an answer within the same millisecond would otherwise give 0.
            listener.onEnterRoom(Math.max(1, System.currentTimeMillis() - start));
            for (com.google.gson.JsonElement user : data.getAsJsonArray("users")) {
                listener.onRemoteUserEnterRoom(user.getAsString());
            }
        }, message -> {
            if (listener != null) {
                listener.onError(-3301, message, null);
                listener.onEnterRoom(-3301);
            }
        });
    }

    public void exitRoom() {
        if (params == null) {
            return;
        }
        TRTCCloudDef.TRTCParams left = params;
        params = null;
        remoteViews.clear();
        post("trtc/room/exit", left, data -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        }, message -> {
            if (listener != null) {
                listener.onExitRoom(0);
            }
        });
    }

    public void switchRole(int role) {
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
    }

    /**
     * Only the camera facing is kept; the view is ignored, where the SDK would draw the camera
     * preview into it.
     */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.front = frontCamera;
    }

    public void updateLocalView(TXCloudVideoView view) {
    }

    public void stopLocalPreview() {
    }

    public void startLocalAudio(int quality) {
    }

    public void stopLocalAudio() {
    }

    /**
     * No onUserVoiceVolume events follow, unlike the SDK, which reports volumes at this interval.
     */
    public void enableAudioVolumeEvaluation(int interval, boolean enableVad) {
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        updateRemoteView(userId, streamType, view);
    }

    /**
     * streamType is ignored, so each user has one view and a sub stream's view replaces the big
     * stream's, whereas the SDK keeps the two apart.
     */
    public void updateRemoteView(String userId, int streamType, TXCloudVideoView view) {
        TXCloudVideoView old = remoteViews.remove(userId);
        if (old != null) {
            old.showStream("");
        }
        if (view != null) {
            remoteViews.put(userId, view);
            view.showStream(userId);
        }
    }

    public void stopRemoteView(String userId, int streamType) {
        updateRemoteView(userId, streamType, null);
    }

    public void setRemoteRenderParams(String userId, int streamType, TRTCCloudDef.TRTCRenderParams params) {
    }

    public BeautyManager getBeautyManager() {
        return beautyManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    /** The face filters: kept levels, no picture to apply them to. */
    public static class BeautyManager {
        float beauty;
        float whiteness;
        float ruddy;

        public void setBeautyLevel(float level) {
            beauty = level;
        }

        public void setWhitenessLevel(float level) {
            whiteness = level;
        }

        public void setRuddyLevel(float level) {
            ruddy = level;
        }
    }

    /** The camera in use: front or back. */
    public static class DeviceManager {
        boolean front = true;

        public boolean isFrontCamera() {
            return front;
        }

        public void switchCamera(boolean frontCamera) {
            front = frontCamera;
        }
    }

    private interface Done {
        void run(JsonObject data);
    }

    private interface Failed {
        void run(String message);
    }

    /** Posts the room parameters to the backend stand-in; the answer is handed on on the main thread. */
    private void post(String path, TRTCCloudDef.TRTCParams params, Done done, Failed failed) {
        String server = System.getProperty("server.url");
        if (server == null) {
            main.post(() -> failed.run("no room server"));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("roomId", params.strRoomId);
        body.addProperty("userId", params.userId);
        body.addProperty("userSig", params.userSig);
        body.addProperty("role", params.role);
        Request request = new Request.Builder().url(server + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        http.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> failed.run(String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                JsonObject reply = new Gson().fromJson(response.body().string(), JsonObject.class);
                response.close();
                if ("success".equals(reply.get("msg").getAsString())) {
                    JsonObject data = reply.has("data") ? reply.getAsJsonObject("data") : new JsonObject();
                    main.post(() -> done.run(data));
                } else {
                    main.post(() -> failed.run(reply.get("msg").getAsString()));
                }
            }
        });
    }
}
