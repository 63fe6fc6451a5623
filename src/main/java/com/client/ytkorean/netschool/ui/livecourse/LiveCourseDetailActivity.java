/*
 * Runs the audience screen of a live class: it joins a room, waits for several independent loads
 * to finish before logging into IM, and then keeps the podium video, chat list, toolbars and
 * popups in step with room events. Setup runs in this order: initData puts the room code into the
 * LiveController singleton, and loadData asks the presenter to join. onJoinSuccess then starts
 * three loads: the member list, the room detail and the user's own info. Each of their callbacks
 * ends in checkJoinReady, which calls loginIm only once every required value and both loaded flags
 * are set. After that, main-thread EventBus subscribers react to video, audio, hands-up, emoji,
 * chat, member and connection events. Switching orientation sets the fullscreen flag, and
 * updateFullscreenLayout rebuilds the layout parameters and then the right video column and the
 * podium.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.EditUserIconEvent;
import com.client.ytkorean.library_base.event.EditUserNameEvent;
import com.client.ytkorean.library_base.event.EditUserSexEvent;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ScreenUtils;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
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
import com.client.ytkorean.netschool.event.UpdateFullscreenViewEvent;
import com.client.ytkorean.netschool.event.UpdateHandsFrameEvent;
import com.client.ytkorean.netschool.event.UpdateRenameEvent;
import com.client.ytkorean.netschool.event.UpdateVideoFrameEvent;
import com.client.ytkorean.netschool.event.UpdateViewModeEvent;
import com.client.ytkorean.netschool.event.UpdateVolumeEvent;
import com.client.ytkorean.netschool.module.livecourse.CustomMsgBean;
import com.client.ytkorean.netschool.module.livecourse.JoinLiveCourseBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCustomMsgBean;
import com.client.ytkorean.netschool.module.livecourse.RoomInfoBean;
import com.client.ytkorean.netschool.module.netBody.CheckStreamBody;
import com.client.ytkorean.netschool.module.netBody.GetRoomMemberInfoBody;
import com.client.ytkorean.netschool.module.netBody.JoinLiveCourseBody;
import com.client.ytkorean.netschool.ui.livecourse.bottombar.BottomToolBarLayout;
import com.client.ytkorean.netschool.ui.livecourse.bottombar.EmoteResponseAdapter;
import com.client.ytkorean.netschool.ui.livecourse.input.InputTextMsgDialog;
import com.client.ytkorean.netschool.ui.livecourse.message.ChatEntity;
import com.client.ytkorean.netschool.ui.livecourse.message.ChatLayout;
import com.client.ytkorean.netschool.ui.livecourse.message.ChatMessageListAdapter;
import com.client.ytkorean.netschool.ui.livecourse.rightbar.RightToolBarLayout;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.client.ytkorean.netschool.ui.livecourse.topbar.TopToolBarLayoutAudience;
import com.client.ytkorean.netschool.ui.main.NetSchoolMainActivity;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

public class LiveCourseDetailActivity extends BaseActivity<LiveCourseDetailPresenter> implements LiveCourseDetailContract.View, ChatMessageListAdapter.ChatMessageListDelegate, TopToolBarLayoutAudience.TopToolBarDelegate, BottomToolBarLayout.OnBtClickDelegate {
    /**
     * Receives the screen-share stream or the teacher's stream through updateRemoteView in
     * refreshPodiumView, which also resizes it on every call.
     */
    public TXCloudVideoView bigStreamView;// 主讲的视频流
    public ChatLayout chatLayout;   //聊天界面
    public TopToolBarLayoutAudience topToolBar;
    public BottomToolBarLayout bottomToolBar;     //底部聊天栏
    public VideoGesturesFrameLayout gesturesView; //视频手势
    public ShadowLinearLayout shortcutLayout;
    public ImageView shortcutIcon;
    public ProgressBar shortcutProgress;
    public RelativeLayout rootLayout;
    public ShadowLinearLayout statusConnectionLayout;
    public TextView statusConnectionText;
    /**
     * 根据是否正在编辑头像: 区分是从编辑头像弹出的相册还是消息图片
     */
    public boolean isEditingAvatar;
    /**
     * Set from the orientation in onConfigurationChanged, and forced on in initView. Nearly every
     * layout branch below reads it.
     */
    public boolean fullscreen = false;              //全屏
    /**
     * Set by showUserList and cleared by showReJoinDialog. checkJoinReady needs both this flag and
     * the next one to be true.
     */
    public boolean memberListLoaded = false;
    public boolean groupInfoLoaded = false;
    /**
     * While true, back presses are ignored and a long press only brings the lock button back for
     * three seconds.
     */
    public boolean locked;
    /**
     * Members from the loaded list that have not yet been matched by an enter-room event.
     * onRemoteUserEnterRoom removes an entry when its user shows up. Entries with role 3 or a
     * blank uid are never added.
     */
    public final List<LiveCourseUserBean.DataBean> roomMembers = new ArrayList<>();
    /**
     * Chosen in onImageSend and used by editIcon when the picked photo is meant for the chat
     * rather than the avatar.
     */
    public LiveCustomMsgBean pendingMsgBean;
    public ImageView backgroundImage;
    public ImageView lockButton;

    /**
     * Used as the top margin of the top toolbar, so the toolbar sits below the immersive status
     * bar.
     */
    public int statusBarHeight;
    public View chatPopLine;           //弹出窗口的虚线
    public PopupWindow responsePopup;  //响应按钮弹窗
    public RecyclerView emoteRecycler; //表情列表
    public TextView handsUpText;
    public ShadowLinearLayout responseBg; //整个弹窗背景（需要根据emoteRecycler是否显示改变宽度）
    public TextView compereName, compereAway;
    public ImageView fullscreenBt, cancelFullscreenBt, compereHand, compereEmoji, compereMic;
    public LinearLayout fullscreenTopView;
    public View topChatBg, streamBottomBg;
    public RightToolBarLayout rightToolBar;
    /**
     * Handler message code. Each sender removes a pending copy before posting again, so every new
     * trigger restarts the full three-second countdown instead of stacking hides.
     */
    public final int hideLockMsg = 123;
    /**
     * Hides the brightness/volume shortcut panel. It is rescheduled the same way as the lock
     * message.
     */
    public final int hideShortcutMsg = 124;
    /**
     * Tracks whether the fullscreen overlay controls are shown. Only a long press while unlocked
     * flips it.
     */
    public boolean controlsVisible = true;

    //---------------------		聊天弹窗		---------------------
    public PopupWindow chatPopup;
    public TextView privateChatBt;
    public TextView replyChatBt;
    /**
     * Set by a long press on a chat message and read by the private and reply buttons of the chat
     * popup.
     */
    public ChatEntity selectedChatEntity;

    /**
     * Starts the room from the application context, which is why FLAG_ACTIVITY_NEW_TASK is needed.
     * CLEAR_TASK also drops the activities already in that task. The "roomCode" extra is what
     * initData reads first. Exceptions are printed and swallowed, so a failed start gives no
     * result to the caller.
     */
    public static void startRoom(String roomId) {
        try {
            Intent intent = new Intent(BaseApplication.getContext(), LiveCourseDetailActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("roomCode", roomId);
            BaseApplication.getContext().startActivity(intent);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape means fullscreen and any other orientation means portrait mode. The flag must
        // be set before the margin callbacks and updateFullscreenLayout run, because both read it.
        fullscreen = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (fullscreen) {
            // In landscape the bottom bar gets a fixed 20dp margin. In portrait it gets the
            // navigation bar height plus 10dp. The hasBar argument passed to these callbacks is
            // not read by them.
            HuaWeiBottomUtils.hasBar(getActivity(), LiveCourseDetailActivity.this::applyBottomMarginDefault);
        } else {
            HuaWeiBottomUtils.hasBar(getActivity(), LiveCourseDetailActivity.this::applyBottomMarginWithNavBarAlt);
        }
        updateFullscreenLayout();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features and system UI flags are set before super.onCreate, because a window
        // feature has to be requested before the content view exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        // On notched screens from Android P on, the layout may extend into the cutout on the short
        // edges, so the fullscreen video can use the whole panel.
        if (ScreenUtils.hasNotchScreen(this)) {
            {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                }
                getWindow().setAttributes(lp);
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_course_detail;
    }

    @Override
    public LiveCourseDetailPresenter createPresenter() {
        return new LiveCourseDetailPresenter(this);
    }

    public AudioManager audioManager;
    public float maxVolume;

    @SuppressLint("CheckResult")
    @Override
    public void initView() {
        // Bails out before any view setup when the application is not ready. The finished activity
        // then never touches its views.
        if (!BaseApplication.isAppReady(getActivity())) {
            finish();
            return;
        }
        //获取状态栏高度
        statusBarHeight = StatusBarUtil.getStatusBarHeight(context);

        // The first pass assumes portrait: the bottom margin is the navigation bar height plus
        // 10dp.
        HuaWeiBottomUtils.hasBar(getActivity(), LiveCourseDetailActivity.this::applyBottomMarginWithNavBar);

        RelativeLayout.LayoutParams topParam = (RelativeLayout.LayoutParams) topToolBar.getLayoutParams();
        topParam.topMargin = statusBarHeight;
        topToolBar.setLayoutParams(topParam);

        //设置沉浸
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(this, false, Color.parseColor("#0002050C"));

        initResponsePopup();
        initChatPopup();

        //右侧视频预览布局
        RelativeLayout.LayoutParams rightToolBarParam = (RelativeLayout.LayoutParams) rightToolBar.getLayoutParams();
        // The right preview column is 47.5% of the short screen side wide and a full short side
        // tall. With a short side of 1080 px it is 513 x 1080.
        rightToolBarParam.width = (int) (LiveController.getInstance().getScreenShortSide() * 0.475F);
        rightToolBarParam.height = LiveController.getInstance().getScreenShortSide();
        rightToolBar.setLayoutParams(rightToolBarParam);
        rightToolBar.setOnBtClickDelegate(this);


        RelativeLayout.LayoutParams chatParams = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        // The portrait chat list is 76% of the short side wide, for example 820 px on a 1080 px
        // side. updateFullscreenLayout restores the same value when leaving fullscreen.
        chatParams.width = (int) (LiveController.getInstance().getScreenShortSide() * 0.76F);
        chatLayout.setLayoutParams(chatParams);
        chatLayout.setChatMessageListDelegate(this);

        topToolBar.setTopToolBarDelegate(this);

        initBottomToolBar();

        fullscreenBt.setOnClickListener(this::onFullscreenClick);
        cancelFullscreenBt.setOnClickListener(this::onCancelFullscreenClick);

        lockButton.setOnClickListener(this::toggleLock);


        readSystemBrightness();

        initAudioManager();

        // Gesture mapping: the end of a fling steps the volume once by the sign of its vertical
        // distance, while each scroll step changes the brightness in proportion to its distance.
        gesturesView.setGesturesPlayerListener(new VideoGesturesPlayerListener() {
            @Override
            public void onDown(MotionEvent e) {

            }

            @Override
            public void onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

            }

            @Override
            public void onFlingEnd(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

                LogUtil.d(TAG,"Volume distanceY:"+distanceY);
                adjustVolume(distanceY);
            }

            @Override
            public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                LogUtil.d(TAG,"Brightness distanceY:"+distanceY);
                adjustBrightness(distanceY);

            }

            @Override
            public void onSingleTap(MotionEvent e) {

            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses do nothing in portrait. The gesture layer is also hidden there by
                // updateFullscreenLayout.
                if (!fullscreen) {
                    return;
                }
                    // While locked, the overlays stay hidden and only the lock button comes back,
                    // with its three-second hide timer restarted.
                    if (locked) {
                        lockButton.setVisibility(View.VISIBLE);
                        if (handler != null) {
                            if (handler.hasMessages(hideLockMsg)) {
                                handler.removeMessages(hideLockMsg);
                            }
                            handler.sendEmptyMessageDelayed(hideLockMsg, 3000L);
                        }
                    } else {
                        // Shows or hides the whole set of fullscreen overlays together, so they
                        // never end up half visible.
                        if (controlsVisible) {
                            controlsVisible = false;
                            fullscreenTopView.setVisibility(View.GONE);
                            bottomToolBar.setVisibility(View.GONE);
                            chatLayout.setVisibility(View.GONE);
                            lockButton.setVisibility(View.GONE);
                            streamBottomBg.setVisibility(View.GONE);
                        } else {
                            controlsVisible = true;
                            fullscreenTopView.setVisibility(View.VISIBLE);
                            bottomToolBar.setVisibility(View.VISIBLE);
                            chatLayout.setVisibility(View.VISIBLE);
                            lockButton.setVisibility(View.VISIBLE);
                            streamBottomBg.setVisibility(View.VISIBLE);
                        }
                    }
            }
        });
        // When the controller's short side differs from the current screen width, the window is
        // not laid out in portrait width at start-up, so the fullscreen layout is applied at once
        // rather than waiting for a configuration change.
        if (LiveController.getInstance().getScreenShortSide() != DensityUtil.getScreenWidth(BaseApplication.getContext())) {
            fullscreen = true;
            updateFullscreenLayout();
        }
    }


    @Override
    public void findViews() {
        // Binds every view field used elsewhere. Several later methods null-check these fields
        // before use.
        bigStreamView = findViewById(R.id.big_stream_anchor);
        chatLayout = findViewById(R.id.layout_chat);
        bottomToolBar = findViewById(R.id.layout_bottom_toolbar);
        topToolBar = findViewById(R.id.layout_top_toolbar);
        compereName = findViewById(R.id.mTvCompereName);
        compereAway = findViewById(R.id.mTvCompereAway);
        fullscreenBt = findViewById(R.id.mBtFullscreen);
        cancelFullscreenBt = findViewById(R.id.mBtCancelFullscreen);
        fullscreenTopView = findViewById(R.id.mLLFullscreenTopView);
        compereHand = findViewById(R.id.mIvCompereHand);
        compereEmoji = findViewById(R.id.mIvCompereEmoji);
        compereMic = findViewById(R.id.mIvCompereMic);
        topChatBg = findViewById(R.id.mBgTopChat);
        rightToolBar = findViewById(R.id.mRightVideoView);
        lockButton = findViewById(R.id.mBtLock);
        rootLayout = findViewById(R.id.root);
        gesturesView = findViewById(R.id.mGesturesView);
        shortcutLayout = findViewById(R.id.mSllShortcut);
        shortcutIcon = findViewById(R.id.mIvShortcut);
        shortcutProgress = findViewById(R.id.mPbShortcut);
        statusConnectionLayout = findViewById(R.id.mSLLStatusConnection);
        statusConnectionText = findViewById(R.id.mTvStatusConnection);
        backgroundImage = findViewById(R.id.mIvBg);
        streamBottomBg = findViewById(R.id.mViewStreamBottomBg);
    }

    // ----------- 进入房间
    @Override
    public void initData() {
        super.initData();
        // Clears the controller state left from a previous room before the new room id is stored.
        LiveController.getInstance().resetState();
        String mRoomId = "";
        // The room code comes from the intent extra set by startRoom, or else from the "roomCode"
        // query parameter of the intent's data URI.
        if (getIntent().hasExtra("roomCode")) {
            mRoomId = getIntent().getStringExtra("roomCode");
            LogUtil.d(TAG, "roomCode1:" + mRoomId);
        } else if (getIntent().getData() != null) {
            mRoomId = getIntent().getData().getQueryParameter("roomCode");
            LogUtil.d(TAG, "roomCode2:" + mRoomId);
        }
        if (!TextUtils.isEmpty(mRoomId)) {
            LiveController.getInstance().setRoomId(mRoomId);
        } else {
            // showToast here also finishes the activity, so a missing room code closes the screen,
            // with "-2" shown in the message.
            showToast(getString(R.string.live_enter_room_fail_toast, "-2"));
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onJoinSuccess(JoinLiveCourseBean bean) {
        LiveController controller = LiveController.getInstance();
        // showToast finishes the activity, so a missing controller ends the join attempt.
        if (controller == null) {
            showToast(getString(R.string.live_enter_room_fail_toast, ""));
            return;
        }
        // The three loads below run independently, and their callbacks can arrive in any order.
        // That is why each one calls checkJoinReady instead of logging in itself.
        controller.updateJoinBean(bean.getData());
        // 加入房间成功，获取房间成员列表
        presenter.loadRoomUserList(new GetRoomMemberInfoBody(controller.getRoomId()));
        // 加入房间成功，获取房间信息
        presenter.loadMeetingDetail(controller.getRoomId());
        // 加入房间成功，获取自己信息
        presenter.loadUserInfo();
    }

    /**
     * 检查是否可以加入房间。
     * 只有各项信息都获取成功才可以执行
     */
    public final void checkJoinReady(LiveController controller) {
        // Logs which of the five join prerequisites are present, to show which load is still
        // outstanding.
        LogUtil.d(TAG, "onInitDone " +
                "UserSign:" + !TextUtils.isEmpty(controller.getUserSig()) + " " +
                "CompereId:" + !TextUtils.isEmpty(controller.getTeacherId()) + " " +
                "PrivateMapKey:" + !TextUtils.isEmpty(controller.getPrivateMapKey()) + " " +
                "isInitGroupInfo:" + groupInfoLoaded + " " +
                "isInitMemberList:" + memberListLoaded);
        //UserSig、CompereUserId、PrivateMapKey、RoomInfo、MemberList都就绪，才可以进入房间
        if (!TextUtils.isEmpty(controller.getUserSig())
                && !TextUtils.isEmpty(controller.getTeacherId())
                && !TextUtils.isEmpty(controller.getPrivateMapKey())
                && groupInfoLoaded && memberListLoaded) {
            controller.loginIm();
            hideLoading();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCheckStream(CheckStreamBody body) {
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }

        if (body.getStreamType() == CheckStreamBody.STREAM_TYPE_VIDEO) {
            controller.toggleCamera();
        } else {
            controller.toggleMic();
        }
    }

    public final void initBottomToolBar() {
        bottomToolBar.setVisibility(View.VISIBLE);

        // Typed text goes straight to the controller together with the custom bean, which carries
        // the private or reply target.
        bottomToolBar.setOnTextSendListener(new InputTextMsgDialog.OnTextSendDelegate() {
            @Override
            public void onSend(String msg, LiveCustomMsgBean customMsgBean, boolean isPrivate) {
                LiveController controller = LiveController.getInstance();
                if (controller == null) {
                    return;
                }
                controller.sendTextMsg(msg, customMsgBean);
            }

            @Override
            public void onImageSend(LiveCustomMsgBean customMsgBean) {
                // Clearing isEditingAvatar makes editIcon send the next picked photo as a chat
                // image with this bean, instead of uploading it as the avatar.
                isEditingAvatar = false;
                pendingMsgBean = customMsgBean;
                ShowCommonDialogUtil.showTakePhoto(LiveCourseDetailActivity.this);
            }
        });

        bottomToolBar.setOnBtClickDelegate(this);
        // Passes the current mode and the chat list so the bar can lay itself out for portrait or
        // fullscreen.
        bottomToolBar.updateFullscreen(fullscreen, chatLayout);
    }

    public final void showChatPopup(View v) {
        // The x offset is half the view's width. The negative y offset lifts the popup above the
        // pressed message by the message's height plus 37dp.
        int x = v.getMeasuredWidth() / 2;
        int y = v.getMeasuredHeight() + DensityUtil.dip2px(getActivity(), 37);

        chatPopup.showAsDropDown(v, x, -y, Gravity.TOP);
    }

    public final void onPrivateChatClick(View v) {
        // The popup is dismissed first, so it closes even when the guards below stop the action.
        if (chatPopup != null) {
            chatPopup.dismiss();
        }

        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        if (selectedChatEntity == null) {
            return;
        }

        // Only entries of type 7 open an input. The hint names the sender's keyword, and the bean
        // addresses a private message to that sender with the original message id.
        if (selectedChatEntity.getType() == 7) {
            BottomToolBarLayout bottomToolBar = this.bottomToolBar;
            if (bottomToolBar != null) {
                bottomToolBar.showInputDialog(getString(R.string.live_message_private_replay_hint, selectedChatEntity.getKeyword()), new LiveCustomMsgBean(LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE, selectedChatEntity.getUserId(), selectedChatEntity.getKeyword(), selectedChatEntity.getMsgId()));
            }
        }
    }

    public final void onReplyChatClick(View v) {
        if (chatPopup != null) {
            chatPopup.dismiss();
        }

        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        if (selectedChatEntity == null) {
            return;
        }

        // A reply needs a sender id, a sender other than the current user, and chat permission.
        // Each failed check silently does nothing.
        if (TextUtils.isEmpty(selectedChatEntity.getUserId())) {
            return;
        }

        if (controller.isSelf(selectedChatEntity.getUserId())) {
            return;
        }

        if (!controller.canChat()) {
            return;
        }

        if (selectedChatEntity.getType() == 7) {
            BottomToolBarLayout bottomToolBar = this.bottomToolBar;
            if (bottomToolBar != null) {
                // The reply stays private if the original message was private, and uses type 0
                // otherwise.
                bottomToolBar.showInputDialog(getString(R.string.live_message_private_replay_hint, selectedChatEntity.getKeyword()), new LiveCustomMsgBean(selectedChatEntity.isPrivate() ? LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE : 0, selectedChatEntity.getUserId(), selectedChatEntity.getKeyword(), selectedChatEntity.getMsgId()));
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public final void initResponsePopup() {
        responsePopup = new PopupWindow(this);
        responsePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        responsePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        @SuppressLint("InflateParams") View root = getLayoutInflater().inflate(R.layout.layout_live_response_dialog, null);
        responsePopup.setContentView(root);
        responsePopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        responsePopup.setOutsideTouchable(false);

        emoteRecycler = root.findViewById(R.id.mRvEmote);
        handsUpText = root.findViewById(R.id.mTvHandsUp);
        responseBg = root.findViewById(R.id.mBg);

        List<CustomMsgBean> data = new ArrayList<>();
        // Six emote entries, all with type 1 and values 1 to 6. The grid's span count equals the
        // list size, so they fill a single row.
        data.add(new CustomMsgBean(1, 1));
        data.add(new CustomMsgBean(1, 2));
        data.add(new CustomMsgBean(1, 3));
        data.add(new CustomMsgBean(1, 4));
        data.add(new CustomMsgBean(1, 5));
        data.add(new CustomMsgBean(1, 6));
        BaseQuickAdapter adapter = new EmoteResponseAdapter(data);

        // Adding or removing entries changes the number of columns as well, because the span count
        // follows data.size().
        emoteRecycler.setLayoutManager(new GridLayoutManager(getActivity(), data.size()));
        emoteRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(LiveCourseDetailActivity.this::onEmoteItemClick);

        root.findViewById(R.id.mBtHandsUp).setOnClickListener(LiveCourseDetailActivity.this::onHandsUpClick);
    }

    public final void initChatPopup() {
        // Unlike the response popup, this popup is outside-touchable, so tapping elsewhere closes
        // it.
        chatPopup = new PopupWindow(this);
        chatPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        chatPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        @SuppressLint("InflateParams") View root = getLayoutInflater().inflate(R.layout.layout_live_chat_bt_dialog, null);
        privateChatBt = root.findViewById(R.id.mChatPopBtP);
        replyChatBt = root.findViewById(R.id.mChatPopBtR);
        chatPopLine = root.findViewById(R.id.mChatPopLine);

        chatPopup.setContentView(root);
        chatPopup.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        chatPopup.setOutsideTouchable(true);

        privateChatBt.setOnClickListener(LiveCourseDetailActivity.this::onPrivateChatClick);
        replyChatBt.setOnClickListener(LiveCourseDetailActivity.this::onReplyChatClick);
    }

    /**
     * Rebuilds the layout for the current fullscreen flag. It returns early when the views it
     * resizes are not bound yet. The parameter objects are edited first and applied together at
     * the end.
     */
    public final void updateFullscreenLayout() {
        if (chatLayout == null || bottomToolBar == null || compereName == null || streamBottomBg == null) {
            return;
        }
        RelativeLayout.LayoutParams bottomParam = (RelativeLayout.LayoutParams) bottomToolBar.getLayoutParams();
        RelativeLayout.LayoutParams chatParam = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        RelativeLayout.LayoutParams nameParam = (RelativeLayout.LayoutParams) compereName.getLayoutParams();
        RelativeLayout.LayoutParams bottomBgParam = (RelativeLayout.LayoutParams) streamBottomBg.getLayoutParams();


        WindowManager.LayoutParams window = getWindow().getAttributes();
        if (fullscreen) {
            window.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(window);
            // FLAG_LAYOUT_NO_LIMITS lets the fullscreen video extend past the system bar areas.
            // The portrait branch clears it again.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            topToolBar.setVisibility(View.GONE);
            fullscreenBt.setVisibility(View.GONE);
            topChatBg.setVisibility(View.GONE);
            fullscreenTopView.setVisibility(View.VISIBLE);
            lockButton.setVisibility(View.VISIBLE);
            gesturesView.setVisibility(View.VISIBLE);

            nameParam.width = 0;

            // Side margins are 12% of the short side each. A 1080 px side gives 129 px on both
            // sides of the bottom bar.
            bottomParam.leftMargin = (int) (LiveController.getInstance().getScreenShortSide() * 0.12F);
            bottomParam.rightMargin = (int) (LiveController.getInstance().getScreenShortSide() * 0.12F);

            // The chat height is a stored percentage of the short side, 75 by default. With 1080
            // px this gives 1080 * 75 / 100 = 810 px. Multiplying before dividing keeps integer
            // division from truncating the percentage to 0.
            int chatHeight = (int) SharedPreferenceUtil.getInstance().get("LIVE_COURSE_CHAT_AREA", 75);
            chatParam.height = LiveController.getInstance().getScreenShortSide() * chatHeight / 100;
            chatParam.width = DensityUtil.dip2px(getActivity(), 285);
            // In fullscreen the chat sits to the end of the lock button instead of below the
            // video, so the BELOW rule is removed to avoid conflicting constraints.
            chatParam.addRule(RelativeLayout.END_OF, R.id.mBtLock);
            chatParam.removeRule(RelativeLayout.BELOW);

            statusConnectionLayout.setBackgroundColor(Color.parseColor("#99232323"));
            backgroundImage.setImageDrawable(null);
            backgroundImage.setBackgroundColor(Color.parseColor("#01040C"));
            bottomBgParam.height = DensityUtil.dip2px(getActivity(), 110);

            // The stored transparency is a percentage. The default 100 gives alpha 1.0, and 60
            // would give 0.6.
            int chatTrans = (int) SharedPreferenceUtil.getInstance().get("LIVE_COURSE_CHAT_TRANS", 100);
            chatLayout.setListIMMessageAlpha(chatTrans / 100f);


        } else {
            window.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(window);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            topToolBar.setVisibility(View.VISIBLE);
            fullscreenBt.setVisibility(View.VISIBLE);
            topChatBg.setVisibility(View.VISIBLE);
            fullscreenTopView.setVisibility(View.GONE);
            // The right column is hidden here, but in fullscreen its visibility is decided later
            // by refreshRightVideoView.
            rightToolBar.setVisibility(View.GONE);
            lockButton.setVisibility(View.GONE);
            gesturesView.setVisibility(View.GONE);

            nameParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;

            bottomParam.leftMargin = 0;
            bottomParam.rightMargin = 0;

            chatParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            chatParam.width = (int) (LiveController.getInstance().getScreenShortSide() * 0.76F);
            chatParam.removeRule(RelativeLayout.END_OF);
            // In portrait the chat fills the space between the video and the bottom bar, so the
            // END_OF rule from fullscreen is removed.
            chatParam.addRule(RelativeLayout.ABOVE, R.id.layout_bottom_toolbar);
            chatParam.addRule(RelativeLayout.BELOW, R.id.big_stream_anchor);

            if(topToolBar != null){
                topToolBar.updateVideoView("");
            }

            statusConnectionLayout.setBackgroundColor(Color.TRANSPARENT);
            backgroundImage.setImageResource(R.mipmap.ic_live_main_bg);
            backgroundImage.setBackgroundColor(Color.TRANSPARENT);
            bottomBgParam.height = DensityUtil.dip2px(getActivity(), 44.5f);
            chatLayout.setListIMMessageAlpha(1f);
        }


        chatLayout.setLayoutParams(chatParam);
        chatLayout.setIfCurrentIsFullscreen(fullscreen);
        bottomToolBar.setLayoutParams(bottomParam);
        bottomToolBar.updateFullscreen(fullscreen, chatLayout);
        compereName.setLayoutParams(nameParam);
        streamBottomBg.setLayoutParams(bottomBgParam);

        // The right column is refreshed before the podium because refreshPodiumView reads the
        // column's visibility to work out how much width the video may take.
        refreshRightVideoView();
        refreshPodiumView();
    }

    /**
     * Bottom bar margin for portrait: navigation bar height plus 10dp. The hasBar argument is not
     * read.
     */
    public final void applyBottomMarginWithNavBar(boolean hasBar) {
        RelativeLayout.LayoutParams bootomParams = (RelativeLayout.LayoutParams) bottomToolBar.getLayoutParams();
        bootomParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 10);
        bottomToolBar.setLayoutParams(bootomParams);
    }

    /**
     * Same margin rule, used from onConfigurationChanged when returning to portrait.
     */
    public final void applyBottomMarginWithNavBarAlt(boolean hasBar) {
        RelativeLayout.LayoutParams bootomParams = (RelativeLayout.LayoutParams) bottomToolBar.getLayoutParams();
        bootomParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 10);
        bottomToolBar.setLayoutParams(bootomParams);
    }

    /**
     * Fixed 20dp bottom margin for landscape, where the navigation bar height is left out.
     */
    public final void applyBottomMarginDefault(boolean hasBar) {
        RelativeLayout.LayoutParams bootomParams = (RelativeLayout.LayoutParams) bottomToolBar.getLayoutParams();
        bootomParams.bottomMargin = DensityUtil.dip2px(getActivity(), 20);
        bottomToolBar.setLayoutParams(bootomParams);
    }


    /**
     * Every podium overlay is hidden first and then only the ones that match the current state are
     * shown again, so no stale icon survives a state change.
     */
    public final void refreshPodiumTopView() {
        LogUtil.d(TAG, "updatePodiumTopView 更新讲台上层布局");
        LiveController controller = LiveController.getInstance();
        if (controller == null || bigStreamView == null) {
            return;
        }

        compereHand.setVisibility(View.GONE);
        compereEmoji.setVisibility(View.GONE);
        compereName.setVisibility(View.GONE);
        compereMic.setVisibility(View.GONE);
        compereAway.setVisibility(View.GONE);

        String nickName = "";
        LiveCourseUserBean.DataBean user = null;

        // The teacher is shown when nobody is screen sharing or when the teacher is the one
        // sharing. Otherwise the student who is sharing occupies the podium.
        if (!controller.isScreenSharing() || controller.isScreenShareUser(controller.getTeacherId())) {
            // 没有人屏幕共享 / 讲台是主持人屏幕共享
            if (LiveController.getInstance().isTeacherInRoom()) {
                // 主持人在讲台
                user = LiveController.getInstance().getUserById(controller.getTeacherId());
                if (user != null) {
                    LogUtil.d(TAG, "updatePodiumTopView 是主持人在讲台");
                    nickName = controller.getTeacherNickName();
                    if (user.getIsHandsUp() == 1) {
                        compereHand.setVisibility(View.VISIBLE);
                    }
                    // The emoji shows only while its time is positive and its resource is not -1.
                    if (user.getEmojiTime() > 0 && user.getEmojiRes() != -1) {
                        compereEmoji.setVisibility(View.VISIBLE);
                        compereEmoji.setImageResource(user.getEmojiRes());
                    }
                }
            }
        } else {
            // 讲台是其他学生在屏幕共享
            user = LiveController.getInstance().getUserById(controller.getScreenShareUserId());
            if (user != null) {
                LogUtil.d(TAG, "updatePodiumTopView 学生在讲台");
                compereName.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(user.getNickName())) {
                    nickName = user.getNickName();
                }
            }
        }

        if (user != null) {
            // The mic icon is visible only with audio flag 1. For any other flag the icon is
            // switched to the closed image but left hidden.
            if (user.getAudioFlag() == 1) {
                compereMic.setVisibility(View.VISIBLE);
                compereMic.setImageResource(R.mipmap.ic_audio_anim_2);
            } else {
                compereMic.setImageResource(R.mipmap.ic_audio_close);
            }
            // The name is shown when there is something to watch, either a share or the teacher's
            // video. Otherwise an away line with the nickname enlarged to size 28 is shown.
            if (controller.isScreenSharing() || controller.isTeacherVideoReady()) {
                compereName.setVisibility(View.VISIBLE);
            } else {
                compereAway.setVisibility(View.VISIBLE);
                compereAway.setText(SpannableUtil.changeTextSize(28, getString(R.string.live_compere_away_online, nickName), nickName));
            }
        } else {
            // With no user on the podium, the teacher's nickname is still used, to build an away
            // message.
            LogUtil.d(TAG, "updatePodiumTopView 没有人在讲台");
            nickName = controller.getTeacherNickName();
            compereAway.setVisibility(View.VISIBLE);
            compereAway.setText(SpannableUtil.changeTextSize(28, getString(R.string.live_compere_away, nickName), nickName));
        }
        compereName.setText(nickName);
    }

    /**
     * Points the big view at the right stream and sizes it from a height/width ratio. Both a
     * screen share and the no-video case use 0.5625.
     */
    public final void refreshPodiumView() {
        LogUtil.d(TAG, "updatePodiumView 更新讲台");
        LiveController controller = LiveController.getInstance();
        if (controller == null || bigStreamView == null || topToolBar == null) {
            return;
        }
        refreshPodiumTopView();
        topToolBar.updateVideoView(controller.getTeacherId());

        RelativeLayout.LayoutParams anchorParams = (RelativeLayout.LayoutParams) bigStreamView.getLayoutParams();

        float heightWidthScale;
        if (controller.isScreenSharing()) {
            LogUtil.d(TAG, "updatePodiumView 有共享画面");
            // The render mode and stream type values 2 are passed to the controller as they stand
            // for the sharer. The teacher camera below uses stream type 0.
            controller.setRemoteRenderMode(controller.getScreenShareUserId(), 2);
            controller.updateRemoteView(controller.getScreenShareUserId(), 2, bigStreamView);
            heightWidthScale = 0.5625f;
        } else if (controller.isTeacherVideoReady()) {
            LogUtil.d(TAG, "updatePodiumView 只有老师视频画面");

            // The teacher's real ratio is used only when both dimensions are known, which avoids a
            // division by zero. A 1280 x 720 stream gives 720 / 1280 = 0.5625.
            if (controller.getTeacherVideoWidth() != 0 && controller.getTeacherVideoHeight() != 0) {
                heightWidthScale = (float) controller.getTeacherVideoHeight() / controller.getTeacherVideoWidth();
            } else {
                heightWidthScale = 0.5625f;
            }
            controller.updateRemoteView(controller.getTeacherId(), 0, bigStreamView);
        } else {
            heightWidthScale = 0.5625f;
        }
        if (fullscreen) {
            // 全屏状态 宽高都要设置
            anchorParams.height = (LiveController.getInstance().getScreenShortSide()) - HuaWeiBottomUtils.getNavigationBarHeight(context);
            anchorParams.width = (int) (anchorParams.height / heightWidthScale);

            RelativeLayout.LayoutParams rightToolBarParam = (RelativeLayout.LayoutParams) rightToolBar.getLayoutParams();
            int rightToolBarWidth = rightToolBar.getVisibility() == View.VISIBLE ? rightToolBarParam.width : 0;
            // If that width does not fit beside the right column, the width becomes the limit.
            // Example: long side 2340 minus a visible 513 px column leaves 1827, so the width
            // becomes 1827 and the height 1827 * 0.5625 = 1027.
            if (anchorParams.width > LiveController.getInstance().getScreenLongSide() - rightToolBarWidth) {
                // 超出屏幕宽度，高度换宽度
                LogUtil.d(TAG, "超出屏幕");
                anchorParams.width = LiveController.getInstance().getScreenLongSide() - rightToolBarWidth;
                anchorParams.height = (int) (anchorParams.width * heightWidthScale);
            }

            anchorParams.topMargin = 0;
            anchorParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            anchorParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            anchorParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            anchorParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            // 竖屏状态 先设置宽度
            anchorParams.width = LiveController.getInstance().getScreenShortSide();
            // 根据宽度设置高度
            anchorParams.height = (int) (anchorParams.width * heightWidthScale);
            anchorParams.topMargin = DensityUtil.dip2px(getActivity(), 10f);

            // Tall streams are capped at half the long side. A portrait 720 x 1280 stream (ratio
            // 1.777) would be 1919 tall on a 1080 side. With a long side of 2340 the cap is 1170,
            // so the width becomes 1170 / 1.777 = 658.
            if (anchorParams.height > LiveController.getInstance().getScreenLongSide() / 2) {
                // 超出屏幕一半高度 宽度换高度
                LogUtil.d(TAG, "超出屏幕");
                anchorParams.height = LiveController.getInstance().getScreenLongSide() / 2;
                anchorParams.width = (int) (anchorParams.height / heightWidthScale);
            }

            // Centering rules from the other mode are removed explicitly, because RelativeLayout
            // keeps any rule added earlier.
            anchorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            anchorParams.removeRule(RelativeLayout.ALIGN_PARENT_END);

            anchorParams.removeRule(RelativeLayout.CENTER_VERTICAL);
            anchorParams.removeRule(RelativeLayout.CENTER_IN_PARENT);
        }
        bigStreamView.setLayoutParams(anchorParams);
    }

    public final void refreshRightVideoView() {
        LogUtil.d(TAG, "updateRightVideoView");

        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        if (rightToolBar == null) {
            return;
        }
        // The right column appears only in fullscreen, and only when the user is publishing video
        // or when the teacher's video is ready while someone shares a screen.
        if (fullscreen && (controller.isVideoPublishing() || (controller.isTeacherVideoReady() && controller.isScreenSharing()))) {
            LogUtil.d(TAG, "");
            rightToolBar.setVisibility(View.VISIBLE);
            rightToolBar.updateView();
        } else {
            rightToolBar.setVisibility(View.GONE);
        }
    }

    // ----------- 底部栏响应
    @SuppressLint("SetTextI18n")
    public final void updateResponsePopup(boolean tapMsgBt) {
        LiveController controller = LiveController.getInstance();
        if (responsePopup == null || bottomToolBar == null || rightToolBar == null) {
            return;
        }
        if (controller == null) {
            return;
        }

        View anchor = bottomToolBar.getBtResponse();
        // The popup is anchored to whichever response button is on screen: the right column's
        // button when that column is visible, otherwise the bottom bar's.
        if (rightToolBar.getVisibility() == View.VISIBLE) {
            anchor = rightToolBar.getBtResponse();
        }
        int anchorWidth = anchor.getMeasuredWidth();
        int emoteHeight = DensityUtil.dip2px(getActivity(), 32.5f);
        int yOffset = DensityUtil.dip2px(getActivity(), 69.5f);
        // The popup is 218dp wide with the emote row and 118dp without it. xOffset = anchorWidth -
        // width lines its right edge up with the anchor's. A negative y lifts it above the anchor
        // by the anchor height plus 69.5dp, plus another 32.5dp for the emote row.
        int xOffset;

        ViewGroup.MarginLayoutParams param = (ConstraintLayout.LayoutParams) responseBg.getLayoutParams();
        if (controller.isHandsUp()) {
            handsUpText.setText(R.string.live_msg_response_hands_up_2);
        } else {
            handsUpText.setText(R.string.live_msg_response_hands_up);
        }

        // An open popup is always dismissed first. It is shown again only while the hand is
        // raised, so lowering the hand leaves it closed.
        if (responsePopup.isShowing()) {
            responsePopup.dismiss();
            if (controller.isHandsUp()) {
                // A tap while the emote row is hidden expands the popup. Any other case, including
                // every refresh, shows the narrow hands-up-only form.
                if (tapMsgBt && emoteRecycler.getVisibility() == View.GONE) {
                    emoteRecycler.setVisibility(View.VISIBLE);
                    param.width = DensityUtil.dip2px(getActivity(), 218);
                    xOffset = anchorWidth - param.width;
                    responsePopup.showAsDropDown(anchor, xOffset, -(anchor.getMeasuredHeight() + emoteHeight + yOffset), Gravity.TOP);
                } else {
                    emoteRecycler.setVisibility(View.GONE);
                    param.width = DensityUtil.dip2px(getActivity(), 118);
                    xOffset = anchorWidth - param.width;
                    responsePopup.showAsDropDown(anchor, xOffset, -(anchor.getMeasuredHeight() + yOffset), Gravity.TOP);
                }
            }
        } else {
            // A closed popup only opens on a tap, and it always opens with the emote row. Refresh
            // calls never open it.
            if (tapMsgBt) {
                emoteRecycler.setVisibility(View.VISIBLE);
                param.width = DensityUtil.dip2px(getActivity(), 218);
                xOffset = anchorWidth - param.width;
                responsePopup.showAsDropDown(anchor, xOffset, -(anchor.getMeasuredHeight() + emoteHeight + yOffset), Gravity.TOP);
            }
        }
        // Applies the width chosen above. The params object was already changed in place, and
        // setting it again requests a new layout.
        responseBg.setLayoutParams(param);
    }

    public final void onHandsUpClick(View v) {
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        // The label follows the new state. Raising the hand posts a refresh so the popup redraws
        // after this click finishes, and lowering it closes the popup.
        controller.toggleHandsUp();
        if (controller.isHandsUp()) {
            handsUpText.setText(R.string.live_msg_response_hands_up_2);
            rightToolBar.post(LiveCourseDetailActivity.this::refreshResponsePopupOnHandsUp);
        } else {
            handsUpText.setText(R.string.live_msg_response_hands_up);
            if (responsePopup != null) {
                responsePopup.dismiss();
            }
        }
    }

    /**
     * Sends the chosen emote. With the hand raised, the popup stays and a posted refresh shrinks
     * it to the hands-up form; otherwise it is closed.
     */
    public final void onEmoteItemClick(BaseQuickAdapter adapter, View view, int position) {
        CustomMsgBean msgEntity = (CustomMsgBean) adapter.getItem(position);
        if (msgEntity == null) {
            return;
        }
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }

        controller.sendCustomMsg(msgEntity);
        if (controller.isHandsUp()) {
            rightToolBar.post(LiveCourseDetailActivity.this::refreshResponsePopupOnEmote);
        } else if (responsePopup != null) {
            responsePopup.dismiss();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void onFullscreenClick(View view) {
        toggleOrientation();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void onCancelFullscreenClick(View view) {
        toggleOrientation();
    }

    /**
     * Locking hides all overlays and the right column's buttons, and starts the three-second timer
     * that hides the lock button. Unlocking restores the overlays, and the lock button stays
     * visible.
     */
    private void toggleLock(View v) {
        if (locked) {
            lockButton.setImageResource(R.mipmap.ic_live_bt_unlock);
            locked = false;
            fullscreenTopView.setVisibility(View.VISIBLE);
            bottomToolBar.setVisibility(View.VISIBLE);
            chatLayout.setVisibility(View.VISIBLE);
            streamBottomBg.setVisibility(View.VISIBLE);
            rightToolBar.setBtVisibility(View.VISIBLE);
        } else {
            lockButton.setImageResource(R.mipmap.ic_live_bt_lock);
            locked = true;
            fullscreenTopView.setVisibility(View.GONE);
            bottomToolBar.setVisibility(View.GONE);
            chatLayout.setVisibility(View.GONE);
            streamBottomBg.setVisibility(View.GONE);
            rightToolBar.setBtVisibility(View.GONE);

            if (handler != null) {
                if (handler.hasMessages(hideLockMsg)) {
                    handler.removeMessages(hideLockMsg);
                }
                handler.sendEmptyMessageDelayed(hideLockMsg, 3000L);
            }
        }
    }

    // ----------- 显示成员
    @SuppressLint("SetTextI18n")
    @Override
    public void onHostUser(LiveCourseUserBean.DataBean user) {
        LiveController controller = LiveController.getInstance();
        if (controller == null || user == null) {
            showToast(getString(R.string.live_enter_room_fail_toast, ""));
            return;
        }
        controller.setTeacherId(user.getUid());
        controller.setTeacherNickName(user.getNickName());
        refreshPodiumTopView();

        checkJoinReady(controller);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showHostUser(LiveCourseUserBean bean) {
        LiveController controller = LiveController.getInstance();
        if (controller == null || bean == null || bean.getData() == null) {
            showToast(getString(R.string.live_enter_room_fail_toast, ""));
            return;
        }
        // The user's own video, audio and screen flags are forced to 0 before storing, so the user
        // starts out as not publishing.
        bean.getData().setVideoFlag(0);
        bean.getData().setAudioFlag(0);
        bean.getData().setScreenFlag(0);
        controller.setSelfUser(bean.getData());
        if (bottomToolBar != null) {
            bottomToolBar.setIvAvatar(bean.getData().getAvatar());
        }
        if (topToolBar != null) {
            topToolBar.addAudienceUser(bean.getData().getUid());
        }

        // This is one of the three callbacks that can complete the join conditions.
        checkJoinReady(controller);
    }

    @Override
    public void showMeetingDetail(RoomInfoBean bean) {
        // The flag is set before anything else, so a null controller still counts the room info as
        // loaded.
        groupInfoLoaded = true;
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        controller.setRoomInfo(bean.getData());

        LiveCourseUserBean.DataBean databean = new LiveCourseUserBean.DataBean();
        // When the room detail carries a uid, the teacher is built from it and the author's avatar
        // and name. Otherwise the host user is loaded separately by room code.
        if (!TextUtils.isEmpty(bean.getData().getUid())) {
            databean.setUid(bean.getData().getUid());
            if (bean.getData().getAuthor() != null) {
                databean.setAvatar(bean.getData().getAuthor().getAvatar());
                databean.setNickName(bean.getData().getAuthor().getNickName());
            }
            onHostUser(databean);
        } else {
            if (presenter != null) {
                presenter.loadHostUser(bean.getData().getRoomCode());
            }
        }
    }

    @Override
    public void showUserList(List<LiveCourseUserBean.DataBean> list) {
        LogUtil.d(TAG, "getRoomMemberListSuccess:" + list);

        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            showToast(getString(R.string.live_enter_room_fail_toast, ""));
            return;
        }

        // A null or empty list still marks the list as loaded, so joining is not blocked on an
        // empty room.
        if (list != null && list.size() > 0) {
            for (LiveCourseUserBean.DataBean dataBean : list) {
                if (!TextUtils.isEmpty(dataBean.getUid())) {
                    // Members with role 3 are skipped. Kept members go into the controller and
                    // also into roomMembers, until their enter-room event arrives.
                    if (dataBean.getRoomRole() != 3) {
                        controller.putUser(dataBean);
                        roomMembers.add(dataBean);
                    }
                }
            }
        }

        memberListLoaded = true;
        checkJoinReady(controller);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void showRoomUser(LiveCourseUserBean.DataBean user) {
        LogUtil.d(TAG, "getRoomMemberInfoSuccess:" + user);

        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        if (user.getRoomRole() == 3) {
            return;
        }

        controller.putUser(user);
        if (topToolBar != null) {
            topToolBar.addAudienceUser(user.getUid());
        }
        if (controller.isTeacher(user.getUid())) {
            refreshPodiumTopView();
        }
        if (controller.getRoomInfo().getMemberViewType() != 1) {
            controller.notifyUserJoinOrQuit(user.getUid(), 4);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRoomUserError(String userId) {
        List<String> identifiers = new ArrayList<>();
        identifiers.add(userId);
        V2TIMManager.getInstance().getUsersInfo(identifiers, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> users) {
                LogUtil.d(TAG, "getUsersInfo onSuccess:" + userId);
                if (users != null && users.size() > 0) {
                    LiveCourseUserBean.DataBean user = new LiveCourseUserBean.DataBean();
                    user.setUid(userId);
                    user.setNickName(users.get(0).getNickName());
                    user.setAvatar(users.get(0).getFaceUrl());
                    showRoomUser(user);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtil.d(TAG, "getUsersInfo onError:" + desc);
            }
        });
    }

    // ----------- 音视频帧更新

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVideoFrame(UpdateVideoFrameEvent event) {
        LogUtil.d(TAG, "onUpdateVideoFrame");
        LiveController controller = LiveController.getInstance();
        if (TextUtils.isEmpty(event.getUserId()) || controller == null || bottomToolBar == null || rightToolBar == null || topToolBar == null) {
            return;
        }
        // The bottom bar is updated before the foreground check, so it reflects the latest video
        // state either way.
        bottomToolBar.updateFullscreen(fullscreen, chatLayout);

        if (MyActivityManager.getInstance().getCurrentActivity() instanceof LiveCourseDetailActivity) {
            rightToolBar.post(LiveCourseDetailActivity.this::refreshResponsePopupOnVideo);

            if (fullscreen) {
                refreshRightVideoView();
            }
            if (controller.isTeacher(event.getUserId()) || fullscreen || event.getStreamType() == 2) {
                refreshPodiumView();
            }

            topToolBar.updateVideoView(event.getUserId());
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAudioFrame(UpdateAudioFrameEvent event) {
        LogUtil.d(TAG, "onUpdateAudioFrame");
        LiveController controller = LiveController.getInstance();
        if (TextUtils.isEmpty(event.getUid()) || controller == null || rightToolBar == null || compereMic == null || bottomToolBar == null || topToolBar == null) {
            return;
        }
        // Events for users the controller does not know are dropped. Everything below needs the
        // stored user.
        LiveCourseUserBean.DataBean user = controller.getUserById(event.getUid());
        if (user == null) {
            return;
        }

        // The right column is only touched while it is shown in fullscreen, and the same rule
        // holds in the emoji, hands and rename handlers below.
        if (fullscreen && rightToolBar.getVisibility() == View.VISIBLE) {
            rightToolBar.updateAudio(user);
            rightToolBar.updateMuteButton(controller);
        }
        refreshPodiumTopView();

        // Only the user's own audio changes can alter the bottom bar's buttons, so other users'
        // events skip it.
        if (controller.isSelf(event.getUid())) {
            bottomToolBar.updateFullscreen(fullscreen, chatLayout);
        }

        topToolBar.refreshUser(user);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEmojiFrame(UpdateEmojiFrameEvent event) {
        LiveController controller = LiveController.getInstance();
        // Only events whose visible flag is false get past this guard.
        if (TextUtils.isEmpty(event.getUid()) || controller == null || event.getVisible() || rightToolBar == null || compereEmoji == null|| topToolBar == null) {
            return;
        }
        LogUtil.d(TAG, "onUpdateEmojiFrame:" + event.getUid());
        LiveCourseUserBean.DataBean user = controller.getUserById(event.getUid());
        if (user == null) {
            return;
        }
        if (fullscreen && rightToolBar.getVisibility() == View.VISIBLE) {
            rightToolBar.updateEmoji(user);
        }
        refreshPodiumTopView();
        topToolBar.updateEmoji(user);
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHandsFrame(UpdateHandsFrameEvent event) {
        LiveController controller = LiveController.getInstance();
        // Only events whose hands-up flag is false get past this guard. A posted response popup
        // refresh follows the user's update.
        if (TextUtils.isEmpty(event.getUid()) || controller == null || event.getHandsUp() || rightToolBar == null || compereHand == null || topToolBar == null) {
            return;
        }
        LogUtil.d(TAG, "onUpdateHandsFrame:" + event.getUid());
        LiveCourseUserBean.DataBean user = controller.getUserById(event.getUid());
        if (user == null) {
            return;
        }
        if (fullscreen && rightToolBar.getVisibility() == View.VISIBLE) {
            rightToolBar.updateHands(user);
        }
        rightToolBar.post(LiveCourseDetailActivity.this::refreshResponsePopupOnHandsFrame);
        refreshPodiumTopView();
        topToolBar.updateHands(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHandsFrame(UpdateAllHandsFrameEvent event) {
        rightToolBar.post(LiveCourseDetailActivity.this::refreshResponsePopupOnAllHands);
        if (fullscreen && rightToolBar.getVisibility() == View.VISIBLE) {
            rightToolBar.updateHands(null);
        }
        refreshPodiumTopView();
        if (topToolBar != null) {
            topToolBar.resetHandsUp();
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRename(UpdateRenameEvent event) {
        LogUtil.d(TAG, "onUpdateRename");
        LiveController controller = LiveController.getInstance();
        if (TextUtils.isEmpty(event.getNickName()) || controller == null || rightToolBar == null|| topToolBar == null) {
            return;
        }
        // The user is looked up with the event's value, and the right column, podium and top
        // toolbar then show the updated user.
        LiveCourseUserBean.DataBean user = controller.getUserById(event.getNickName());
        if (user == null) {
            return;
        }
        if (fullscreen && rightToolBar.getVisibility() == View.VISIBLE) {
            rightToolBar.updateName(user);
        }
        refreshPodiumTopView();
        topToolBar.refreshUserView(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateViewMode(UpdateViewModeEvent event) {
        LogUtil.d(TAG, "onUpdateViewMode");
        if (topToolBar != null) {
            topToolBar.updateMode();
        }
    }

    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVolume(UpdateVolumeEvent event) {
        if (bottomToolBar != null) {
            bottomToolBar.updateVolume(event.getVolume());
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onAvatarUpdated() {
        if (bottomToolBar != null) {
            bottomToolBar.updateUserInfo();
        }
        if (topToolBar != null) {
            topToolBar.refreshUserView(LiveController.getInstance().getSelfUser());
        }
    }

    /**
     * Shows the message and also finishes the activity. Every callback that reports a join failure
     * through this method therefore closes the screen.
     */
    @Override
    public void showToast(String message) {
        showShortToast(message);
        finish();
    }

    @Override
    public void showSignOutError(String message) {
        showShortToast(message);
    }

    @Override
    public void onSignOut() {
        finish();
    }

    @Override
    public void onError(String message) {
        showShortToast(message);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void handleBack() {
        if (locked) {
            return;
        }
        if (fullscreen) {
            toggleOrientation();
        } else {
            showExitDialog();
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public final void toggleOrientation() {
        if (fullscreen) {
            // 全屏模式切竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 竖屏模式切全屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * These six wrappers all make the same non-tap refresh. Each gives a method reference that can
     * be posted to the right column's queue.
     */
    public final void refreshResponsePopupOnResume() {
        updateResponsePopup(false);
    }

    public final void refreshResponsePopupOnVideo() {
        updateResponsePopup(false);
    }

    public final void refreshResponsePopupOnHandsFrame() {
        updateResponsePopup(false);
    }

    public final void refreshResponsePopupOnEmote() {
        updateResponsePopup(false);
    }

    public final void refreshResponsePopupOnHandsUp() {
        updateResponsePopup(false);
    }

    public final void refreshResponsePopupOnAllHands() {
        updateResponsePopup(false);
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void onBack() {
        handleBack();
    }

    @Override
    public void onEditNickNameBtClick(View v) {
        showEditNameDialog(LiveController.getInstance().getSelfUser().getNickName());
    }

    @Override
    public void onEditAvatarBtClick(View v) {
        isEditingAvatar = true;
        ShowCommonDialogUtil.showTakePhoto(this);
    }

    @Override
    public void onEditSexBtClick(View v) {
        ShowCommonDialogUtil.showEditSexDialog(this);
    }

    @Override
    public void onAudioBtClick(View v) {
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        if (!controller.canSpeak()) {
            return;
        }
        if (controller.isAudioPublishing()) {
            controller.toggleMic();
        } else {
            if (presenter != null) {
                presenter.checkStream(new CheckStreamBody(controller.getRoomInfo().getRoomCode(), CheckStreamBody.STREAM_TYPE_AUDIO));
            }
        }
    }

    @Override
    public void onCameraBtClick(View v) {
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        if (!controller.canVideo()) {
            return;
        }
        if (controller.isVideoPublishing()) {
            controller.toggleCamera();
        } else {
            if (presenter != null) {
                presenter.checkStream(new CheckStreamBody(controller.getRoomInfo().getRoomCode(), CheckStreamBody.STREAM_TYPE_VIDEO));
            }
        }
    }

    @Override
    public void onResponseBtClick(View v) {
        updateResponsePopup(true);
    }


    @SuppressLint("InflateParams")
    public void showEditNameDialog(final String nickName) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // When the self user's rename flag is 1, an update with the flag set to 0 is sent before
        // the dialog opens, clearing the flag on the server.
        if (LiveController.getInstance().getSelfUser().getShowRenameDialog() == 1 && presenter != null) {
            LiveCourseUserBean.DataBean dataBean = new LiveCourseUserBean.DataBean();
            dataBean.setSex(LiveController.getInstance().getSelfUser().getSex());
            dataBean.setNickName(LiveController.getInstance().getSelfUser().getNickName());
            dataBean.setAvatar(LiveController.getInstance().getSelfUser().getAvatar());
            dataBean.setRoomCode(LiveController.getInstance().getRoomId());
            dataBean.setUid(LiveController.getInstance().getSelfUser().getUid());
            dataBean.setShowRenameDialog(0);
            presenter.updateUser(dataBean);
        }
        // The dialog is built once and kept in editNameDialog until releaseDialogs clears it.
        // Later calls only refill the text field.
        if (editNameDialog == null) {
            View view = getLayoutInflater().inflate(R.layout.layout_live_edit_name_dialog, null);

            editNameDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(view).withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtOkClick(View v) {
                            if (nameEditText == null) {
                                return;
                            }
                            // A blank name after trimming is rejected with a toast. A valid name
                            // is posted as EditUserNameEvent, and the editName subscriber turns it
                            // into a server update.
                            String name = nameEditText.getText().toString().trim();
                            if (TextUtils.isEmpty(name)) {
                                LiveCourseDetailActivity.this.showShortToast("昵称不能为空");
                                return;
                            }

                            SoftKeyboardUtil.hideSoftInput(editNameDialog.getContext(), nameEditText);
                            EventBus.getDefault().post(new EditUserNameEvent(name));

                        }

                        @Override
                        public void onBtCancelClick(View v) {
                            SoftKeyboardUtil.hideSoftInput(editNameDialog.getContext(), nameEditText);
                        }
                    }).withWidthRatio(0.8f).withCanceledOnTouchOutside(true).withCancelable(true).build();
            nameEditText = view.findViewById(R.id.mEt);
            TextView tipEt = view.findViewById(R.id.tv_tip);
            tipEt.setText(SpannableUtil.changeTextColor(getResources().getColor(R.color.main), getString(R.string.live_course_dialog_edit_name_hint), getString(R.string.live_course_dialog_edit_name_hint_2)));

        }
        // Prefills the current nickname with the cursor at its end. Without a nickname the field
        // is cleared, so text left from an earlier use is not shown again.
        if (!TextUtils.isEmpty(nickName)) {
            nameEditText.setText(nickName);
            nameEditText.setSelection(nickName.length());
        } else {
            nameEditText.setText("");
        }
        SoftKeyboardUtil.showSoftInput(editNameDialog.getContext(), nameEditText);
        editNameDialog.show();
    }

    @Override
    public void onMessageLongClick(View v, ChatEntity lastMsg) {
        // The entity is stored before the popup is set up, because the popup's buttons read it
        // when clicked.
        selectedChatEntity = lastMsg;
        updateChatPopupButtons(v, lastMsg);
    }

    /**
     * Each dialog is built lazily on first use and reused afterwards. releaseDialogs cancels them
     * and sets them back to null.
     */
    public DialogCurrency exitDialog;        //退出提醒弹窗
    public DialogCurrency rejoinDialog;
    public DialogCurrency editNameDialog;    //编辑名字弹窗
    public EditText nameEditText;


    public void showShortToast(String content) {
        ToastUtils.showLong(content);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showReJoinDialog(ShowReJoinDialogEvent event) {
        // A blank message falls back to the standard join-error tip.
        String message = event.getMessage();
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.live_course_dialog_join_error_tip);

        }
        // Both flags are reset so checkJoinReady waits for fresh loads after the next join
        // attempt.
        groupInfoLoaded = false;
        memberListLoaded = false;
        if (rejoinDialog == null) {
            rejoinDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withTipText(message)
                    .withOkText(getString(R.string.live_course_dialog_join_error_bt_1))
                    .withWidthRatio(0.8f)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtOkClick(View v) {
                            loadData();
                        }

                        @Override
                        public void onBtCancelClick(View v) {
                            finish();
                        }
                    }).withCanceledOnTouchOutside(false).withCancelable(false).withWidthRatio(0.8f).build();
        }
        rejoinDialog.show();
        // The message is reapplied on every show, because the cached dialog keeps the tip text it
        // was built with.
        rejoinDialog.showTip(message);
    }

    @Override
    public void loadData() {
        LiveController controller = LiveController.getInstance();
        if (presenter != null && controller != null) {
            // The loading indicator shown here is hidden in checkJoinReady once all join
            // conditions are met.
            showLoading();
            presenter.joinLiveCourse(new JoinLiveCourseBody(controller.getRoomId()));
        }
    }


    @SuppressLint("SetTextI18n")
    public final void showExitDialog() {
        if (exitDialog == null) {
            @SuppressLint("InflateParams") View view = View.inflate(this, R.layout.layout_live_course_public_dialog, null);
            exitDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .withCustomView(view)
                    .withBtClickListener(new DialogCurrency.OnBtClickListener() {
                        @Override
                        public void onBtOkClick(View v) {

                        }

                        @Override
                        public void onBtCancelClick(View v) {
                            LiveController controller = LiveController.getInstance();
                            if (controller == null || presenter == null) {
                                return;
                            }
                            presenter.signOut(controller.getRoomId());
                        }
                    }).withCanceledOnTouchOutside(false).withCancelable(false).withWidthRatio(0.8f).build();

            TextView tv_title = view.findViewById(R.id.tv_title);
            TextView tv_tip = view.findViewById(R.id.tv_tip);
            TextView bt_cancel = view.findViewById(R.id.bt_cancel);
            TextView bt_ok = view.findViewById(R.id.bt_ok);
            tv_title.setText(R.string.live_course_dialog_exit_title);
            tv_tip.setText(R.string.live_course_dialog_exit_tip);
            tv_tip.setVisibility(View.VISIBLE);
            bt_cancel.setText(R.string.live_course_dialog_exit_bt_1);
            bt_ok.setText(R.string.live_course_dialog_exit_bt_2);
        }
        exitDialog.show();
    }

    /**
     * Cancels any showing dialog and drops the reference, so the dialog is rebuilt against a live
     * activity next time.
     */
    public void releaseDialogs() {
        if (exitDialog != null) {
            if (exitDialog.isShowing()) {
                exitDialog.cancel();
            }
            exitDialog = null;
        }
        if (rejoinDialog != null) {
            if (rejoinDialog.isShowing()) {
                rejoinDialog.cancel();
            }
            rejoinDialog = null;
        }
        if (editNameDialog != null) {
            if (editNameDialog.isShowing()) {
                editNameDialog.cancel();
            }
            editNameDialog = null;
        }
    }

    public final void updateChatPopupButtons(final View v, ChatEntity lastMsg) {
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }

        // Private messages offer only the private button, and only when the teacher sent them.
        // Public messages from the teacher offer both buttons, with the divider line.
        if (lastMsg.isPrivate()) {
            if (!controller.isTeacher(lastMsg.getUserId())) {
                return;
            }
            privateChatBt.setVisibility(View.VISIBLE);
            replyChatBt.setVisibility(View.GONE);
            chatPopLine.setVisibility(View.GONE);
        } else {
            if (controller.isTeacher(lastMsg.getUserId())) {
                privateChatBt.setVisibility(View.VISIBLE);
                replyChatBt.setVisibility(View.VISIBLE);
                chatPopLine.setVisibility(View.VISIBLE);
            } else {
                // For public messages from other users, a current user with room role 3 gets no
                // popup at all. Everyone else gets only the reply button.
                if (controller.getRoomRole() == 3) {
                    return;
                }
                privateChatBt.setVisibility(View.GONE);
                replyChatBt.setVisibility(View.VISIBLE);
                chatPopLine.setVisibility(View.GONE);
            }
        }

        // Showing is posted to the message view's queue, so the popup opens after the current
        // touch handling finishes.
        v.post(new Runnable() {
            @Override
            public void run() {
                LiveCourseDetailActivity.this.showChatPopup(v);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // Receives the delayed hide messages scheduled for the lock button and the shortcut panel.
        super.handleMessage(msg);
        if (msg.what == hideLockMsg) {
            lockButton.setVisibility(View.GONE);
        } else if (msg.what == hideShortcutMsg) {
            shortcutLayout.setVisibility(View.GONE);
        }

    }

    // ----------- 数据清除/信息更新

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editName(EditUserNameEvent event) {
        LiveController controller = LiveController.getInstance();
        if (controller == null || controller.getSelfUser() == null) {
            return;
        }

        // The update copies the user's current sex, avatar, uid and rename flag, replacing only
        // the nickname. editSex below does the same for the sex.
        LiveCourseUserBean.DataBean dataBean = new LiveCourseUserBean.DataBean();
        dataBean.setSex(controller.getSelfUser().getSex());
        dataBean.setNickName(event.getUserName());
        dataBean.setAvatar(controller.getSelfUser().getAvatar());
        dataBean.setRoomCode(controller.getRoomId());
        dataBean.setUid(controller.getSelfUser().getUid());
        dataBean.setShowRenameDialog(controller.getSelfUser().getShowRenameDialog());
        if (presenter != null) {
            presenter.updateUser(dataBean);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editSex(EditUserSexEvent event) {
        LiveController controller = LiveController.getInstance();
        if (controller == null || controller.getSelfUser() == null) {
            return;
        }

        LiveCourseUserBean.DataBean dataBean = new LiveCourseUserBean.DataBean();
        dataBean.setSex(event.getSex());
        dataBean.setNickName(controller.getSelfUser().getNickName());
        dataBean.setAvatar(controller.getSelfUser().getAvatar());
        dataBean.setRoomCode(controller.getRoomId());
        dataBean.setUid(controller.getSelfUser().getUid());
        dataBean.setShowRenameDialog(controller.getSelfUser().getShowRenameDialog());
        if (presenter != null) {
            presenter.updateUser(dataBean);
        }
    }

    @SuppressLint("CheckResult")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void editIcon(EditUserIconEvent event) {
        // Only the first picked photo is used. isEditingAvatar decides whether it becomes the
        // avatar upload or a chat image sent with pendingMsgBean.
        if (event.getPhotoList() != null && event.getPhotoList().size() > 0) {
            if (isEditingAvatar) {
                LiveController controller = LiveController.getInstance();
                if (presenter != null && controller != null) {
                    presenter.uploadAvatar(event.getPhotoList().get(0).getPhotoPath(), controller.getRoomId());
                }
            } else {
                LiveController controller = LiveController.getInstance();
                if (controller == null) {
                    return;
                }
                controller.sendImageMsg(event.getPhotoList().get(0).getPhotoPath(), pendingMsgBean);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void clearChat(ClearChatEvent event) {
        if (chatLayout == null) {
            return;
        }
        chatLayout.clearMessages();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeIMMessage(RemoveImMsgEvent event) {
        LogUtil.d(TAG, "updateIMMessage");
        if (chatLayout == null) {
            return;
        }
        // Marks the message with the event's id as revoked in the list, rather than deleting it.
        chatLayout.markRevoked(event.getMsgId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateIMMessage(ChatEntity entity) {
        LogUtil.d(TAG, "updateIMMessage");
        if (chatLayout == null) {
            return;
        }
        // Every ChatEntity posted on the bus is appended to the chat list.
        chatLayout.addMessage(entity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserEnterRoom(RemoteUserEnterRoomEvent event) {
        LogUtil.d(TAG, "onRemoteUserEnterRoom");

        if (TextUtils.isEmpty(event.getUserId())) {
            return;
        }
        LiveController controller = LiveController.getInstance();
        if (controller == null) {
            return;
        }
        // A user already loaded from the member list only needs the UI updates. Its pending entry
        // is removed and the method returns without fetching anything.
        if (roomMembers.size() > 0) {
            //如果存在未纳入房间管理的房间成员,先添加进去
            for (int i = 0; i < roomMembers.size(); i++) {
                if (roomMembers.get(i).getUid().equals(event.getUserId())) {
                    if (controller.isTeacher(event.getUserId())) {
                        refreshPodiumTopView();
                    }
                    if (topToolBar != null) {
                        topToolBar.addAudienceUser(event.getUserId());
                    }

                    roomMembers.remove(i);
                    return;
                }
            }
        }
        // Unknown users are fetched from the server. The result arrives in showRoomUser, or in
        // onRoomUserError on failure. Users already in the controller but not pending cause no
        // action.
        if (!TextUtils.isEmpty(event.getUserId()) && controller.getUserById(event.getUserId()) == null) {
            if (presenter != null) {
                presenter.loadRoomUser(new GetRoomMemberInfoBody(controller.getRoomId(), event.getUserId()));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserLeaveRoom(RemoteUserLeaveRoomEvent event) {
        LogUtil.d(TAG, "onRemoteUserLeaveRoom");
        if (topToolBar != null) {
            // The top toolbar's video view is refreshed with an empty id on every departure, not
            // only the teacher's.
            topToolBar.removeAudience(event.getUserId());
            topToolBar.updateVideoView("");
        }

        LiveController controller = LiveController.getInstance();
        if (controller != null && controller.isTeacher(event.getUserId())) {
            refreshPodiumTopView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionStatus(ConnectionStatusEvent event) {

        // Statuses 1 to 3 show only an icon, 4 and 5 add the bad-connection text, and 6 adds the
        // lost text. Any other value keeps the previous icon and text.
        switch (event.getStatus()) {
            case 1:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), statusConnectionText, R.mipmap.ic_live_net_status_1);
                statusConnectionText.setText("");
                break;
            case 2:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), statusConnectionText, R.mipmap.ic_live_net_status_2);
                statusConnectionText.setText("");
                break;
            case 3:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), statusConnectionText, R.mipmap.ic_live_net_status_3);
                statusConnectionText.setText("");
                break;
            case 4:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), statusConnectionText, R.mipmap.ic_live_net_status_4);
                statusConnectionText.setText(R.string.live_course_connection_bad);
                break;
            case 5:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), statusConnectionText, R.mipmap.ic_live_net_status_5);
                statusConnectionText.setText(R.string.live_course_connection_bad);
                break;
            case 6:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), statusConnectionText, R.mipmap.ic_live_net_status_6);
                statusConnectionText.setText(R.string.live_course_connection_lost);
                break;
            default:
                break;
        }

        // In fullscreen the bar is hidden while there is no text, so a good connection takes no
        // space. In portrait it always stays visible.
        if (fullscreen && TextUtils.isEmpty(statusConnectionText.getText().toString())) {
            statusConnectionLayout.setVisibility(View.GONE);
        } else {
            statusConnectionLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");

        // The refresh only runs once the self user has a uid, which showHostUser sets during the
        // join.
        if (topToolBar != null && !TextUtils.isEmpty(LiveController.getInstance().getSelfUser().getUid())) {
            topToolBar.updateMode();
            topToolBar.updateVideoView("");
            refreshRightVideoView();

            rightToolBar.post(LiveCourseDetailActivity.this::refreshResponsePopupOnResume);
            refreshPodiumView();
        }
    }

    @Override
    public void onDestroy() {
        LogUtil.d(TAG, "onDestroy");
        if (topToolBar != null) {
            topToolBar.clearData();
        }
        if (bottomToolBar != null) {
            bottomToolBar.dismissAllDialogs();
        }
        releaseDialogs();
        // Opens the main screen when it is not already in the activity stack, so closing the room
        // does not leave the app without a screen.
        if (MyActivityManager.getInstance().getActivity(NetSchoolMainActivity.class) == null) {
            startActivity(new Intent(BaseApplication.getContext(), NetSchoolMainActivity.class));
        }
        super.onDestroy();
        // The live session is torn down only after super.onDestroy, so the cleanup of the views
        // and dialogs above runs first.
        LiveController.getInstance().destroyLive();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFullscreenView(UpdateFullscreenViewEvent event) {
        if (chatLayout == null) {
            return;
        }
        int chatHeight = (int) SharedPreferenceUtil.getInstance().get("LIVE_COURSE_CHAT_AREA", 75);
        int transPercent = (int) SharedPreferenceUtil.getInstance().get("LIVE_COURSE_CHAT_TRANS", 100);
        chatLayout.setListIMMessageAlpha(transPercent / 100f);

        RelativeLayout.LayoutParams chatParam = (RelativeLayout.LayoutParams) chatLayout.getLayoutParams();
        chatParam.height = LiveController.getInstance().getScreenShortSide() * chatHeight / 100;
        chatParam.width = DensityUtil.dip2px(getActivity(), 285);
        chatLayout.setLayoutParams(chatParam);
    }

    public final void initAudioManager() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream's maximum is stored as a float and later used as the maximum of the
        // shortcut progress bar.
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public final void readSystemBrightness() {
        try {
            // The system brightness is on a 0 to 255 scale (255 when unset) and is turned into a 0
            // to 1 fraction, so 128 becomes about 0.5. On an exception the value stays 0.
            float brightnessTmp = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
            brightness = brightnessTmp / 255.0f;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float brightness = 0f;

    public final void adjustBrightness(float distanceY) {
        shortcutLayout.setVisibility(View.VISIBLE);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A scroll over the full long side changes brightness by 4. On a 2340 px side, distanceY
        // 117 adds 117 / 2340 * 4 = 0.2. The result is clamped to the range 0 to 1 and applied
        // only to this window.
        brightness = brightness + distanceY / LiveController.getInstance().getScreenLongSide() * 4;
        if (this.brightness > 1.0f) {
            this.brightness = 1.0f;
        } else if (this.brightness <= 0f) {
            this.brightness = 0f;
        }
        layoutParams.screenBrightness = this.brightness;
        window.setAttributes(layoutParams);

        shortcutIcon.setImageResource(R.mipmap.ic_live_shortcut_brightness);
        // Progress is shown on a 0 to 255 scale, so a brightness of 0.2 appears as 51.
        shortcutProgress.setMax(255);
        shortcutProgress.setProgress((int) (this.brightness * 255));

        if (handler != null) {
            if (handler.hasMessages(hideShortcutMsg)) {
                handler.removeMessages(hideShortcutMsg);
            }
            handler.sendEmptyMessageDelayed(hideShortcutMsg, 3000L);
        }
    }

    public final void adjustVolume(float distanceY) {
        shortcutLayout.setVisibility(View.VISIBLE);
        // Each fling end moves the volume by one system step in the direction of distanceY. A zero
        // distance changes nothing but still shows the panel with the current level.
        if (distanceY > 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        } else if (distanceY < 0) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }
        double volume = (double) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A volume of zero switches the shortcut icon to the muted image.
        if (volume == 0) {
            shortcutIcon.setImageResource(R.mipmap.ic_live_shortcut_voice_close);
        } else {
            shortcutIcon.setImageResource(R.mipmap.ic_live_shortcut_voice);
        }
        shortcutProgress.setMax((int) maxVolume);
        shortcutProgress.setProgress((int) volume);
        LogUtil.d(TAG, "MaxSound:" + maxVolume);
        LogUtil.d(TAG, "currentSount:" + volume);
        if (handler != null) {
            if (handler.hasMessages(hideShortcutMsg)) {
                handler.removeMessages(hideShortcutMsg);
            }
            handler.sendEmptyMessageDelayed(hideShortcutMsg, 3000L);
        }

    }

}
