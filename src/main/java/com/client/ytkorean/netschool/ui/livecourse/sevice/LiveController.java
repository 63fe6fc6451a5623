/*
 * Keeps one shared controller for a live class. It joins a TRTC room and an IM group under the
 * same room id, and turns their callbacks into EventBus events, chat entries and toasts for the
 * screens. The usual order is setRoomId, setRoomInfo and setSelfUser, then loginIm, whose success
 * calls enterRoom and loads recent history. Teacher commands pass through handleCustomCmd, which
 * changes the flags in roomInfo and joinBean that the can* checks read. userMap is the shared
 * member store for video, audio, hand and emoji flags. A main-thread handler drives the emoji
 * countdown and the prompt timeouts.
 */
package com.client.ytkorean.netschool.ui.livecourse.sevice;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.PermissionHelper;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.StringUtils;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.ClearChatEvent;
import com.client.ytkorean.netschool.event.ConnectionStatusEvent;
import com.client.ytkorean.netschool.event.RemoteUserEnterRoomEvent;
import com.client.ytkorean.netschool.event.RemoteUserLeaveRoomEvent;
import com.client.ytkorean.netschool.event.RemoveImMsgEvent;
import com.client.ytkorean.netschool.event.ShowReJoinDialogEvent;
import com.client.ytkorean.netschool.event.UpdateAllHandsFrameEvent;
import com.client.ytkorean.netschool.event.UpdateAudioFrameEvent;
import com.client.ytkorean.netschool.event.UpdateEmojiFrameEvent;
import com.client.ytkorean.netschool.event.UpdateHandsFrameEvent;
import com.client.ytkorean.netschool.event.UpdateRenameEvent;
import com.client.ytkorean.netschool.event.UpdateVideoFrameEvent;
import com.client.ytkorean.netschool.event.UpdateViewModeEvent;
import com.client.ytkorean.netschool.event.UpdateVolumeEvent;
import com.client.ytkorean.netschool.module.livecourse.BeautyBean;
import com.client.ytkorean.netschool.module.livecourse.CustomCmdMsgBean;
import com.client.ytkorean.netschool.module.livecourse.CustomMsgBean;
import com.client.ytkorean.netschool.module.livecourse.JoinLiveCourseBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCustomMsgBean;
import com.client.ytkorean.netschool.module.livecourse.RoomInfoBean;
import com.client.ytkorean.netschool.ui.livecourse.LiveCourseDetailActivity;
import com.client.ytkorean.netschool.ui.livecourse.LiveCourseUserListActivity;
import com.client.ytkorean.netschool.ui.livecourse.message.ChatEntity;
import com.client.ytkorean.netschool.ui.livecourse.topbar.adapter.TopAudienceListAdapter;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageReceipt;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LiveController {
    public static final String TAG = LiveController.class.getName();
    // SDKAppID of the Tencent Cloud application
    private static final int SDK_APP_ID = 0;
    /**
     * Single shared controller handed out by getInstance; destroyInstance sets it back to null, so
     * the next getInstance builds and initializes a new one.
     */
    public static LiveController instance;
    /**
     * Message code of the one-second emoji tick handled in dispatchHandlerMessage; 619 and 620 are
     * the delayed auto-close messages of the audio and video prompts.
     */
    public final int emojiTickWhat = 618;
    /**
     * Prompt asking this user to open the mic; each showOpenAudioDialog replaces it, and it is set
     * to null by the timeout message or by dismissDialogs.
     */
    public DialogCurrency openAudioDialog;
    public DialogCurrency openVideoDialog;
    public String teacherId;   //老师的id
    public String selfUserId;   //自己的userId
    public String teacherNickName;   //老师的昵称
    public String userSig;   //自己的userSig
    public String screenShareUserId;   //屏幕共享流分享人的userId
    public String roomId; // 房间号
    /**
     * Set by updateLocalPreview and cleared by stopLocalPreview; switchCamera acts only while it
     * is non-null.
     */
    public TXCloudVideoView localVideoView;   //本地的视频视图
    /**
     * Size from the teacher's last first-frame report; onFirstVideoFrame compares new frames
     * against it to detect a resolution change.
     */
    public int teacherVideoWidth;   //老师视频的宽
    public int teacherVideoHeight;  //老师视频的高
    public RoomInfoBean.DataBean roomInfo; // 房间信息
    public JoinLiveCourseBean.DataBean joinBean;  // 进入直播间的回参
    /**
     * Every member keyed by uid. getSelfUser, isSelf and all flag updates read it, so a user
     * missing from it is ignored by chat, emoji, hand and video handling.
     */
    public final HashMap<String, LiveCourseUserBean.DataBean> userMap = new HashMap<>();  // 留存的用户列表信息
    public BeautyBean beautyBean;  //美颜的bean
    /**
     * Created lazily by startEmojiTimer and dropped by resetState; the prompt timeouts are
     * scheduled only while it exists.
     */
    public MyHandler handler;
    /**
     * True only between a successful onEnterRoom and an exit or failed enter; handleRoomError acts
     * only while it is false.
     */
    public boolean inRoom;  // 进入房间的标志位
    public boolean audioPublishing;   //本地音频是否在发布（推流）
    public boolean videoPublishing;   //本地视频是否在发布（推流）
    public boolean handsUp;   //举手状态
    public boolean teacherVideoReady;  //老师的视频状态
    public boolean teacherInRoom;  //老师是否已加入房间
    public TRTCCloud trtcCloud;

    /**
     * Building the controller runs init, so toast styling and SDK setup happen once per instance.
     */
    public LiveController() {
        init();
    }

    /**
     * Creates the controller on first use, taking the lock only when no instance exists yet; a
     * call after destroyInstance builds and initializes a fresh one.
     */
    public static LiveController getInstance() {
        if (instance == null) {
            synchronized (SharedPreferenceUtil.class) {
                instance = new LiveController();
            }
        }
        return instance;
    }

    /**
     * Sets the app-wide toast layout and centre gravity, binds trtcListener to the shared TRTC
     * instance, and registers the IM message listener before initializing the IM SDK with
     * sdkListener.
     */
    public void init() {
        LogUtil.d(TAG, "onInit");
        // Toast样式
        View layout = View.inflate(BaseApplication.getInstance(), R.layout.layout_live_toast, null);
        TextView tvMsg = (TextView) layout.findViewById(R.id.mTvToast);
        ToastUtils.setView(layout, tvMsg);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);

        // sdk初始化
        trtcCloud = TRTCCloud.sharedInstance(BaseApplication.getInstance());
        trtcCloud.setListener(trtcListener);

        V2TIMSDKConfig v2TIMSDKConfig = new V2TIMSDKConfig();
        v2TIMSDKConfig.setLogLevel(4);
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
        V2TIMManager.getInstance().initSDK(BaseApplication.getInstance(), SDK_APP_ID, v2TIMSDKConfig, sdkListener);
    }

    /**
     * Receives every TRTC room callback. It tracks enter and exit state and keeps the teacher and
     * screen-share ids current. It forwards stream, volume and custom-command changes to the rest
     * of the controller.
     */
    public final TRTCCloudListener trtcListener = new TRTCCloudListener() {

        // 未在房间内时出错：登出IM、清空进房信息并提示重新加入
        public final void handleRoomError(String message) {
            // Reached for every onError code and for a failed enter. It clears the IM session and
            // join data and asks for a rejoin only when the room is not entered, so a device error
            // during class is just logged.
            if (!inRoom) {
                logoutIm();
                setTeacherId("");
                joinBean = null;
                userSig = "";
                EventBus.getDefault().post(new ShowReJoinDialogEvent(message));
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            super.onError(errCode, errMsg, extraInfo);
            LogUtil.e(TAG, "onError errCode:" + errCode + " errMsg:" + errMsg + " extraInfo:" + extraInfo);
            // Codes -2 to -8, -3307 and -100013 end the whole session through destroyLive, device
            // codes only fill the logged text, and -3301 and -3308 mark the room as not entered.
            // destroyLive's resetState also clears inRoom, so those fatal codes reach the rejoin
            // dialog in handleRoomError as well.
            String errStr = "";
            if (errCode == -2) {
                errStr = "调用 API 时，传入的参数不";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -3) {
                errStr = "API 调用被拒绝";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -4) {
                errStr = "当前 API 不支持调用";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -5) {
                errStr = "license 不合法，调用失败";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -6) {
                errStr = "请求服务器超时";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -7) {
                errStr = "服务器无法处理您的请求";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -8) {
                errStr = "断开连接";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -1301) {
                errStr = "打开摄像头失败，例如在 Windows 或 Mac 设备，摄像头的配置程序（驱动程序）异常，禁用后重新启用设备，或者重启机器，或者更新配置程序";
            } else if (errCode == -1302) {
                errStr = "打开麦克风失败，例如在 Windows 或 Mac 设备，麦克风的配置程序（驱动程序）异常，禁用后重新启用设备，或者重启机器，或者更新配置程序";
            } else if (errCode == -1314) {
                errStr = "摄像头设备未授权，通常在移动设备出现，可能是权限被用户拒绝了";
            } else if (errCode == -1315) {
                errStr = "摄像头参数设置出错（参数不支持或其它）";
            } else if (errCode == -1317) {
                errStr = "麦克风设备未授权，通常在移动设备出现，可能是权限被用户拒绝了";
            } else if (errCode == -1318) {
                errStr = "麦克风设置参数失败";
            } else if (errCode == -1320) {
                errStr = "停止麦克风失败";
            } else if (errCode == -1321) {
                errStr = "打开扬声器失败，例如在 Windows 或 Mac 设备，扬声器的配置程序（驱动程序）异常，禁用后重新启用设备，或者重启机器，或者更新配置程序";
            } else if (errCode == -3301) {
                //进房失败
                errStr = "进入房间失败";
                // Appends the SDK extra info only when the bundle exists and prints as a non-empty
                // string.
                if (extraInfo != null && !TextUtils.isEmpty(extraInfo.toString())) {
                    errStr = "进入房间失败 extraInfo:" + extraInfo;
                }
                inRoom = false;
            } else if (errCode == -3307) {
                errStr = "请求 IP 和 sig 超时，请检查网络是否正常，或网络防火墙是否放行 UDP。 可尝试访问下列 IP：162.14.22.165:8000 162.14.6.105:8000 和域名：default-query.trtc.tencent-cloud.com:8000";
                ToastUtils.showLong(errStr);
                destroyLive();
            } else if (errCode == -3308) {
                inRoom = false;
                errStr = "请求进房超时，请检查是否断网或者是否开启vpn，您也可以切换4G进行测试确认";
            } else if (errCode == -100013) {
                errStr = "服务不可用。请检查：套餐包剩余分钟数是否大于0，腾讯云账号是否欠费。您可参考 套餐包管理 进行查看与配置";
                ToastUtils.showLong(errStr);
                destroyLive();
            }
            LogUtil.e(TAG, errStr);
            // Example: -1301 while inRoom is true is only logged; the same code before entering
            // logs out of IM and posts a ShowReJoinDialogEvent carrying the camera text.
            handleRoomError(errStr);
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            LogUtil.d(TAG, "onExitRoom reason:" + reason);
            // Reason 0 follows our own exitRoom, 1 is a server kick that also shows a toast, and 2
            // a dissolved room; beyond logging, the value only picks the toast and the destroy
            // decision below.
            if (reason == 0) {
                LogUtil.d(TAG, "Exit current room by calling the 'exitRoom' api of sdk ...");
            } else if (reason == 1) {
                LogUtil.d(TAG, "Kicked out of the current room by server through the restful api...");
                ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_kick_it_out_toast));
            } else if (reason == 2) {
                LogUtil.d(TAG, "Current room is dissolved by server through the restful api...");
            }
            inRoom = false;
            logoutIm();
            // Own publishing is stopped with reason 0, so no close toast shows while leaving.
            if (isVideoPublishing()) {
                stopLocalPreview(0);
            }
            if (isAudioPublishing()) {
                stopLocalAudio(0);
            }
            // Skipping reason 0 keeps destroyLive, which itself calls exitRoom, from being
            // re-entered by the exit callback it caused.
            if (reason != 0) {
                destroyLive();
            }
        }

        @Override
        public void onEnterRoom(long result) {
            super.onEnterRoom(result);
            // A positive result is treated as success; zero or below counts as failure, and the
            // value goes into the failure text.
            if (result > 0) {
                LogUtil.d(TAG, "Enter room succeed:" + result);
                inRoom = true;
                // A self user whose bean has showRenameDialog 1 is asked for a name right after
                // joining, with the current nickname prefilled.
                if (getSelfUser().getShowRenameDialog() == 1) {
                    MyActivityManager.getInstance().getActivity(LiveCourseDetailActivity.class).showEditNameDialog(getSelfUser().getNickName());
                }
            } else {
                LogUtil.d(TAG, "Enter room failed");
                inRoom = false;
                handleRoomError(BaseApplication.getInstance().getString(R.string.live_enter_room_fail_toast, String.valueOf(result)));
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> list) {
            super.onNetworkQuality(trtcQuality, list);
            // Only the local quality is forwarded to the connection indicator; the per-remote list
            // is ignored.
            if (trtcQuality != null) {
                EventBus.getDefault().post(new ConnectionStatusEvent(trtcQuality.quality));
            }
        }

        @Override
        public void onUserVideoAvailable(String s, boolean b) {
            LogUtil.d(TAG, "onUserVideoAvailable userId:" + s + " available:" + b);
            // Tracks the teacher's camera state and the list of users whose big stream is up,
            // which onRequestCloseVideoAll walks later.
            if (isTeacher(s)) {
                teacherVideoReady = b;
            }
            if (b) {
                videoUserIds.add(s);
            } else {
                videoUserIds.remove(s);
            }
            LogUtil.d(TAG, "mVideoList:" + videoUserIds.toString());
            // The stream is pulled without a view; updateVideoView posts UpdateVideoFrameEvent so
            // a screen can attach one through updateRemoteView.
            startRemoteView(s, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, null);
            updateVideoView(s, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, b);
        }

        @Override
        public void onUserSubStreamAvailable(String s, boolean b) {
            super.onUserSubStreamAvailable(s, b);
            LogUtil.d(TAG, "onUserSubStreamAvailable userId:" + s + " available:" + b);
            // The tip text falls back to the raw uid when the sharer is not in userMap.
            LiveCourseUserBean.DataBean userBean = getUserById(s);
            String name = s;
            if (userBean != null) {
                name = userBean.getNickName();
            }
            if (b) {
                // Only one screen share is shown at a time: a new sharer replaces the previous
                // one, whose sub stream is stopped first.
                if (isScreenSharing()) {
                    // 如果正在分享，先终止分享流
                    stopRemoteView(screenShareUserId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
                }
                screenShareUserId = s;
                // 提示: XXX开始共享屏幕
                postChatEntity(R.mipmap.ic_live_compere_close_forbid_share, BaseApplication.getInstance().getString(R.string.live_host_is_sharing_screen, name), 3);
                startRemoteView(s, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, null);
            } else {
                // Clearing the id makes isScreenSharing false; a closing tip of chat type 3 is
                // posted with the matching icon.
                screenShareUserId = "";
                // 提示: XXX关闭了共享屏幕
                postChatEntity(R.mipmap.ic_live_compere_open_forbid_share, BaseApplication.getInstance().getString(R.string.live_close_sharing_screen, name), 3);
                stopRemoteView(s, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
            updateVideoView(s, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, b);
        }

        @Override
        public void onUserAudioAvailable(String s, boolean b) {
            LogUtil.d(TAG, "onUserAudioAvailable userId:" + s + " available:" + b);
            updateAudioFlag(s, b);
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> arrayList, int i) {
            super.onUserVoiceVolume(arrayList, i);
            // Only the self entry is used, to feed the mic level indicator; reports arrive every
            // 1000 ms once startLocalAudio enables volume evaluation.
            if (arrayList != null) {
                for (int j = 0; j < arrayList.size(); j++) {
                    TRTCCloudDef.TRTCVolumeInfo volumeInfo = arrayList.get(j);
                    if (isSelf(volumeInfo.userId)) {
                        EventBus.getDefault().post(new UpdateVolumeEvent(volumeInfo.volume));
                    }
                }
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamtype, int width, int height) {
            super.onFirstVideoFrame(userId, streamtype, width, height);
            // Frames without a user id are ignored.
            if (TextUtils.isEmpty(userId)) {
                return;
            }
            LogUtil.d(TAG, "onFirstVideoFrame userId:" + userId + " streamType:" + streamtype + " width:" + width + " height:" + height);
            if (streamtype == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB && isScreenShareUser(userId)) {
                if (!isScreenSharing()) {
                    LogUtil.d(TAG, "更新共享画面的宽高");
                    screenShareUserId = userId;
                    updateVideoView(userId, streamtype, true);
                }

            } else if (isTeacher(userId)) {
                // The teacher's view is reposted only on the first frame or a size change.
                // Example: 640x360 followed by 1280x720 triggers a second update, while another
                // 1280x720 frame does not.
                if (!isTeacherVideoReady() || teacherVideoWidth != width || teacherVideoHeight != height) {
                    // 老师画面宽高变化
                    LogUtil.d(TAG, "更新老师视频画面的宽高");
                    teacherVideoReady = true;
                    teacherVideoWidth = width;
                    teacherVideoHeight = height;
                    updateVideoView(userId, streamtype, true);
                }
            }
        }

        @Override
        public void onFirstAudioFrame(String userId) {
            super.onFirstAudioFrame(userId);
            LogUtil.d(TAG, "onFirstAudioFrame userId:" + userId);
        }

        @Override
        public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            super.onWarning(warningCode, warningMsg, extraInfo);
            LogUtil.e(TAG, "onWarning warningCode:" + warningCode + " warningMsg:" + warningMsg + " extraInfo:" + extraInfo);
            // Warnings are only logged; none changes controller state.
            switch (warningCode) {
                case 1103:
                    LogUtil.d(TAG, "硬编码启动出现问题，自动切换到软编码");
                    break;
                case 1104:
                    LogUtil.d(TAG, "表示编码器发生改变，可以通过 onWarning 函数的扩展信息中的 type 字段来获取当前的编码格式。 其中 1 代表 265 编码，0 代表 264 编码。注意 Windows 端不支持此错误码的扩展信息。");
                    break;
                case 2008:
                    LogUtil.d(TAG, "表示解码器发生改变，可以通过 onWarning 函数的扩展信息中的 type 字段来获取当前的解码格式。 其中 1 代表 265 解码，0 代表 264 解码。注意 Windows 端不支持此错误码的扩展信息。");
                    break;
                case 2106:
                    LogUtil.d(TAG, "硬解启动失败，采用软解码");
                    break;
                case 6001:
                    LogUtil.d(TAG, "前是观众角色，不支持发布音视频，需要先切换成主播角色");
                    break;
                case 2101:
                    LogUtil.d(TAG, "当前视频帧解码失败");
                    break;
                case 2102:
                    LogUtil.d(TAG, "当前音频帧解码失败");
                    break;
                case 7001:
                    LogUtil.d(TAG, "音频录制写入文件失败");
                    break;
                case 7002:
                    LogUtil.d(TAG, "录制音频时监测到啸叫");
                    break;
                case 1107:
                    LogUtil.d(TAG, "当前 CPU 使用率太高，无法满足软件编码需求，自动切换到硬件编码");
                    break;
                case 1108:
                    LogUtil.d(TAG, "摄像头采集帧率不足，部分自带美颜算法的 Android 手机上会出现");
                    break;
                case 1109:
                    LogUtil.d(TAG, "软编码启动失败");
                    break;
                case 1110:
                    LogUtil.d(TAG, "摄像头采集分辨率被降低，以满足当前帧率和性能最优解。");
                    break;
                case 1111:
                    LogUtil.d(TAG, "没有检测到可用的摄像头设备");
                    break;
                case 1112:
                    LogUtil.d(TAG, "用户未授权当前应用使用摄像头");
                    break;
                case 1113:
                    LogUtil.d(TAG, "内存不足，部分功能可能不正常。");
                    break;
                case 1201:
                    LogUtil.d(TAG, "没有检测到可用的麦克风设备");
                    break;
                case 1202:
                    LogUtil.d(TAG, "没有检测到可用的扬声器设备");
                    break;
                case 1203:
                    LogUtil.d(TAG, "用户未授权当前应用使用麦克风");
                    break;
                case 1204:
                    LogUtil.d(TAG, "音频采集设备不可用（例如被占用或者PC判定无效设备）");
                    break;
                case 1205:
                    LogUtil.d(TAG, "音频播放设备不可用（例如被占用或者PC判定无效设备）");
                    break;
                case 1206:
                    LogUtil.d(TAG, "用户未授权当前应用使用屏幕录制");
                    break;
                case 1207:
                    LogUtil.d(TAG, "蓝牙设备连接失败（例如其他应用通过设置通话音量占用音频通道）");
                    break;
                case 2108:
                    LogUtil.d(TAG, "当前流硬解第一个 I 帧失败，SDK 自动切软解");
                    break;
                case 2109:
                    LogUtil.d(TAG, "软解码器启动失败");
                    break;
                case 2110:
                    LogUtil.d(TAG, "视频渲染失败");
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTryToReconnect() {
            super.onTryToReconnect();
            LogUtil.d(TAG, "onTryToReconnect");
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LogUtil.d(TAG, "onConnectionLost");
        }

        @Override
        public void onConnectionRecovery() {
            super.onConnectionRecovery();
            LogUtil.d(TAG, "onTryToReconnect");
        }

        @Override
        public void onRemoteUserEnterRoom(String s) {
            LogUtil.d(TAG, "onRemoteUserEnterRoom userId:" + s);
            // The teacher-present flag follows room callbacks; RemoteUserEnterRoomEvent lets
            // screens add the newcomer.
            if (isTeacher(s)) {
                setTeacherInRoom(true);
            }
            EventBus.getDefault().post(new RemoteUserEnterRoomEvent(s));
        }

        @Override
        public void onRemoteUserLeaveRoom(String s, int i) {
            LogUtil.d(TAG, "onRemoteUserLeaveRoom userId:" + s + " reason:" + i);
            if (isTeacher(s)) {
                setTeacherInRoom(false);
            }
            // Reason 3 returns right after the teacher flag is updated, leaving the member, the
            // leave event and the emoji entry untouched.
            if (i == 3) {
                return;
            }
            // Only members known in userMap are removed and announced; a teacher leaving also adds
            // a quit line, chat type 5, before the bean is dropped.
            if (userMap.get(s) != null) {
                if (isTeacher(s)) {
                    notifyUserJoinOrQuit(s, 5);
                }
                userMap.remove(s);
                EventBus.getDefault().post(new RemoteUserLeaveRoomEvent(s));
            }
            emojiUserIds.remove(s);
        }

        @Override
        public void onRecvCustomCmdMsg(String s, int i, int i1, byte[] bytes) {
            super.onRecvCustomCmdMsg(s, i, i1, bytes);
            LogUtil.d(TAG, "onRecvCustomCmdMsg userId:" + s);
            try {
                // The payload is UTF-8 JSON of a CustomCmdMsgBean and takes the same
                // handleCustomCmd path as commands that arrive over IM.
                String message = new String(bytes, "UTF-8");
                if (!TextUtils.isEmpty(message)) {
                    LogUtil.d(TAG, "onRecvCustomCmdMsg:" + message);
                    CustomCmdMsgBean cmdMsgBean = new Gson().fromJson(message, CustomCmdMsgBean.class);
                    if (cmdMsgBean != null) {
                        handleCustomCmd(cmdMsgBean);
                    }
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onMissCustomCmdMsg(String s, int i, int i1, int i2) {
            super.onMissCustomCmdMsg(s, i, i1, i2);
        }
    };

    /**
     * Static IM listener shared by all controller instances; each callback finds the current
     * controller through getInstance, which creates and initializes one if none exists.
     */
    public static final V2TIMAdvancedMsgListener advancedMsgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            LogUtil.d(TAG, "onRecvC2CTextMessage: msgID:" + msg.getMsgID());
            LiveController controller = LiveController.getInstance();
            if (controller != null) {
                // When the room has a code, messages from any other group are dropped; with an
                // empty code, messages from every group pass.
                if (!TextUtils.isEmpty(controller.getRoomInfo().getRoomCode()) && !controller.getRoomInfo().getRoomCode().equals(msg.getGroupID())) {
                    LogUtil.d(TAG, "收到了不是当前群组的消息");
                    return;
                }
                // Custom elements carry hands, emoji, rename and command payloads; text and image
                // elements become chat lines.
                if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                    controller.handleCustomMessage(msg);
                } else if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                    controller.handleChatMessage(msg);
                }
            }
        }

        @Override
        public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
        }

        @Override
        public void onRecvMessageRevoked(String msgID) {
            LogUtil.d(TAG, "onRecvMessageRevoked:" + msgID);
            // Screens remove the recalled message from the chat by its id.
            EventBus.getDefault().post(new RemoveImMsgEvent(msgID));
        }
    };

    /**
     * Static IM connection listener; being kicked offline or an expired user signature ends the
     * session through destroyLive, the rest is logged.
     */
    public static final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onConnecting() {
            LogUtil.d(TAG, "onConnecting");
        }

        @Override
        public void onConnectSuccess() {
            LogUtil.d(TAG, "onConnectSuccess");
        }

        @Override
        public void onConnectFailed(int code, String error) {
            LogUtil.d(TAG, "onConnectFailed");
        }

        @Override
        public void onKickedOffline() {
            LogUtil.d(TAG, "onKickedOffline");
            ToastUtils.showLong(R.string.live_im_kicked_offline_toast);
            LiveController.getInstance().destroyLive();
        }

        @Override
        public void onUserSigExpired() {
            LogUtil.d(TAG, "onUserSigExpired");
            ToastUtils.showLong(R.string.live_im_user_sig_expired_toast);
            LiveController.getInstance().destroyLive();
        }
    };

    // trtc相关 api
    public void enterRoom() {
        // Posts the room prompt, or the default welcome text when roomInfo has none, as chat type
        // 1. It then joins as an audience member with selfUserId, userSig and the private map key
        // from joinBean; publishing switches role later. It also starts the emoji tick, which
        // creates the handler the prompt timeouts need.
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "enterRoom");
        String roomPrompt = BaseApplication.getInstance().getString(R.string.live_message_welcome);
        if (getRoomInfo() != null && !TextUtils.isEmpty(getRoomInfo().getRoomPrompt())) {
            roomPrompt = getRoomInfo().getRoomPrompt();
        }
        postChatEntity(-1, roomPrompt, 1);
        TRTCCloudDef.TRTCParams trtcParams = new TRTCCloudDef.TRTCParams();
        trtcParams.sdkAppId = SDK_APP_ID;
        trtcParams.userId = selfUserId;
        trtcParams.strRoomId = getRoomId();
        trtcParams.userSig = userSig;
        trtcParams.privateMapKey = getPrivateMapKey();
        trtcParams.role = TRTCCloudDef.TRTCRoleAudience;   // 进房角色分为 观众角色 和 主播角色
        trtcCloud.enterRoom(trtcParams, 1);
        startEmojiTimer();
    }

    /**
     * The leave is asynchronous; the SDK answers in onExitRoom, which clears inRoom and logs out
     * of IM.
     */
    public void exitRoom() {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "exitRoom");
        trtcCloud.exitRoom();
    }

    public void startLocalPreview(boolean isBySend) {
        // isBySend is true only when the teacher's prompt was accepted; reply command 3 goes out
        // before the null check, so it is sent even without a TRTC instance.
        if (isBySend) {
            sendCustomCmd(3);
        }
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "startLocalPreview");
        videoPublishing = true;
        ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_open_video_toast));
        // Role must be anchor before publishing; stopLocalPreview and stopLocalAudio switch back
        // to audience only when both streams are off.
        switchRole(TRTCCloudDef.TRTCRoleAnchor);
        // 视频编码器（encoder）参数配置
        TRTCCloudDef.TRTCVideoEncParam encoderParam = new TRTCCloudDef.TRTCVideoEncParam();
        encoderParam.videoResolution = 106;   //视频分辨率  设置为480*270
        encoderParam.videoResolutionMode = 0;
        trtcCloud.setVideoEncoderParam(encoderParam);

        // The camera side comes from the saved beauty settings; the null view means the picture is
        // bound later by updateLocalPreview.
        trtcCloud.startLocalPreview(getBeauty().isFront(), null);

        updateVideoView(getSelfUser().getUid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, true);
    }

    /**
     * reason 0 stops quietly, 1 shows the self-closed toast and 2 the host-closed toast; clearing
     * localVideoView also makes switchCamera do nothing until a view is bound again.
     */
    public void stopLocalPreview(int reason) {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "stopLocalPreview");
        videoPublishing = false;
        localVideoView = null;
        if (reason == 1) {
            ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_close_video_toast));
        } else if (reason == 2) {
            ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_compere_close_video_toast));
        }
        updateVideoView(getSelfUser().getUid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, false);
        // Example: with audio still on the anchor role stays; with both streams off the user drops
        // back to audience.
        if (!isAudioPublishing() && !isVideoPublishing()) {
            switchRole(TRTCCloudDef.TRTCRoleAudience);
        }
        // Volume reports are switched off only when no audio is published, since the mic level
        // still needs them otherwise.
        if (!isAudioPublishing()) {
            trtcCloud.enableAudioVolumeEvaluation(-1, false);
        }
        trtcCloud.stopLocalPreview();
    }

    public void startLocalAudio(boolean isBySend) {
        // From the teacher's prompt, reply command 1 is sent before the null check.
        if (isBySend) {
            sendCustomCmd(1);
        }
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "startLocalAudio");
        audioPublishing = true;
        ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_open_audio_toast));
        // Own audio flag is set before publishing so the member row shows the mic icon.
        updateAudioFlag(getSelfUser().getUid(), true);
        switchRole(TRTCCloudDef.TRTCRoleAnchor);
        trtcCloud.startLocalAudio(1);
        // Turns on 1000 ms volume reports, which onUserVoiceVolume turns into UpdateVolumeEvent.
        trtcCloud.enableAudioVolumeEvaluation(1000, false);
    }

    /**
     * Reason codes match stopLocalPreview: 0 silent, 1 self-closed toast, 2 host-closed toast.
     */
    public void stopLocalAudio(int reason) {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "stopLocalAudio");
        audioPublishing = false;
        if (reason == 1) {
            ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_close_audio_toast));
        } else if (reason == 2) {
            ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_compere_close_audio_toast));
        }
        updateAudioFlag(getSelfUser().getUid(), false);
        if (!isAudioPublishing() && !isVideoPublishing()) {
            switchRole(TRTCCloudDef.TRTCRoleAudience);
        }
        trtcCloud.stopLocalAudio();
    }

    /**
     * 更新本地画面
     *
     * @param tXCloudVideoView
     */
    public void updateLocalPreview(TXCloudVideoView tXCloudVideoView) {
        // Stores the view even when null; only a non-null view is bound to the SDK.
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "updateLocalPreview");
        localVideoView = tXCloudVideoView;
        if (tXCloudVideoView != null) {
            //贴图，更新本地画面信息
            trtcCloud.updateLocalView(tXCloudVideoView);
        }
    }

    /**
     * 开始播放远端的流
     *
     * @param userId
     * @param streamType
     * @param renderView
     */
    public void startRemoteView(String userId, int streamType, TXCloudVideoView renderView) {
        // Used with a null view from the TRTC callbacks to start pulling a stream; a render view
        // is attached later through updateRemoteView.
        if (trtcCloud == null || TextUtils.isEmpty(userId)) {
            return;
        }
        LogUtil.d(TAG, "startRemoteView：userId：" + userId + " streamType:" + streamType);
        trtcCloud.startRemoteView(userId, streamType, renderView);
    }

    /**
     * 更新远端的流的渲染视图
     *
     * @param userId
     * @param streamType
     * @param renderView
     */
    public void updateRemoteView(String userId, int streamType, TXCloudVideoView renderView) {
        // Passing null detaches the view while the stream keeps playing, as done for members
        // scrolled out of the list.
        if (trtcCloud == null || TextUtils.isEmpty(userId)) {
            return;
        }
        LogUtil.d(TAG, "updateRemoteView：userId：" + userId + " streamType:" + streamType);
        trtcCloud.updateRemoteView(userId, streamType, renderView);
    }

    /**
     * 停止播放远端的流
     *
     * @param userId
     * @param streamType
     */
    public void stopRemoteView(String userId, int streamType) {
        // Used for single members, for a previous screen sharer and for every non-teacher camera
        // on a close-all command.
        if (trtcCloud == null || TextUtils.isEmpty(userId)) {
            return;
        }
        LogUtil.d(TAG, "stopRemoteView：" + userId);
        trtcCloud.stopRemoteView(userId, streamType);
    }

    /**
     * 设置房间内指定的用户的流的渲染模式
     *
     * @param userId
     * @param streamType
     */
    public void setRemoteRenderMode(String userId, int streamType) {
        TRTCCloudDef.TRTCRenderParams params = new TRTCCloudDef.TRTCRenderParams();
        params.fillMode = 1;
        params.mirrorType = 0;
        trtcCloud.setRemoteRenderParams(userId, streamType, params);
    }

    /**
     * 发送用户进入或离开直播间的提示
     */
    public void notifyUserJoinOrQuit(String userId, int msgType) {
        // msgType 4 builds a join line and 5 a quit line; other values post an entry without
        // content. Unknown users post nothing, a missing nickname falls back to the uid, and self
        // gets the live_message_me suffix.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        ChatEntity entity = new ChatEntity();
        entity.setUserId(userId);
        entity.setTime(System.currentTimeMillis());
        LiveCourseUserBean.DataBean userBean = getUserById(userId);
        if (userBean == null) {
            return;
        }
        String name = userBean.getNickName();
        if (TextUtils.isEmpty(name)) {
            name = userId;
        }
        if (isSelf(userId)) {
            name += BaseApplication.getInstance().getString(R.string.live_message_me);
        }
        entity.setNickName(name);
        if (msgType == 4) {
            entity.setContent(BaseApplication.getInstance().getString(R.string.live_user_join_live, name));
        } else if (msgType == 5) {
            entity.setContent(BaseApplication.getInstance().getString(R.string.live_user_quit_live, name));
        }
        entity.setMsgType(msgType);
        EventBus.getDefault().post(entity);
    }

    // im自定义消息
    public void sendCustomMsg(CustomMsgBean msgBean) {
        // Sends the bean as JSON bytes in a custom element to the room group; the description text
        // marks hands as 0 and emoji as 1 to 6.
        sendImMessage(V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(msgBean).getBytes(), "举手消息0/表情1-6", null));
    }

    /**
     * Wraps a command type and the self uid in a CustomMsgBean and sends it to the group. Types
     * sent in this class: 3 and 1 on accepting the camera and mic prompts, 4 and 2 on declining
     * them, 0 when a prompt times out.
     */
    public void sendCustomCmd(int type) {
        CustomCmdMsgBean cmdMsgBean = new CustomCmdMsgBean(type, getSelfUser().getUid());
        CustomMsgBean handsUpBean = new CustomMsgBean(4, cmdMsgBean);
        sendImMessage(V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(handsUpBean).getBytes(), "举手消息0/表情1-6", null));
    }

    /**
     * Private and reply metadata ride in cloudCustomData as JSON of LiveCustomMsgBean;
     * handleChatMessage reads it back on each receiver.
     */
    public void sendTextMsg(String txt, LiveCustomMsgBean msgBean) {
        V2TIMMessage textMessage = V2TIMManager.getMessageManager().createTextMessage(txt);
        if (msgBean != null) {
            String json = new Gson().toJson(msgBean);
            textMessage.setCloudCustomData(json);
        }
        // On success the loading view is hidden, the member list screen closed and the sent
        // message rendered locally through handleChatMessage; on failure the SDK's text is
        // toasted.
        V2TIMManager.getMessageManager().sendMessage(textMessage, null, getRoomId(), 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtil.d(TAG, "发送群聊文本消息成功");
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
                }
                MyActivityManager.getInstance().finishActivity(LiveCourseUserListActivity.class);
                handleChatMessage(v2TIMMessage);
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.d(TAG, "sendMessage onError  code:" + i + " desc:" + s);
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
                }
                ToastUtils.showLong(s);
            }

            @Override
            public void onProgress(int i) {
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).showLoading();
                }
            }
        });
    }

    public void sendImageMsg(String filePath, LiveCustomMsgBean msgBean) {
        // Same send flow as sendTextMsg for an image file, except the member list screen stays
        // open.
        V2TIMMessage imageMessage = V2TIMManager.getMessageManager().createImageMessage(filePath);
        if (msgBean != null) {
            String json = new Gson().toJson(msgBean);
            imageMessage.setCloudCustomData(json);
        }
        V2TIMManager.getMessageManager().sendMessage(imageMessage, null, getRoomId(), 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
                }
                handleChatMessage(v2TIMMessage);
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.d(TAG, "sendMessage onError  code:" + i + " desc:" + s);
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
                }
                ToastUtils.showLong(s);
            }

            @Override
            public void onProgress(int i) {
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).showLoading();
                }
            }
        });
    }

    /**
     * Turning the camera on goes through the permission request and then startLocalPreview without
     * a reply command.
     */
    public void toggleCamera() {
        LogUtil.d(TAG, "onBtCamera");
        if (isVideoPublishing()) {
            stopLocalPreview(1);
        } else {
            requestCameraAndPreview(false);
        }
    }

    public void toggleMic() {
        LogUtil.d(TAG, "onBtMic");
        if (isAudioPublishing()) {
            stopLocalAudio(1);
        } else {
            requestMicAndStart(false);
        }
    }

    /**
     * Flips the local flag first and sends a hands message built with the new value; sendImMessage
     * feeds the sent message back through handleCustomMessage, so the user's own row updates as
     * well.
     */
    public void toggleHandsUp() {
        handsUp = !handsUp;
        CustomMsgBean handsUpBean = new CustomMsgBean(1, 0, handsUp);
        sendImMessage(V2TIMManager.getMessageManager().createCustomMessage(new Gson().toJson(handsUpBean).getBytes(), "举手消息0/表情1-6", null));
    }

    /**
     * Flips between front and back only while a local view is bound.
     */
    public void switchCamera() {
        if (trtcCloud == null || trtcCloud.getDeviceManager() == null) {
            return;
        }
        LogUtil.d(TAG, "switchCamera");
        if (localVideoView != null) {
            trtcCloud.getDeviceManager().switchCamera(!trtcCloud.getDeviceManager().isFrontCamera());
        }
    }

    public void switchRole(int role) {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "switchRole");
        trtcCloud.switchRole(role);
    }

    /**
     * Full teardown: clears the singleton, removes the message listener, uninitializes IM and
     * destroys the shared TRTC instance; destroyLive alone leaves both SDKs ready for the next
     * class.
     */
    public void destroyInstance() {
        instance = null;
        roomId = "";
        if (advancedMsgListener != null) {
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);
        }
        V2TIMManager.getInstance().unInitSDK();
        TRTCCloud.destroySharedInstance();
    }

    /**
     * Order matters: prompts close first, IM logs out, exitRoom starts the asynchronous leave, and
     * resetState stops any publishing while trtcCloud still exists; only then are the live screens
     * finished.
     */
    public void destroyLive() {
        dismissDialogs();
        logoutIm();
        exitRoom();
        resetState();
        LogUtil.d(TAG, "onDestroy");
        MyActivityManager.getInstance().finishActivity(LiveCourseDetailActivity.class);
        MyActivityManager.getInstance().finishActivity(LiveCourseUserListActivity.class);
    }

    /**
     * Preview and audio are stopped with reason 0 before the flags are cleared, because both stop
     * methods read and change those flags. Removing all handler messages cancels the emoji tick
     * and any pending prompt timeout.
     */
    public void resetState() {
        if (isVideoPublishing()) {
            stopLocalPreview(0);
        }
        if (isAudioPublishing()) {
            stopLocalAudio(0);
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        videoUserIds.clear();
        emojiUserIds.clear();
        userMap.clear();
        teacherId = "";
        teacherNickName = "";
        screenShareUserId = "";
        selfUserId = "";
        userSig = "";
        roomInfo = null;
        joinBean = null;
        inRoom = false;
        audioPublishing = false;
        videoPublishing = false;
        handsUp = false;
        teacherVideoReady = false;
        teacherVideoWidth = 0;
        teacherVideoHeight = 0;
        localVideoView = null;
    }

    /**
     * Stores the uid and signature that loginIm and enterRoom use and adds the user to userMap;
     * the view mode is recomputed only when roomInfo already exists.
     */
    public void setSelfUser(LiveCourseUserBean.DataBean userBean) {
        if (userBean != null) {
            selfUserId = userBean.getUid();
            userSig = userBean.getUserSign();
            putUser(userBean);
            if (roomInfo != null) {
                setViewMode(roomInfo.getMemberViewType());
            }
        }
    }

    /**
     * roomInfo must be non-null here. setViewMode returns early until selfUserId is set, so
     * whichever of setRoomInfo and setSelfUser runs second applies the mode.
     */
    public void setRoomInfo(RoomInfoBean.DataBean roomInfo) {
        this.roomInfo = roomInfo;
        setViewMode(roomInfo.getMemberViewType());
    }

    /**
     * Identity checks treat an empty id on either side as no match.
     */
    public boolean isTeacher(String userId) {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(teacherId) && teacherId.equals(userId);
    }

    public boolean isSelf(String userId) {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(getSelfUser().getUid()) && getSelfUser().getUid().equals(
                userId);
    }

    public boolean isScreenShareUser(String userId) {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(screenShareUserId) && screenShareUserId.equals(userId);
    }

    public boolean isScreenSharing() {
        return !TextUtils.isEmpty(screenShareUserId);
    }

    /**
     * Status 2 is set by the end-class command and makes every can* check except canRename refuse.
     */
    public boolean isClassEnded() {
        return getRoomInfo().getStatus() == 2;
    }

    public boolean isHandsUp() {
        return handsUp;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    /**
     * Never returns null: a blank bean is created and kept, so flag writes made before setRoomInfo
     * land in it and are replaced when real info arrives.
     */
    public RoomInfoBean.DataBean getRoomInfo() {
        if (roomInfo == null) {
            roomInfo = new RoomInfoBean.DataBean();
        }
        return roomInfo;
    }

    public void updateJoinBean(JoinLiveCourseBean.DataBean joinBean) {
        this.joinBean = joinBean;
    }

    /**
     * Falls back to 2 when no join data exists; role 3 is refused by the can* checks and the open
     * prompts, and the chat, media and response applyForbid* handlers skip it.
     */
    public int getRoomRole() {
        if (joinBean == null) {
            return 2;
        }
        return joinBean.getRoomRole();
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUserSig() {
        return userSig;
    }

    /**
     * Returns a new empty bean when self is not in userMap; changes made to that placeholder are
     * not stored anywhere.
     */
    public LiveCourseUserBean.DataBean getSelfUser() {
        LiveCourseUserBean.DataBean userBean = getUserById(selfUserId);
        if (userBean == null) {
            userBean = new LiveCourseUserBean.DataBean();
        }
        return userBean;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getTeacherNickName() {
        if (TextUtils.isEmpty(teacherNickName)) {
            return "";
        }
        return teacherNickName;
    }

    public void setTeacherNickName(String teacherNickName) {
        this.teacherNickName = teacherNickName;
    }

    public boolean isTeacherVideoReady() {
        return teacherVideoReady;
    }

    public int getTeacherVideoWidth() {
        return teacherVideoWidth;
    }

    public int getTeacherVideoHeight() {
        return teacherVideoHeight;
    }

    public String getScreenShareUserId() {
        return screenShareUserId;
    }

    public boolean isTeacherInRoom() {
        return teacherInRoom;
    }

    public void setTeacherInRoom(boolean teacherInRoom) {
        this.teacherInRoom = teacherInRoom;
    }

    public boolean isAudioPublishing() {
        return audioPublishing;
    }

    public boolean isVideoPublishing() {
        return videoPublishing;
    }

    /** On the mic with the teacher: one's own audio is published. */
    public boolean isInLinkMic() {
        return audioPublishing;
    }

    /** The published mic reaches the room: the room is entered. */
    public boolean isLinkMicConnected() {
        return inRoom;
    }

    /**
     * Empty when no join data exists; passed to the room on enter.
     */
    public String getPrivateMapKey() {
        if (joinBean == null) {
            return "";
        }
        return joinBean.getPrivateMapKey();
    }

    // 屏幕宽高中较大的一边
    public int getScreenLongSide() {
        // Example: a 1080x2340 screen gives 2340 here and 1080 from getScreenShortSide.
        int screenHeight = DensityUtil.getScreenHeight(BaseApplication.getInstance());
        return screenHeight < DensityUtil.getScreenWidth(BaseApplication.getInstance())
                ? DensityUtil.getScreenWidth(BaseApplication.getInstance()) : screenHeight;
    }

    // 屏幕宽高中较小的一边
    public int getScreenShortSide() {
        int screenWidth = DensityUtil.getScreenWidth(BaseApplication.getInstance());
        return screenWidth > DensityUtil.getScreenHeight(BaseApplication.getInstance())
                ? DensityUtil.getScreenHeight(BaseApplication.getInstance()) : screenWidth;
    }

    // 列表单项的宽度：短边去掉边距后三等分
    public float getItemWidth() {
        // Example: a short side of 1080 gives (1080 - 155.52) / 3 = 308.16.
        return (getScreenShortSide() - getScreenShortSide() * 0.144F) / 3.0F;
    }

    public int getItemHeight() {
        // The same example gives 308.16 * 0.654 = 201.53, truncated to 201.
        return (int) (getItemWidth() * 0.654F);
    }

    /**
     * Users whose big stream is up, kept by onUserVideoAvailable and read by
     * onRequestCloseVideoAll.
     */
    public final List<String> videoUserIds = new ArrayList<>();
    /**
     * Users with a reaction on show; the emoji tick counts them down and drops each once its time
     * runs out.
     */
    public final List<String> emojiUserIds = new ArrayList<>();

    /**
     * Removes any queued tick before sending one now, so the timer never runs twice.
     */
    public void startEmojiTimer() {
        if (handler == null) {
            handler = new MyHandler(this);
        }
        if (handler.hasMessages(emojiTickWhat)) {
            handler.removeMessages(emojiTickWhat);
        }
        handler.sendEmptyMessage(emojiTickWhat);
    }

    /**
     * Runs on the main looper through MyHandler. The emoji tick reschedules itself every 1000 ms,
     * and codes 619 and 620 close a prompt that is still showing and answer it with command 0.
     */
    public void dispatchHandlerMessage(Message message) {
        if (message.what == emojiTickWhat) {
            if (handler.hasMessages(emojiTickWhat)) {
                handler.removeMessages(emojiTickWhat);
            }
            // Copies the list before expired ids are removed, so a user who just expired still
            // gets one final update in this pass.
            if (emojiUserIds.size() > 0) {
                LogUtil.d(TAG, "mEmojiList.size():" + emojiUserIds.size());
                List<String> userIds = new ArrayList<>();
                userIds.addAll(emojiUserIds);
                emojiUserIds.removeIf(userId -> isEmojiExpired(userId));   //是否已过期
                for (int i = 0; i < userIds.size(); i++) {
                    LiveCourseUserBean.DataBean userBean = getUserById(userIds.get(i));
                    if (userBean != null) {
                        // 表情刚开始显示或已过期时更新一次
                        if (userBean.getEmojiTime() <= 0 || userBean.getEmojiTime() == 6) {
                            EventBus.getDefault().post(new UpdateEmojiFrameEvent(userBean.getUid()));
                        }
                        userBean.setEmojiTime(userBean.getEmojiTime() - 1);
                    }
                }
            }
            // Rescheduled even when the list is empty, so the tick keeps running until resetState
            // removes the handler's messages.
            handler.sendEmptyMessageDelayed(emojiTickWhat, 1000L);
        } else if (message.what == 619) {
            if (openAudioDialog != null) {
                if (openAudioDialog.isShowing()) {
                    openAudioDialog.dismiss();
                    sendCustomCmd(0);
                }
                openAudioDialog = null;
            }
        } else if (message.what == 620) {
            if (openVideoDialog != null) {
                if (openVideoDialog.isShowing()) {
                    openVideoDialog.dismiss();
                    sendCustomCmd(0);
                }
                openVideoDialog = null;
            }
        }
    }

    /**
     * Ids no longer in userMap are not treated as expired.
     */
    private boolean isEmojiExpired(String userId) {
        LiveCourseUserBean.DataBean userBean = getUserById(userId);
        return userBean != null && userBean.getEmojiTime() <= 0;
    }

    /**
     * Rebinds the first adapter row whose uid matches the member.
     */
    public void refreshUserItem(TopAudienceListAdapter rcvAdapter, String userId) {
        LiveCourseUserBean.DataBean userBean = getUserById(userId);
        if (userBean != null) {
            LogUtil.d(TAG, "updateVideoViewByRecyclerView1: userBean:" + userBean.getNickName());
            for (int i = 0; i < rcvAdapter.getData().size(); i++) {
                LiveCourseUserBean.DataBean tempBean = rcvAdapter.getItem(i);
                if (tempBean != null) {
                    if (userBean.getUid().equals(tempBean.getUid())) {

                        rcvAdapter.notifyItemChanged(i);

                        break;
                    }
                }
            }
        }
    }

    /**
     * Edits the bound row's icon directly, and asks the adapter to rebind the row when it has no
     * view yet. Visibility follows emojiTime > 0, which gives the same answer on either side of
     * the tick's decrement at 6 and at 0.
     */
    public void updateEmojiIcon(RecyclerView rvAudience, TopAudienceListAdapter rcvAdapter, LiveCourseUserBean.DataBean userBean) {
        LogUtil.d(TAG, "updateEmojiByRecyclerView: userBean:" + userBean.getNickName());
        for (int i = 0; i < rcvAdapter.getData().size(); i++) {
            LiveCourseUserBean.DataBean tempBean = rcvAdapter.getItem(i);
            if (tempBean != null) {
                if (userBean.getUid().equals(tempBean.getUid())) {
                    ImageView emojiView = (ImageView) rcvAdapter.getViewByPosition(rvAudience, i, R.id.mIvEmoji);
                    if (emojiView != null) {
                        if (userBean.getEmojiTime() <= 0) {
                            emojiView.setVisibility(View.GONE);
                        } else {
                            emojiView.setImageResource(userBean.getEmojiRes());
                            emojiView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LogUtil.d(TAG, "updateEmojiByRecyclerView 布局为空 :" + i);
                        rcvAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * audioFlag 1 shows the mic icon; a row without a bound view is left as it is.
     */
    public void updateAudioIcon(RecyclerView rvAudience, TopAudienceListAdapter rcvAdapter, LiveCourseUserBean.DataBean userBean) {
        LogUtil.d(TAG, "updateAudioByRecyclerView: userBean:" + userBean.getNickName());
        for (int i = 0; i < rcvAdapter.getData().size(); i++) {
            LiveCourseUserBean.DataBean tempBean = rcvAdapter.getItem(i);
            if (tempBean != null) {
                if (userBean.getUid().equals(tempBean.getUid())) {
                    ImageView audioView = (ImageView) rcvAdapter.getViewByPosition(rvAudience, i, R.id.mIvMic);
                    if (audioView != null) {
                        if (userBean.getAudioFlag() == 1) {
                            audioView.setVisibility(View.VISIBLE);
                            audioView.setImageResource(R.mipmap.ic_audio_anim_2);
                        } else {
                            audioView.setVisibility(View.GONE);
                            audioView.setImageResource(R.mipmap.ic_audio_close);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Self gets the live_message_me prefix; an empty resulting name leaves both labels unchanged.
     */
    public void updateNameView(RecyclerView rvAudience, TopAudienceListAdapter rcvAdapter, LiveCourseUserBean.DataBean userBean) {
        LogUtil.d(TAG, "updateNameByRecyclerView: userBean:" + userBean.getNickName());
        for (int i = 0; i < rcvAdapter.getData().size(); i++) {
            LiveCourseUserBean.DataBean tempBean = rcvAdapter.getItem(i);
            if (tempBean != null) {
                if (userBean.getUid().equals(tempBean.getUid())) {
                    TextView nameView = (TextView) rcvAdapter.getViewByPosition(rvAudience, i, R.id.mTvName);
                    TextView nameViewBottom = (TextView) rcvAdapter.getViewByPosition(rvAudience, i, R.id.mTvNameBottom);
                    String tmp = userBean.getNickName();
                    if (isSelf(userBean.getUid())) {
                        tmp = BaseApplication.getInstance().getString(R.string.live_message_me) + tmp;
                    }
                    if (!TextUtils.isEmpty(tmp)) {
                        if (nameView != null) {
                            nameView.setText(tmp);
                        }
                        if (nameViewBottom != null) {
                            nameViewBottom.setText(tmp);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * A null user rebinds every row and then reattaches all video views; otherwise only the
     * matching row's hand icon changes, or that row is rebound when it has no view.
     */
    public void updateHandsIcon(RecyclerView rvAudience, TopAudienceListAdapter rcvAdapter, LiveCourseUserBean.DataBean userBean) {
        LogUtil.d(TAG, "updateHandsByRecyclerView:" + rcvAdapter.getData().size());
        if (userBean == null) {
            rcvAdapter.notifyDataSetChanged();
            updateVideoViewByRecyclerView(rvAudience, rcvAdapter);
            return;
        }
        for (int i = 0; i < rcvAdapter.getData().size(); i++) {
            LiveCourseUserBean.DataBean tempBean = rcvAdapter.getItem(i);
            if (tempBean != null) {
                if (userBean.getUid().equals(tempBean.getUid())) {
                    ImageView handsView = (ImageView) rcvAdapter.getViewByPosition(rvAudience, i, R.id.mIvHand);
                    if (handsView != null) {
                        if (userBean.getIsHandsUp() == 1) {
                            handsView.setVisibility(View.VISIBLE);
                        } else {
                            handsView.setVisibility(View.GONE);
                        }
                    } else {
                        LogUtil.d(TAG, "updateHands 布局为空 :" + i);
                        rcvAdapter.notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    /**
     * The work runs inside post, so the RecyclerView has laid out before visible positions are
     * read.
     */
    public void updateVideoViewByRecyclerView(RecyclerView rvAudience, TopAudienceListAdapter rcvAdapter) {
        LogUtil.d(TAG, "updateVideoViewByRecyclerView");
        if (rvAudience == null || rcvAdapter == null) {
            return;
        }
        LogUtil.d(TAG, "updateVideoViewByRecyclerView size:" + rcvAdapter.getData().size());
        // 在这里先等RecyclerView初始化完成
        rvAudience.post(() -> {
            for (int i = 0; i < rcvAdapter.getData().size(); i++) {
                LogUtil.d(TAG, "for i:" + i);
                LiveCourseUserBean.DataBean recyclerBean = rcvAdapter.getItem(i);
                if (recyclerBean != null) {
                    LiveCourseUserBean.DataBean userBean = getUserById(recyclerBean.getUid());
                    LogUtil.d(TAG, "for getUid:" + recyclerBean.getUid());
                    if (userBean != null) {
                        // Rows off screen keep pulling a live camera stream but lose its view, and
                        // stop the stream when the camera is off.
                        int visibleIndex = getVisibleIndex(i, rvAudience, rcvAdapter);
                        if (visibleIndex == -1) {
                            // 未显示到界面，老师的画面不在此处理
                            if (!isTeacher(userBean.getUid())) {
                                if (userBean.getVideoFlag() == 1) {
                                    // 流打开，解除渲染视图
                                    updateRemoteView(userBean.getUid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, null);
                                } else {
                                    stopRemoteView(userBean.getUid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                                }
                            }
                        } else {
                            // 显示到界面
                            TXCloudVideoView videoView = (TXCloudVideoView) rcvAdapter.getViewByPosition(rvAudience, visibleIndex, R.id.stream_audience);
                            LogUtil.d(TAG, "updateVideoViewByRecyclerView:" + userBean.getNickName());
                            LogUtil.d(TAG, "userBean.getVideoFlag():" + userBean.getVideoFlag());
                            LogUtil.d(TAG, "updateVideoViewByRecyclerView:" + (videoView != null));
                            // Self is bound only while the camera is on; a remote row with the
                            // camera on but no bound view has its stream stopped.
                            if (isSelf(userBean.getUid())) {
                                if (userBean.getVideoFlag() == 1) {
                                    // 摄像头开着，调用updateLocalPreview
                                    updateLocalPreview(videoView);
                                }
                            } else {
                                // 不是自己看远端流
                                if (userBean.getVideoFlag() == 1 && videoView != null) {
                                    // 摄像头开着，调updateRemoteView更新
                                    updateRemoteView(userBean.getUid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, videoView);
                                } else {
                                    stopRemoteView(userBean.getUid(), TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns the index itself when it lies in the visible range, else -1. Example: first 2 and
     * last 5 give 4 for index 4 and -1 for index 7. A list with nothing visible reports -1 and
     * also yields -1.
     */
    public int getVisibleIndex(int index, RecyclerView rvAudience, TopAudienceListAdapter rcvAdapter) {
        if (rvAudience == null || rcvAdapter == null) {
            return -1;
        }
        int firstIndex = -1;
        int lastIndex = -1;
        if (rvAudience.getLayoutManager() instanceof LinearLayoutManager) {
            firstIndex = ((LinearLayoutManager) rvAudience.getLayoutManager()).findFirstVisibleItemPosition();
            lastIndex = ((LinearLayoutManager) rvAudience.getLayoutManager()).findLastVisibleItemPosition();
        } else if (rvAudience.getLayoutManager() instanceof GridLayoutManager) {
            firstIndex = ((GridLayoutManager) rvAudience.getLayoutManager()).findFirstVisibleItemPosition();
            lastIndex = ((GridLayoutManager) rvAudience.getLayoutManager()).findLastVisibleItemPosition();
        }
        LogUtil.d(TAG, "getStreamView: index:" + index + " firstIndex:" + firstIndex + " lastIndex:" + lastIndex);
        if (firstIndex == -1 || lastIndex == -1) {
            return -1;
        }
        if (index >= firstIndex && index <= lastIndex) {
            return index;
        }
        return -1;
    }

    /**
     * The sub stream sets the screen flag and any other type the video flag; the event is posted
     * only for members in userMap.
     */
    public void updateVideoView(String userId, int streamType, boolean show) {
        LogUtil.d(TAG, "updateVideoView: streamType:" + streamType + " userId:" + userId + " available:" + show);
        LiveCourseUserBean.DataBean userBean = getUserById(userId);
        if (userBean != null) {
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                if (show) {
                    userBean.setScreenFlag(1);
                } else {
                    userBean.setScreenFlag(0);
                }
            } else {
                if (show) {
                    userBean.setVideoFlag(1);
                } else {
                    userBean.setVideoFlag(0);
                }
            }

            EventBus.getDefault().post(new UpdateVideoFrameEvent(userId, streamType, show));
        }
    }

    /**
     * Unknown users are skipped without an event.
     */
    public void updateAudioFlag(String userId, boolean hasAudio) {
        LogUtil.d(TAG, "updateAudioView: userId:" + userId + " available:" + hasAudio);
        LiveCourseUserBean.DataBean userBean = getUserById(userId);
        if (userBean != null) {
            if (hasAudio) {
                userBean.setAudioFlag(1);
            } else {
                userBean.setAudioFlag(0);
            }
            EventBus.getDefault().post(new UpdateAudioFrameEvent(userId));
        }
    }

    /**
     * 用来放置所有成员数据
     *
     * @param tmpBean
     */
    public void putUser(LiveCourseUserBean.DataBean tmpBean) {
        // A second bean with the same uid replaces the first.
        userMap.put(tmpBean.getUid(), tmpBean);
    }

    /**
     * 根据uid找用户数据
     *
     * @param userId
     * @return
     */
    public LiveCourseUserBean.DataBean getUserById(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return userMap.get(userId);
    }

    /**
     * Applies the stored smoothing, whitening and ruddy levels to the SDK beauty manager.
     */
    public void updateBeauty() {
        LogUtil.d(TAG, "onUpdateBeauty");
        setBeautyLevel(getBeauty().getBuffing());
        setWhitenessLevel(getBeauty().getWhitening());
        setRuddyLevel(getBeauty().getRuddy());
    }

    public BeautyBean getBeauty() {
        if (beautyBean == null) {
            beautyBean = new BeautyBean();
        }
        return beautyBean;
    }

    public final void setBeautyLevel(float level) {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "setBeautyLevel");
        //设置美颜（磨皮）效果程度
        trtcCloud.getBeautyManager().setBeautyLevel(level);
    }

    public final void setWhitenessLevel(float level) {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "setWhitenessLevel");
        //设置美白程度
        trtcCloud.getBeautyManager().setWhitenessLevel(level);
    }

    public final void setRuddyLevel(float level) {
        if (trtcCloud == null) {
            return;
        }
        LogUtil.d(TAG, "setRuddyLevel");
        //设置红润程度
        trtcCloud.getBeautyManager().setRuddyLevel(level);
    }

    /**
     * Stores the preset levels 4, 5 and 2 and applies them at once.
     */
    public void quickBeauty() {
        LogUtil.d(TAG, "onQuickBeauty");
        getBeauty().setBuffing(4);     //磨皮
        getBeauty().setWhitening(5);   //美白
        getBeauty().setRuddy(2);       //红润
        updateBeauty();
    }

    /**
     * Needs both roomInfo and selfUserId. User type 4 is forced to mode 2 and room role 3 to mode
     * 1, while anyone else takes the requested mode. Example: a request for 3 from a role-3 user
     * stores 1.
     */
    public void setViewMode(int newMode) {
        LogUtil.d(TAG, "setViewMode1");
        if (roomInfo == null || TextUtils.isEmpty(selfUserId)) {
            return;
        }
        LogUtil.d(TAG, "setViewMode2");
        if (getSelfUser().getUserType() == 4) {
            getRoomInfo().setMemberViewType(2);
        } else if (getRoomRole() == 3) {
            getRoomInfo().setMemberViewType(1);
        } else {
            getRoomInfo().setMemberViewType(newMode);
        }

        EventBus.getDefault().post(new UpdateViewModeEvent());
    }

    /**
     * Ignored while already publishing or for role 3; otherwise the camera prompt opens.
     */
    public final void onRequestOpenVideoById() {
        LogUtil.d(TAG, "onRequestOpenVideoById:");
        if (isVideoPublishing()) {
            return;
        }
        if (getRoomRole() == 3) {
            return;
        }
        showOpenVideoDialog();
    }

    /**
     * For self, stops the own camera with the host toast; for anyone else, only stops pulling
     * their big stream.
     */
    public final void onRequestCloseVideoById(String invite_stu_id) {
        LogUtil.d(TAG, "onRequestCloseVideoById:");
        if (isSelf(invite_stu_id)) {
            if (isVideoPublishing()) {
                stopLocalPreview(2);
            }
        } else {
            stopRemoteView(invite_stu_id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        }
    }

    /**
     * Teacher streams keep playing; every other listed user's big stream stops.
     */
    public final void onRequestCloseVideoAll() {
        LogUtil.d(TAG, "onRequestCloseVideoAll:");
        if (isVideoPublishing()) {
            stopLocalPreview(2);
        }
        for (String userId : videoUserIds) {
            if (!isTeacher(userId)) {
                stopRemoteView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
            }
        }
    }

    public final void onRequestOpenAudioById() {
        LogUtil.d(TAG, "onRequestOpenAudioById:");
        if (isAudioPublishing()) {
            return;
        }
        if (getRoomRole() == 3) {
            return;
        }

        showOpenAudioDialog();
    }

    /**
     * Acts only for self; another user's id does nothing here.
     */
    public final void onRequestCloseAudioById(String invite_stu_id) {
        LogUtil.d(TAG, "onRequestCloseAudioById:");
        if (isSelf(invite_stu_id)) {
            if (isAudioPublishing()) {
                stopLocalAudio(2);
            }
        }
    }

    public final void onRequestCloseAudioAll() {
        LogUtil.d(TAG, "onRequestCloseAudioAll:");
        if (isAudioPublishing()) {
            stopLocalAudio(2);
        }
    }

    /**
     * Unknown users are ignored. For self, a raised hand is lowered with a toast; the member's
     * flag is cleared and their row updated either way.
     */
    public final void onRequestPutDownYourHand(String invite_stu_id) {
        LogUtil.d(TAG, "onRequestPutDownYourHand:");
        LiveCourseUserBean.DataBean userBean = getUserById(invite_stu_id);
        if (userBean == null) {
            return;
        }
        if (isSelf(invite_stu_id)) {
            if (handsUp) {
                handsUp = false;
                ToastUtils.showLong(R.string.live_host_hands_down_toast);
            }
        }
        userBean.setIsHandsUp(0);
        EventBus.getDefault().post(new UpdateHandsFrameEvent(invite_stu_id));
    }

    /**
     * Clears the local flag and posts one event for all rows; the member beans in userMap keep
     * their isHandsUp values here.
     */
    public final void onRequestPutDownAllHand() {
        LogUtil.d(TAG, "onRequestPutDownYourHand:");
        handsUp = false;
        postChatEntity(R.mipmap.ic_hands_up, BaseApplication.getInstance().getString(R.string.live_compere_hands_down), 2);
        EventBus.getDefault().post(new UpdateAllHandsFrameEvent());
    }

    /**
     * Checks run in order and the first failure toasts its reason: class ended, room-wide speak
     * flag not 1, role 3, then the per-user audio permission when join data exists.
     */
    public boolean canSpeak() {
        if (isClassEnded()) {
            ToastUtils.showLong(R.string.live_end_classes_toast);
            return false;
        }
        if (getRoomInfo().getSpeakFlag() != 1) {
            ToastUtils.showLong(R.string.live_forbid_audio_toast);
            return false;
        }
        if (getRoomRole() == 3) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast);
            return false;
        }
        if (joinBean != null && joinBean.getAudioPermissionFlag() == 0) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast_2);
            return false;
        }
        return true;
    }

    /**
     * Same order as canSpeak, using memberVideoFlag and the per-user video permission.
     */
    public boolean canVideo() {
        if (isClassEnded()) {
            ToastUtils.showLong(R.string.live_end_classes_toast);
            return false;
        }
        if (getRoomInfo().getMemberVideoFlag() != 1) {
            ToastUtils.showLong(R.string.live_forbid_video_toast);
            return false;
        }
        if (getRoomRole() == 3) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast);
            return false;
        }
        if (joinBean != null && joinBean.getVideoPermissionFlag() == 0) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast_2);
            return false;
        }
        return true;
    }

    /**
     * No per-user permission is checked for sharing the meeting.
     */
    public boolean canShareMeeting() {
        if (isClassEnded()) {
            ToastUtils.showLong(R.string.live_end_classes_toast);
            return false;
        }
        if (getRoomInfo().getShareMeetingFlag() != 1) {
            ToastUtils.showLong(R.string.live_forbid_video_invite_toast);
            return false;
        }
        if (getRoomRole() == 3) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast);
            return false;
        }
        return true;
    }

    /**
     * Same order as canSpeak, using chatFlag and the per-user chat permission.
     */
    public boolean canChat() {
        if (isClassEnded()) {
            ToastUtils.showLong(R.string.live_end_classes_toast);
            return false;
        }
        if (getRoomInfo().getChatFlag() != 1) {
            ToastUtils.showLong(R.string.live_forbid_msg_toast);
            return false;
        }
        if (getRoomRole() == 3) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast);
            return false;
        }
        if (joinBean != null && joinBean.getChatPermissionFlag() == 0) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast_2);
            return false;
        }
        return true;
    }

    /**
     * Same order as canSpeak, using memberSendResponseFlag and the per-user response permission.
     */
    public boolean canResponse() {
        if (isClassEnded()) {
            ToastUtils.showLong(R.string.live_end_classes_toast);
            return false;
        }
        if (getRoomInfo().getMemberSendResponseFlag() != 1) {
            ToastUtils.showLong(R.string.live_forbid_response_toast);
            return false;
        }
        if (getRoomRole() == 3) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast);
            return false;
        }
        if (joinBean != null && joinBean.getResponsePermissionFlag() == 0) {
            ToastUtils.showLong(R.string.live_sit_in_on_toast_2);
            return false;
        }
        return true;
    }

    /**
     * Renaming needs renameFlag 1 and ignores class end and role.
     */
    public boolean canRename() {
        if (getRoomInfo().getRenameFlag() != 1) {
            ToastUtils.showLong(R.string.live_forbid_rename_toast);
        }
        return getRoomInfo().getRenameFlag() == 1;
    }

    /**
     * im收到消息
     *
     * @param v2TIMMessage
     */
    public void handleChatMessage(V2TIMMessage v2TIMMessage) {
        // Drops messages whose sender is not in userMap, so a history message from a member not
        // yet known is not shown.
        if (v2TIMMessage == null) {
            return;
        }
        LiveCourseUserBean.DataBean userBean = getUserById(v2TIMMessage.getSender());
        if (userBean == null) {
            return;
        }
        LiveCustomMsgBean liveMsgBean = null;
        if (!TextUtils.isEmpty(v2TIMMessage.getCloudCustomData())) {
            LogUtil.d(TAG, "onRecvC2CTextMessage: " + v2TIMMessage.getCloudCustomData());
            liveMsgBean = new Gson().fromJson(v2TIMMessage.getCloudCustomData(), LiveCustomMsgBean.class);
        }
        // A private message is shown only to its target (userID in the custom data) or its sender;
        // anyone else returns here.
        boolean isPrivate = liveMsgBean != null && liveMsgBean.getType() == LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE;
        if (isPrivate) {
            if (!isSelf(liveMsgBean.getUserID()) && !isSelf(v2TIMMessage.getSender())) {
                LogUtil.d(TAG, " addIm 收到了不能展示的消息");
                return;
            }
        }
        ChatEntity entity = new ChatEntity();
        entity.setMsgId(v2TIMMessage.getMsgID());
        entity.setUserId(v2TIMMessage.getSender());
        // The IM timestamp is in seconds and is scaled to milliseconds.
        entity.setTime(v2TIMMessage.getTimestamp() * 1000L);
        entity.setPrivate(isPrivate);
        entity.setReplyMsgId((liveMsgBean == null ? "" : liveMsgBean.getMsgID()));
        entity.setMsgType(7);
        entity.setStatus(v2TIMMessage.getStatus());

        String tmp = userBean.getNickName();
        if (TextUtils.isEmpty(tmp)) {
            tmp = v2TIMMessage.getSender();
        }
        // Own messages with custom data show the bean's name instead of the sender's; without
        // custom data the live_message_me suffix is added.
        if (isSelf(v2TIMMessage.getSender())) {
            if (liveMsgBean != null) {
                tmp = liveMsgBean.getName();
            } else {
                tmp = tmp + BaseApplication.getInstance().getString(R.string.live_message_me);
            }
        }
        entity.setNickName(tmp);

        String content = "";
        if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
            if (v2TIMMessage.getImageElem().getImageList() != null) {
                for (int i = 0; i < v2TIMMessage.getImageElem().getImageList().size(); i++) {
                    V2TIMImageElem.V2TIMImage image = v2TIMMessage.getImageElem().getImageList().get(i);
                    // Image type 1 fills the thumbnail, 2 the large and 0 the original url; image
                    // messages keep an empty content text.
                    if (image.getType() == 1) {
                        entity.setThumbUrl(image.getUrl());
                    } else if (image.getType() == 2) {
                        entity.setLargeUrl(image.getUrl());
                    } else if (image.getType() == 0) {
                        entity.setOriginUrl(image.getUrl());
                    }
                }
            }
        } else if (v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            content = v2TIMMessage.getTextElem().getText();
        }
        // Six templates: own or received, each as a private reply (msgID set), plain private, or
        // public reply; messages without custom data read as name followed by the content.
        if (liveMsgBean != null) {
            if (isSelf(v2TIMMessage.getSender())) {
                if (liveMsgBean.getType() == LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE && !TextUtils.isEmpty(liveMsgBean.getMsgID())) {
                    entity.setContent(BaseApplication.getInstance().getString(R.string.live_send_message_private_chat_reply, liveMsgBean.getName(), content));
                } else if (liveMsgBean.getType() == LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE) {
                    entity.setContent(BaseApplication.getInstance().getString(R.string.live_send_message_private_chat, liveMsgBean.getName(), content));
                } else {
                    entity.setContent(BaseApplication.getInstance().getString(R.string.live_send_message_reply_to_public_chat, liveMsgBean.getName(), content));
                }
            } else {
                if (liveMsgBean.getType() == LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE && !TextUtils.isEmpty(liveMsgBean.getMsgID())) {
                    entity.setContent(BaseApplication.getInstance().getString(R.string.live_receive_message_private_chat_reply, entity.getNickName(), content));
                } else if (liveMsgBean.getType() == LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE) {
                    entity.setContent(BaseApplication.getInstance().getString(R.string.live_receive_message_private_chat, entity.getNickName(), content));
                } else {
                    entity.setContent(BaseApplication.getInstance().getString(R.string.live_receive_message_reply_to_public_chat, entity.getNickName(), liveMsgBean.getName(), content));
                }
            }
        } else {
            entity.setContent(entity.getNickName() + "：" + content);
        }
        EventBus.getDefault().post(entity);
    }

    /**
     * Sends a custom message to the room group and, on success, feeds the sent message to
     * handleCustomMessage so the sender's state changes the same way as a receiver's.
     */
    public final void sendImMessage(V2TIMMessage v2TIMMessage) {
        String groupID = getRoomId();
        V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, null, groupID, 2, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                LogUtil.d(TAG, "发送自定义消息成功");
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
                }
                handleCustomMessage(v2TIMMessage);
            }

            @Override
            public void onError(int i, String s) {
                LogUtil.d(TAG, "sendMessage onError  code:" + i + " desc:" + s);
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).hideLoading();
                }
                ToastUtils.showLong(s);
            }

            @Override
            public void onProgress(int i) {
                if (MyActivityManager.getInstance().getCurrentActivity() != null && MyActivityManager.getInstance().getCurrentActivity() instanceof BaseActivity) {
                    ((BaseActivity) MyActivityManager.getInstance().getCurrentActivity()).showLoading();
                }
            }
        });
    }

    /**
     * Posts a system line to the chat; tipType selects the row kind, and this class uses 1 for the
     * welcome, 2 for host notices, 3 for screen sharing and 6 for raised hands.
     */
    public void postChatEntity(int iconId, String tip, int tipType) {
        ChatEntity entity = new ChatEntity();
        entity.setContent(tip);
        entity.setTime(System.currentTimeMillis());
        entity.setMsgType(tipType);
        entity.setIconRes(iconId);
        EventBus.getDefault().post(entity);
    }

    /**
     * Posts to the main looper and holds the controller weakly, so queued messages do not keep it
     * reachable.
     */
    public static class MyHandler extends Handler {
        public final WeakReference<LiveController> controllerWeakReference;

        public MyHandler(LiveController controller) {
            super(Looper.getMainLooper());
            controllerWeakReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            LiveController controller = controllerWeakReference.get();
            if (controller != null) {
                controller.dispatchHandlerMessage(msg);
            }
        }
    }

    /**
     * The payload may arrive with HTML-escaped quotes, which are turned back into plain quotes
     * before parsing. Any decode or parse failure leaves the bean null and the message is ignored.
     * Code 2 is a rename, 3 a command and 1 a hands or emoji reply.
     */
    public void handleCustomMessage(V2TIMMessage v2TIMMessage) {
        V2TIMCustomElem elem = v2TIMMessage.getCustomElem();
        CustomMsgBean customMsgBean = null;
        try {
            String data = new String(elem.getData(), "UTF-8");
            if (!TextUtils.isEmpty(data)) {
                LogUtil.d(TAG, "customElem :" + data);
                if (data.contains("&quot;")) {
                    data = data.replace("&quot;", "\"");
                }
                LogUtil.d(TAG, "customElem2 :" + data);
                customMsgBean = new Gson().fromJson(data, CustomMsgBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (customMsgBean == null) {
            return;
        }
        if (customMsgBean.getCode() == 2) {
            handleRenameMessage(customMsgBean);
        } else if (customMsgBean.getCode() == 3) {
            handleCustomCmd(customMsgBean.getData());
        } else if (customMsgBean.getCode() == 1) {
            handleReplyMessage(v2TIMMessage, customMsgBean);
        }
    }

    /**
     * One change per message, first match wins: nickname, then avatar, then sex when not -1. Only
     * a nickname change posts UpdateRenameEvent, and self gets a toast only when someone else made
     * the change (uid differs from opUid).
     */
    public final void handleRenameMessage(CustomMsgBean bean) {
        LogUtil.d(TAG, "收到一条修改个人信息的消息");
        LiveCourseUserBean.DataBean userBean = getUserById(bean.getUid());
        if (userBean != null) {
            if (!TextUtils.isEmpty(bean.getNickName())) {
                if (isSelf(bean.getUid())) {
                    if (!bean.getUid().equals(bean.getOpUid())) {
                        ToastUtils.showLong(BaseApplication.getInstance().getString(R.string.live_compere_rename, bean.getNickName()));   //老师将你改名为"xxx"
                    }
                }
                userBean.setNickName(bean.getNickName());
                if (isTeacher(bean.getUid())) {
                    setTeacherNickName(bean.getNickName());
                }
                EventBus.getDefault().post(new UpdateRenameEvent(bean.getUid()));
            } else if (!TextUtils.isEmpty(bean.getAvatar())) {
                userBean.setAvatar(bean.getAvatar());
            } else if (bean.getSex() != -1) {
                userBean.setSex(bean.getSex());
            }
        }
    }

    /**
     * Type 0 carries the hand state, and types 1 to 6 pick the matching emote icon and chat tip.
     * Example: type 3 sets emote icon 3 and emojiTime 6, then posts its tip as chat type 2. Any
     * other type still starts the countdown, with icon -1 and no chat line.
     */
    public final void handleReplyMessage(V2TIMMessage v2TIMMessage, CustomMsgBean bean) {
        LogUtil.d(TAG, "收到一条回应的消息");
        LiveCourseUserBean.DataBean userBean = getUserById(v2TIMMessage.getSender());
        if (userBean == null) {
            return;
        }
        String tmp = userBean.getNickName();
        if (TextUtils.isEmpty(tmp)) {
            tmp = userBean.getUid();
        }
        if (isSelf(v2TIMMessage.getSender())) {
            tmp = tmp + BaseApplication.getInstance().getString(R.string.live_message_me);
        }
        String tip = "";
        int emojiRes = -1;
        if (bean.getType() == 0) {
            // 举手消息
            if (bean.isHandsup()) {
                userBean.setIsHandsUp(1);
                postChatEntity(-1, BaseApplication.getInstance().getString(R.string.live_user_hands_up, tmp), 6);
            } else {
                userBean.setIsHandsUp(0);
            }
            EventBus.getDefault().post(new UpdateHandsFrameEvent(v2TIMMessage.getSender()));
        } else {
            switch (bean.getType()) {
                case 1: {
                    tip = BaseApplication.getInstance().getString(R.string.live_msg_response_emote_1, tmp);
                    emojiRes = R.mipmap.ic_live_emote_1;
                    break;
                }
                case 2: {
                    tip = BaseApplication.getInstance().getString(R.string.live_msg_response_emote_2, tmp);
                    emojiRes = R.mipmap.ic_live_emote_2;
                    break;
                }
                case 3: {
                    tip = BaseApplication.getInstance().getString(R.string.live_msg_response_emote_3, tmp);
                    emojiRes = R.mipmap.ic_live_emote_3;
                    break;
                }
                case 4: {
                    tip = BaseApplication.getInstance().getString(R.string.live_msg_response_emote_4, tmp);
                    emojiRes = R.mipmap.ic_live_emote_4;
                    break;
                }
                case 5: {
                    tip = BaseApplication.getInstance().getString(R.string.live_msg_response_emote_5, tmp);
                    emojiRes = R.mipmap.ic_live_emote_5;
                    break;
                }
                case 6: {
                    tip = BaseApplication.getInstance().getString(R.string.live_msg_response_emote_6, tmp);
                    emojiRes = R.mipmap.ic_live_emote_6;
                    break;
                }
                default:
                    tip = "";
                    break;
            }
            //更新表情状态
            userBean.setEmojiRes(emojiRes);
            // Six matches the six one-second ticks of the emoji timer; a repeat reaction restarts
            // the countdown without adding a second list entry.
            userBean.setEmojiTime(6);
            if (!emojiUserIds.contains(userBean.getUid())) {
                emojiUserIds.add(userBean.getUid());
            }
            if (!TextUtils.isEmpty(tip)) {
                postChatEntity(emojiRes, tip, 2);
            }
        }
    }

    /**
     * status is false only when data is exactly "false"; anything else, including an empty string
     * or a uid, counts as true. The *_BY_ID cases read the same data as a uid and change joinBean
     * only when it names self. An exception inside any case is caught and the command is dropped.
     */
    public final void handleCustomCmd(CustomCmdMsgBean cmdMsgBean) {
        LogUtil.d(TAG, "收到一条信令消息");
        if (cmdMsgBean != null) {
            try {
                boolean status;
                if (!TextUtils.isEmpty(cmdMsgBean.getData()) && cmdMsgBean.getData().equals("false")) {
                    status = false;
                } else {
                    status = true;
                }
                String uid = cmdMsgBean.getData();
                String tip = "";
                switch (cmdMsgBean.getCode()) {
                    case CustomCmdMsgBean.FORBID_ALL: {
                        // Passes false to every apply method, which sets each room flag to 0, so
                        // the matching can* checks refuse.
                        applyForbidShareRoomId(false);
                        applyForbidChat(false);
                        applyForbidAudio(false);
                        applyForbidVideo(false);
                        applyForbidShareScreen(false);
                        applyForbidRename(false);
                        applyForbidResponse(false);
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_LOCK_ROOM: {
                        // A data value of "false" unlocks the room; any other value locks it.
                        if (status) {
                            getRoomInfo().setLockFlag(1);
                        } else {
                            getRoomInfo().setLockFlag(0);
                        }
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_MSG: {
                        applyForbidChat(status);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_OPEN_AUDIO: {
                        applyForbidAudio(status);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_OPEN_VIDEO: {
                        applyForbidVideo(status);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_OPEN_SHARE_SCREEN: {
                        applyForbidShareScreen(status);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_RENAME: {
                        applyForbidRename(status);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_SHARE_ROOM_ID: {
                        applyForbidShareRoomId(status);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_RESPONSE: {
                        applyForbidResponse(status);
                        break;
                    }
                    case CustomCmdMsgBean.CLEAR_CHAT: {
                        clearChat();
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_MSG_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setChatPermissionFlag(0);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_AUDIO_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setAudioPermissionFlag(0);
                            }
                        }
                        // After the permission is revoked, the own mic is stopped with the host
                        // toast if it is publishing.
                        onRequestCloseAudioById(uid);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_VIDEO_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setVideoPermissionFlag(0);
                            }
                        }
                        onRequestCloseVideoById(uid);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_SHARE_SCREEN_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setScreenPermissionFlag(0);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_RESPONSE_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setResponsePermissionFlag(0);
                            }
                        }
                        // Revoking reactions also lowers that user's hand.
                        onRequestPutDownYourHand(uid);
                        break;
                    }
                    case CustomCmdMsgBean.FORBID_NOTE_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setAnnotationPermissionFlag(0);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.ALLOW_MSG_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setChatPermissionFlag(1);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.ALLOW_AUDIO_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setAudioPermissionFlag(1);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.ALLOW_VIDEO_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setVideoPermissionFlag(1);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.ALLOW_SHARE_SCREEN_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setScreenPermissionFlag(1);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.ALLOW_RESPONSE_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setResponsePermissionFlag(1);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.ALLOW_NOTE_BY_ID: {
                        if (isSelf(uid)) {
                            if (joinBean != null) {
                                joinBean.setAnnotationPermissionFlag(1);
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_CLOSE_AUDIO_ALL: {
                        onRequestCloseAudioAll();
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_CLOSE_AUDIO_BY_ID: {
                        onRequestCloseAudioById(uid);
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_CLOSE_VIDEO_BY_ID: {
                        onRequestCloseVideoById(uid);
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_CLOSE_VIDEO_ALL: {
                        onRequestCloseVideoAll();
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_OPEN_VIDEO_BY_ID: {
                        if (isSelf(uid)) {
                            onRequestOpenVideoById();
                        }
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_OPEN_AUDIO_BY_ID: {
                        if (isSelf(uid)) {
                            onRequestOpenAudioById();
                        }
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_SWITCH_VIEW_MODE: {
                        // Example: data "2" switches to mode 2 and, for users whose mode is not
                        // forced, posts the gallery notice; a non-numeric value is ignored.
                        if (StringUtils.isNumeric(cmdMsgBean.getData())) {
                            setViewMode(Integer.parseInt(cmdMsgBean.getData()));
                            if (getSelfUser().getUserType() != 4 && getRoomRole() != 3) {
                                //当前课堂模式为 （${"纯净模式"/"4人模式"/"大班模式"}）
                                switch (getRoomInfo().getMemberViewType()) {
                                    case 1: {
                                        tip = BaseApplication.getInstance().getString(R.string.live_compere_switch_mode_pure);
                                        postChatEntity(R.mipmap.live_compere_switch_view_mode, tip, 2);
                                        break;
                                    }
                                    case 2: {
                                        tip = BaseApplication.getInstance().getString(R.string.live_compere_switch_mode_gallery);
                                        postChatEntity(R.mipmap.live_compere_switch_view_mode, tip, 2);
                                        break;
                                    }
                                    case 3: {
                                        tip = BaseApplication.getInstance().getString(R.string.live_compere_switch_mode_open_class);
                                        postChatEntity(R.mipmap.live_compere_switch_view_mode, tip, 2);
                                        break;
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_PUT_DOWN_YOUR_HAND: {
                        onRequestPutDownAllHand();
                        break;
                    }
                    case CustomCmdMsgBean.REQUEST_PUT_DOWN_YOUR_HAND_BY_ID: {
                        onRequestPutDownYourHand(uid);
                        break;
                    }
                    //结束直播
                    case CustomCmdMsgBean.REQUEST_END_CLASSES:
                        // Status 2 makes isClassEnded true, which blocks speaking, video, sharing,
                        // chat and reactions.
                        getRoomInfo().setStatus(2);
                        postChatEntity(R.mipmap.ic_live_compere_open_cloud_record, BaseApplication.getInstance().getString(R.string.live_compere_end_class), 2);
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skipped for role 3. True sets chatFlag 1, which canChat reads as allowed, and false sets 0;
     * each branch posts its notice as chat type 2.
     */
    public final void applyForbidChat(boolean isForbid) {
        LogUtil.d(TAG, "onForbidMsg:" + isForbid);
        String tip = "";
        if (getRoomRole() == 3) {
            return;
        }
        if (isForbid) {
            getRoomInfo().setChatFlag(1);
            tip = BaseApplication.getInstance().getString(R.string.live_close_forbid_msg);
            postChatEntity(R.mipmap.ic_live_compere_close_forbid_msg, tip, 2);
        } else {
            getRoomInfo().setChatFlag(0);
            tip = BaseApplication.getInstance().getString(R.string.live_open_forbid_msg);
            postChatEntity(R.mipmap.ic_live_compere_open_forbid_msg, tip, 2);
        }
    }

    /**
     * Same mapping for speakFlag; setting it to 0 also stops the own mic with the host toast.
     */
    public final void applyForbidAudio(boolean isForbid) {
        LogUtil.d(TAG, "onForbidOpenAudio:" + isForbid);
        String tip = "";
        if (getRoomRole() == 3) {
            return;
        }
        if (isForbid) {
            getRoomInfo().setSpeakFlag(1);
            tip = BaseApplication.getInstance().getString(R.string.live_close_forbid_audio);
            postChatEntity(R.mipmap.ic_live_compere_close_forbid_audio, tip, 2);
        } else {
            getRoomInfo().setSpeakFlag(0);
            if (isAudioPublishing()) {
                stopLocalAudio(2);
            }
            tip = BaseApplication.getInstance().getString(R.string.live_open_forbid_audio);
            postChatEntity(R.mipmap.ic_live_compere_open_forbid_audio, tip, 2);
        }
    }

    /**
     * Same mapping for memberVideoFlag; setting it to 0 also stops the own camera with the host
     * toast.
     */
    public final void applyForbidVideo(boolean isForbid) {
        LogUtil.d(TAG, "onForbidOpenVideo:" + isForbid);
        String tip = "";
        if (getRoomRole() == 3) {
            return;
        }
        if (isForbid) {
            getRoomInfo().setMemberVideoFlag(1);
            tip = BaseApplication.getInstance().getString(R.string.live_close_forbid_video);
            postChatEntity(R.mipmap.ic_live_compere_close_forbid_video, tip, 2);
        } else {
            getRoomInfo().setMemberVideoFlag(0);
            if (isVideoPublishing()) {
                stopLocalPreview(2);
            }
            tip = BaseApplication.getInstance().getString(R.string.live_open_forbid_video);
            postChatEntity(R.mipmap.ic_live_compere_open_forbid_video, tip, 2);
        }
    }

    /**
     * Only posts a notice; no room flag is stored for screen sharing here.
     */
    public final void applyForbidShareScreen(boolean isForbid) {
        LogUtil.d(TAG, "onForbidOpenShareScreen:" + isForbid);
        String tip = "";
        if (getRoomRole() == 3) {
            return;
        }
        if (isForbid) {
            tip = BaseApplication.getInstance().getString(R.string.live_close_forbid_sharing_screen);
            postChatEntity(R.mipmap.ic_live_compere_close_forbid_share, tip, 2);
        } else {
            tip = BaseApplication.getInstance().getString(R.string.live_open_forbid_sharing_screen);
            postChatEntity(R.mipmap.ic_live_compere_open_forbid_share, tip, 2);
        }
    }

    /**
     * Unlike the chat and media variants, this and applyForbidShareRoomId apply for every role and
     * post no notice.
     */
    public final void applyForbidRename(boolean isForbid) {
        LogUtil.d(TAG, "onForbidRename:" + isForbid);
        if (isForbid) {
            getRoomInfo().setRenameFlag(1);
        } else {
            getRoomInfo().setRenameFlag(0);
        }
    }

    public final void applyForbidShareRoomId(boolean isForbid) {
        LogUtil.d(TAG, "onForbidShareRoomId:" + isForbid);
        if (isForbid) {
            getRoomInfo().setShareMeetingFlag(1);
        } else {
            getRoomInfo().setShareMeetingFlag(0);
        }
    }

    /**
     * True sets memberSendResponseFlag 1, which canResponse reads as allowed.
     */
    public final void applyForbidResponse(boolean isForbid) {
        LogUtil.d(TAG, "onForbidResponse:" + isForbid);
        String tip = "";
        if (getRoomRole() == 3) {
            return;
        }
        if (isForbid) {
            getRoomInfo().setMemberSendResponseFlag(1);
            tip = BaseApplication.getInstance().getString(R.string.live_close_forbid_emoji);
            postChatEntity(R.mipmap.ic_live_compere_close_forbid_emoji, tip, 2);
        } else {
            getRoomInfo().setMemberSendResponseFlag(0);
            tip = BaseApplication.getInstance().getString(R.string.live_open_forbid_emoji);
            postChatEntity(R.mipmap.ic_live_compere_open_forbid_emoji, tip, 2);
        }
    }

    /**
     * Toasts and posts ClearChatEvent; emptying the list is left to the chat screens.
     */
    public final void clearChat() {
        ToastUtils.showLong(R.string.live_clear_chat_toast);
        EventBus.getDefault().post(new ClearChatEvent());
    }

    /**
     * Asynchronous; the outcome is only logged, and callers go on without waiting for it.
     */
    public final void logoutIm() {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "logoutIm success");
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.i(TAG, "logoutIm failure, code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * Requires setSelfUser and setRoomId first. Success enters the TRTC room and loads the last 20
     * group messages; failure toasts the SDK text and destroys the session.
     */
    public void loginIm() {
        V2TIMManager.getInstance().login(getSelfUser().getUid(), getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                LogUtil.i(TAG, "loginIm success");
                enterRoom();
                V2TIMManager.getMessageManager().getGroupHistoryMessageList(getRoomId(), 20, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> v2TIMMessages) {
                        LogUtil.i(TAG, "getC2CHistoryMessageList success");
                        // Walks the list from its last element to its first and keeps only text
                        // and image messages, so old hands and command messages are not replayed.
                        for (int i = v2TIMMessages.size() - 1; i >= 0; i--) {
                            V2TIMMessage message = v2TIMMessages.get(i);
                            if (message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT || message.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE) {
                                handleChatMessage(message);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String desc) {
                        LogUtil.i(TAG, "getC2CHistoryMessageList fail, " + code + ", " + desc);
                    }
                });
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.i(TAG, "loginIm failure, code:" + code + ", desc:" + desc);
                ToastUtils.showLong(desc);
                destroyLive();
            }
        });
    }

    /**
     * Starts the camera only after CAMERA is granted; a denial does nothing.
     */
    public final void requestCameraAndPreview(boolean isBySend) {
        PermissionHelper.runOnPermissionGranted((BaseActivity) MyActivityManager.getInstance().getCurrentActivity(), () -> startLocalPreview(isBySend), () -> {
        }, Manifest.permission.CAMERA);
    }

    public final void requestMicAndStart(boolean isBySend) {
        if (MyActivityManager.getInstance().getCurrentActivity() != null) {
            // API 33 and above asks for RECORD_AUDIO and READ_MEDIA_AUDIO; older versions ask for
            // RECORD_AUDIO plus write and read external storage.
            String readMedia = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_AUDIO
                    : Manifest.permission.READ_EXTERNAL_STORAGE;
            PermissionHelper.runOnPermissionGranted((BaseActivity) MyActivityManager.getInstance().getCurrentActivity(), () -> startLocalAudio(isBySend), () -> {
            }, Build.VERSION.SDK_INT >= 33 ? new String[]{Manifest.permission.RECORD_AUDIO, readMedia}
                    : new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, readMedia});
        }
    }

    /**
     * Sets memberVideoFlag 1 first so canVideo passes for the invited user, and replaces any
     * earlier prompt. When the handler exists, message 620 closes the prompt after 10000 ms. OK
     * requests the camera and replies with command 3; cancel replies with 4.
     */
    public final void showOpenVideoDialog() {
        // 开启摄像头
        getRoomInfo().setMemberVideoFlag(1);

        if (openVideoDialog != null) {
            if (openVideoDialog.isShowing()) {
                openVideoDialog.dismiss();
            }
            openVideoDialog = null;
        }
        View customView = View.inflate(BaseApplication.getInstance(), R.layout.layout_live_course_public_dialog, null);
        openVideoDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .withCustomView(customView)
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtCancelClick(View v) {
                        sendCustomCmd(4);
                    }

                    @Override
                    public void onBtOkClick(View v) {
                        requestCameraAndPreview(true);
                    }
                })
                .withWidthRatio(0.8f)
                .withCanceledOnTouchOutside(true)
                .withCancelable(true)
                .build();
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvLeft = (TextView) customView.findViewById(R.id.bt_cancel);
        TextView tvRight = (TextView) customView.findViewById(R.id.bt_ok);

        tvTitle.setText(R.string.live_course_dialog_open_video_title);
        tvLeft.setText(R.string.live_course_dialog_open_bt_1);
        tvRight.setText(R.string.live_course_dialog_open_bt_2);

        if (handler != null) {
            if (handler.hasMessages(620)) {
                handler.removeMessages(620);
            }
            handler.sendEmptyMessageDelayed(620, 10000L);
        }

        openVideoDialog.show();
    }

    /**
     * Audio counterpart of showOpenVideoDialog: speakFlag 1, timeout message 619, reply 1 on OK
     * and 2 on cancel.
     */
    public final void showOpenAudioDialog() {
        getRoomInfo().setSpeakFlag(1);

        if (openAudioDialog != null) {
            if (openAudioDialog.isShowing()) {
                openAudioDialog.dismiss();
            }
            openAudioDialog = null;
        }
        View customView = View.inflate(BaseApplication.getInstance(), R.layout.layout_live_course_public_dialog, null);
        openAudioDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .withCustomView(customView)
                .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                    @Override
                    public void onBtCancelClick(View v) {
                        sendCustomCmd(2);
                    }

                    @Override
                    public void onBtOkClick(View v) {
                        requestMicAndStart(true);
                    }
                })
                .withWidthRatio(0.8f)
                .withCanceledOnTouchOutside(true)
                .withCancelable(true)
                .build();
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_title);
        TextView tvLeft = (TextView) customView.findViewById(R.id.bt_cancel);
        TextView tvRight = (TextView) customView.findViewById(R.id.bt_ok);

        tvTitle.setText(R.string.live_course_dialog_open_audio_title);
        tvLeft.setText(R.string.live_course_dialog_open_bt_1);
        tvRight.setText(R.string.live_course_dialog_open_bt_2);

        if (handler != null) {
            if (handler.hasMessages(619)) {
                handler.removeMessages(619);
            }
            handler.sendEmptyMessageDelayed(619, 10000L);
        }

        openAudioDialog.show();
    }

    /**
     * Cancels without sending a reply; a pending timeout message then finds a null prompt and does
     * nothing.
     */
    public void dismissDialogs() {
        if (openAudioDialog != null) {
            if (openAudioDialog.isShowing()) {
                openAudioDialog.cancel();
            }
            openAudioDialog = null;
        }
        if (openVideoDialog != null) {
            if (openVideoDialog.isShowing()) {
                openVideoDialog.cancel();
            }
            openVideoDialog = null;
        }
    }
}
