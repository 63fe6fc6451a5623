/*
 * Bottom toolbar of the live-course room. It inflates its layout, finds its buttons and wires
 * their clicks. Some clicks open dialogs built here: settings, room info, account info, beauty and
 * message settings. Mute, video, response and profile-edit clicks are handed to an
 * OnBtClickDelegate set by the host. Button labels, visibility and gating come from the
 * LiveController singleton, and chat transparency and area choices are saved through
 * SharedPreferenceUtil and announced with an UpdateFullscreenViewEvent. All view fields are bound
 * in init, which every constructor runs, so the update methods rely on that having happened first.
 */
package com.client.ytkorean.netschool.ui.livecourse.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.CopyStringUtils;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.UpdateFullscreenViewEvent;
import com.client.ytkorean.netschool.module.livecourse.LiveCustomMsgBean;
import com.client.ytkorean.netschool.ui.livecourse.input.InputTextMsgDialog;
import com.client.ytkorean.netschool.ui.livecourse.message.ChatLayout;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间，底部工具栏
 */
public class BottomToolBarLayout extends ConstraintLayout {

    /**
     * Log tag used by copyShareInfo and updateVolume.
     */
    public static final String TAG = BottomToolBarLayout.class.getSimpleName();

    /**
     * Context given to the constructor; used for inflation, dp conversion, the input dialog and
     * the message-settings grid.
     */
    public Context mContext;
    /**
     * View.inflate with this view as root attaches the layout and returns the root, so this field
     * points at the bar itself and its findViewById calls search the inflated children.
     */
    public ConstraintLayout mRootLayout;
    /**
     * 设置、麦克风、视频、响应按钮
     */
    public TextView mSettingBt, mMicTv, mVideoBt, mResponseBt;
    /**
     * Clickable container around mMicIv and mMicTv; its taps go to the delegate's onAudioBtClick.
     */
    public ConstraintLayout mMuteLayout;
    /**
     * mMicIv switches between the open and closed mic icons in updateAudioButton; mVolumeIv is the
     * level dot that updateVolume resizes.
     */
    public ImageView mMicIv, mVolumeIv;

    /**
     * 文字输入按钮以及里面的所有组件
     */
    public TextView mMessageTv;
    /**
     * Created once in initMessageView and reused for every message; its send handler is attached
     * through setOnTextSendListener.
     */
    public InputTextMsgDialog mInputDialog;

    /**
     * 头像以及右边的两个图标
     */
    public RoundedImageView mAvatarIv;
    /**
     * Both are shown only in fullscreen mode and hidden again by updateFullscreen(false, ...).
     */
    public ImageView mShowBt, mMsgSettingBt;

    /**
     * 全部的Dialog
     */
    public DialogCurrency mSettingDialog; // 设置
    /**
     * All show methods except showUserInfoDialog drop and rebuild their dialog on each call;
     * dismissAllDialogs cancels and nulls all five.
     */
    public DialogCurrency mRoomInfoDialog; // 房间信息
    public DialogCurrency mUserInfoDialog; // 账号设置
    public DialogCurrency mPrettyDialog; // 美化
    public DialogCurrency mMsgSettingDialog; // 消息设置

    /**
     * Receiver for the forwarded clicks; while null, those clicks are silently ignored.
     */
    public OnBtClickDelegate mOnBtClickDelegate;
    /**
     * Views of the account dialog, assigned only when that dialog is first built; updateUserInfo
     * checks mAccountTv to skip work before that.
     */
    public TextView mAccountTv, mNickNameTv, mSexTv;
    public RoundedImageView mUserAvatarIv;

    /**
     * The layout must be inflated before the three init steps because each looks up children of
     * mRootLayout.
     */
    public final void init(Context context) {
        mContext = context;
        mRootLayout = (ConstraintLayout) View.inflate(mContext, R.layout.live_layout_bottom_tool_bar, this);
        initMessageView();
        initButtons();
        initAvatarArea();
    }

    /**
     * Every constructor delegates to init, so the bar is fully wired whether created in code or
     * from XML.
     */
    public BottomToolBarLayout(Context context) {
        super(context);
        init(context);
    }

    public BottomToolBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BottomToolBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 1.消息输入区域以及Dialog
     */
    public final void initMessageView() {
        // Built eagerly so setOnTextSendListener can be called right after construction.
        mInputDialog = new InputTextMsgDialog(mContext, R.style.LiveInputDialog);
        mMessageTv = (TextView) mRootLayout.findViewById(R.id.tv_message);
        // Taps go through onMessageClick, which checks LiveController.canChat before opening the
        // input dialog.
        mMessageTv.setOnClickListener(this::onMessageClick);
    }

    /**
     * 2.麦克风Mute区域
     */
    public void initButtons() {
        mSettingBt = mRootLayout.findViewById(R.id.mBtSetting);
        mMuteLayout = mRootLayout.findViewById(R.id.mBtMute);
        mMicTv = mRootLayout.findViewById(R.id.mTvMic);
        mMicIv = mRootLayout.findViewById(R.id.mIvMic);
        mVideoBt = mRootLayout.findViewById(R.id.mBtVideo);
        mResponseBt = mRootLayout.findViewById(R.id.mBtResponse);
        mVolumeIv = mRootLayout.findViewById(R.id.mIvVolume);

        // The settings button opens a dialog locally; mute and video are forwarded as is, and
        // response is forwarded only after the canResponse check.
        mSettingBt.setOnClickListener(this::onSettingClick);
        mMuteLayout.setOnClickListener(this::onMuteClick);
        mVideoBt.setOnClickListener(this::onVideoClick);
        mResponseBt.setOnClickListener(this::onResponseClick);
    }

    /**
     * 3.头像和右边区域
     */
    public final void initAvatarArea() {
        mAvatarIv = mRootLayout.findViewById(R.id.iv_avatar);
        mMsgSettingBt = mRootLayout.findViewById(R.id.mBtMsgSetting);
        mShowBt = mRootLayout.findViewById(R.id.mBtShow);
        mAvatarIv.setOnClickListener(view -> {
        });

        // Opens the message-settings side panel; the button is visible only in fullscreen.
        mMsgSettingBt.setOnClickListener(this::onMsgSettingClick);
    }

// ----------------------------------------------------------------------------------------
// 1-6.我设置的所有Dialog
// ----------------------------------------------------------------------------------------

    public final void showMsgSettingDialog() {
        // Any earlier instance is dismissed and dropped, so each call builds a fresh panel that
        // reads the current saved values.
        if (mMsgSettingDialog != null) {
            if (mMsgSettingDialog.isShowing()) {
                mMsgSettingDialog.dismiss();
            }
            mMsgSettingDialog = null;
        }
        View view = View.inflate(getContext(), R.layout.layout_live_course_dialog_msg_setting, null);
        // Built on the activity reported by MyActivityManager, pinned to the start edge, 0.356 of
        // the width and full height.
        mMsgSettingDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .setContentView(view)
                .setHeightMatchParent(true)
                .setGravity(Gravity.START)
                .setWidthScale(0.356f)
                .setHeightScale(1.0f)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();

        SeekBar trans_sb = (SeekBar) view.findViewById(R.id.mSbTrans);// 透明度
        TextView trans_tv = (TextView) view.findViewById(R.id.mTvTransPb);// 透明度值
        RecyclerView area_rv = (RecyclerView) view.findViewById(R.id.mRvArea);// 消息区域

        // Saved transparency, 100 when nothing is stored; the cast expects an Integer in storage.
        int transTemp = (int) SharedPreferenceUtil.getInstance().get("LIVE_COURSE_CHAT_TRANS", 100);
        // Label shows the value with a percent sign, e.g. 75 gives "75%".
        trans_tv.setText(String.valueOf(transTemp).concat("%"));

        // Saved chat-area size, defaulting to 75, which is one of the four grid options below.
        int areaTemp = (int) SharedPreferenceUtil.getInstance().get("LIVE_COURSE_CHAT_AREA", 75);
        // Seek bar starts at the saved transparency; the label was set to the same value above.
        trans_sb.setProgress(transTemp);

        // Four area options; a span count of 4 matches the list size, so they sit in one row.
        List<Integer> datas = new ArrayList<>();
        datas.add(100);
        datas.add(75);
        datas.add(50);
        datas.add(25);
        MsgSettingAdapter msgSettingAdapter = new MsgSettingAdapter(datas);
        area_rv.setAdapter(msgSettingAdapter);
        area_rv.setLayoutManager(new GridLayoutManager(mContext, 4));
        // Highlights the saved area before any tap.
        msgSettingAdapter.setSelectedArea(areaTemp);// 设置初始选中
        // A tap saves the chosen size, posts UpdateFullscreenViewEvent so subscribers can redraw
        // the chat area, then moves the highlight.
        msgSettingAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Integer integer = msgSettingAdapter.getItem(position);
            SharedPreferenceUtil.getInstance().put("LIVE_COURSE_CHAT_AREA", integer);
            EventBus.getDefault().post(new UpdateFullscreenViewEvent());
            msgSettingAdapter.setSelectedArea(integer);
        });

        // Only onStopTrackingTouch acts, so the value is saved, the label updated and the event
        // posted once when the finger lifts, not on every drag step.
        trans_sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                SharedPreferenceUtil.getInstance().put("LIVE_COURSE_CHAT_TRANS", progress);
                trans_tv.setText(String.valueOf(progress).concat("%"));
                EventBus.getDefault().post(new UpdateFullscreenViewEvent());
            }
        });

        // Shown only after all listeners are attached.
        mMsgSettingDialog.show();
    }

    public final void showPrettyDialog() {
        // Same drop-and-rebuild pattern as the message panel.
        if (mPrettyDialog != null) {
            if (mPrettyDialog.isShowing()) {
                mPrettyDialog.dismiss();
            }
            mPrettyDialog = null;
        }

        View view = View.inflate(getContext(), R.layout.layout_live_course_dialog_pretty, null);
        mPrettyDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .setContentView(view)
                .setWidthMatchParent(true)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();

        RadioButton mRbtCameraFront = view.findViewById(R.id.mRbtCameraFront);
        RadioButton mRbtCameraBack = view.findViewById(R.id.mRbtCameraBack);
        RadioButton mRbtQuickBeautyOpen = view.findViewById(R.id.mRbtQuickBeautyOpen);
        RadioButton mRbtQuickBeautyClose = view.findViewById(R.id.mRbtQuickBeautyClose);
        TXCloudVideoView view_stream = view.findViewById(R.id.video_stream);
        SeekBar mSbBuffing = view.findViewById(R.id.mSbBuffing);
        SeekBar mSbWhitening = view.findViewById(R.id.mSbWhitening);
        SeekBar mSbRuddy = view.findViewById(R.id.mSbRuddy);
        // Limits each beauty slider to levels 0 through 9.
        mSbBuffing.setMax(9);
        mSbWhitening.setMax(9);
        mSbRuddy.setMax(9);

        // If the controller is null, the dialog still shows with the layout's default control
        // states and every listener below returns without effect.
        LiveController liveController = LiveController.getInstance();
        if (liveController != null) {
            // The local preview is pointed at the dialog's video view only while video is
            // published; the cancel listener at the end sends it back.
            if (liveController.isVideoPublishing()) {
                liveController.updateLocalPreview(view_stream);
            }

            // Radios mirror the stored camera facing; they are set before the group listener is
            // attached, so this sync does not call switchCamera.
            if (liveController.getBeauty().isFront()) {
                mRbtCameraFront.setChecked(true);
                mRbtCameraBack.setChecked(false);
            } else {
                mRbtCameraFront.setChecked(false);
                mRbtCameraBack.setChecked(true);
            }

            // Syncs sliders and quick-beauty radios from the beauty state before the quick-beauty
            // listener exists, so the initial checks do not re-enter it.
            updateBeautyViews(mRbtQuickBeautyOpen, mRbtQuickBeautyClose, mSbBuffing, mSbWhitening, mSbRuddy);
        }

        // Each slider writes its level to the beauty object on release, then updateBeauty applies
        // it; the whitening and ruddy bars below work the same way.
        mSbBuffing.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (liveController != null) {
                    liveController.getBeauty().setBuffing(seekBar.getProgress());
                    liveController.updateBeauty();
                }
            }
        });

        // Whitening level, 0 to 9, applied on release.
        mSbWhitening.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (liveController != null) {
                    liveController.getBeauty().setWhitening(seekBar.getProgress());
                    liveController.updateBeauty();
                }
            }
        });

        // Ruddy level, 0 to 9, applied on release.
        mSbRuddy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (liveController != null) {
                    liveController.getBeauty().setRuddy(seekBar.getProgress());
                    liveController.updateBeauty();
                }
            }
        });

        RadioGroup roomStyle_rg = view.findViewById(R.id.mRgCamera);
        // Sets the facing flag from the checked radio, then calls switchCamera; an id matching
        // neither radio leaves the flag unchanged but still switches.
        roomStyle_rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (liveController == null) {
                return;
            }
            if (checkedId == R.id.mRbtCameraFront) {
                liveController.getBeauty().setFront(true);
            } else if (checkedId == R.id.mRbtCameraBack) {
                liveController.getBeauty().setFront(false);
            }

            liveController.switchCamera();
        });

        RadioGroup quickBeauty_rg = view.findViewById(R.id.mRgQuickBeauty);
        // Stores the quick-beauty flag, then updateBeautyViews redraws the sliders and applies
        // either the quick preset or the manual levels.
        quickBeauty_rg.setOnCheckedChangeListener((group, checkedId) -> {
            if (liveController == null) {
                return;
            }

            if (checkedId == R.id.mRbtQuickBeautyOpen) {
                liveController.getBeauty().setQuickBeauty(true);
            } else if (checkedId == R.id.mRbtQuickBeautyClose) {
                liveController.getBeauty().setQuickBeauty(false);
            }

            updateBeautyViews(mRbtQuickBeautyOpen, mRbtQuickBeautyClose, mSbBuffing, mSbWhitening, mSbRuddy);
        });

        // The cancel listener runs on cancel, such as back press, an outside touch or
        // dismissAllDialogs, but not on the plain dismiss used when the dialog is rebuilt.
        mPrettyDialog.show();
        mPrettyDialog.setOnCancelListener(dialog -> {
            if (liveController != null) {
                if (liveController.isVideoPublishing()) {
                    // When video is published, hands the self user's stream back to
                    // updateVideoView, undoing the preview redirect made on open.
                    liveController.updateVideoView(liveController.getSelfUser().getUid(), 0, true);
                }
            }
        });
    }

    public final void showRoomInfoDialog() {
        // Rebuilt on each call so the fields show the current room info.
        if (mRoomInfoDialog != null) {
            if (mRoomInfoDialog.isShowing()) {
                mRoomInfoDialog.dismiss();
            }
            mRoomInfoDialog = null;
        }
        View view = View.inflate(getContext(), R.layout.layout_live_course_dialog_room_info, null);
        mRoomInfoDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .setContentView(view)
                .setWidthMatchParent(true)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();

        // With no controller, the text views keep the layout's default text.
        LiveController liveController = LiveController.getInstance();
        TextView id_tv = view.findViewById(R.id.tv_room_info_id);
        TextView compere_tv = view.findViewById(R.id.tv_room_info_compere);
        TextView password_tv = view.findViewById(R.id.tv_room_info_password);
        TextView state_tv = view.findViewById(R.id.tv_room_info_state);
        TextView mTvShare = view.findViewById(R.id.mTvShare);
        if (liveController != null) {
            // The share label is greyed when sharing is not allowed; the invite row stays
            // clickable, but copyShareInfo then returns without copying.
            if (!liveController.canShareMeeting()) {
                mTvShare.setTextColor(Color.parseColor("#C1C1C1"));
            }

            // An empty room code shows blank text.
            if (!TextUtils.isEmpty(liveController.getRoomInfo().getRoomCode())) {
                id_tv.setText(liveController.getRoomInfo().getRoomCode());
            } else {
                id_tv.setText("");
            }

            if (liveController.getRoomInfo().getAuthor() != null && !TextUtils.isEmpty(liveController.getRoomInfo().getAuthor().getNickName())) {
                compere_tv.setText(liveController.getRoomInfo().getAuthor().getNickName());
            } else {
                compere_tv.setText("");
            }

            // An empty password shows a hint string instead.
            if (!TextUtils.isEmpty(liveController.getRoomInfo().getPassword())) {
                password_tv.setText(liveController.getRoomInfo().getPassword());
            } else {
                password_tv.setText(R.string.live_course_room_info_password_tip);
            }

            // A lock flag of 1 shows the locked text; any other value shows the unlocked text.
            if (liveController.getRoomInfo().getLockFlag() == 1) {// 是否锁 是
                state_tv.setText(R.string.live_course_room_info_state_2);
            } else {// 否
                state_tv.setText(R.string.live_course_room_info_state_1);
            }
        }

        // Tapping the invite row builds the share text exactly like the share row in the settings
        // dialog.
        view.findViewById(R.id.rl_room_info_invite_link).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                copyShareInfo();
            }
        });

        mRoomInfoDialog.show();
    }

    public final void showSettingDialog() {
        // Rebuilt on each call so the title, date and share state are current.
        if (mSettingDialog != null) {
            if (mSettingDialog.isShowing()) {
                mSettingDialog.dismiss();
            }
            mSettingDialog = null;
        }

        View view = View.inflate(this.getContext(), R.layout.layout_live_course_dialog_setting, null);
        mSettingDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                .setContentView(view)
                .setWidthMatchParent(true)
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .build();

        TextView mTvTheme = view.findViewById(R.id.mTvTheme);
        TextView mTvShare = view.findViewById(R.id.mTvShare);
        LiveController liveController = LiveController.getInstance();
        if (liveController != null) {
            // Course name falls back to an empty string when the room has no title.
            String courseName = "";
            if (!TextUtils.isEmpty(liveController.getRoomInfo().getTitle())) {
                courseName = liveController.getRoomInfo().getTitle();
            }

            // Date defaults to today as "MM月dd日"; if the start time has at least two
            // space-separated parts and the first is non-empty, that first part replaces it.
            String date = TimeUtil.longToString(System.currentTimeMillis(), "MM月dd日");
            if (!TextUtils.isEmpty(liveController.getRoomInfo().getStartTime())) {
                String[] split = liveController.getRoomInfo().getStartTime().split(" ");
                if (split.length > 1) {
                    if (!TextUtils.isEmpty(split[0])) {
                        date = split[0];
                    }
                }
            }

            // The theme line is a format string filled with the course name and the date.
            mTvTheme.setText(getContext().getString(R.string.live_course_setting_theme_tip, courseName, date));
            if (!liveController.canShareMeeting()) {
                mTvShare.setTextColor(Color.parseColor("#C1C1C1"));
            }
        }

        // Room info, account, beauty and share rows open their dialogs or copy share text;
        // feedback is a static handler that only shows a toast.
        view.findViewById(R.id.rl_set_about).setOnClickListener(this::onRoomInfoClick);
        view.findViewById(R.id.rl_set_user_info).setOnClickListener(this::onUserInfoClick);
        view.findViewById(R.id.rl_set_pretty).setOnClickListener(this::onPrettyClick);
        view.findViewById(R.id.rl_share).setOnClickListener(this::onShareClick);
        view.findViewById(R.id.rl_feedback).setOnClickListener(BottomToolBarLayout::onFeedbackClick);
        mSettingDialog.show();
    }

    public final void showUserInfoDialog() {
        // Unlike the others, this dialog is built once and reused so updateUserInfo can refresh
        // its stored views; after dismissAllDialogs nulls it, the next call rebuilds it and
        // reassigns those fields.
        if (mUserInfoDialog == null) {
            View view = View.inflate(this.getContext(), R.layout.layout_live_course_dialog_user_info, null);
            mUserInfoDialog = new DialogCurrency.Builder(MyActivityManager.getInstance().getCurrentActivity())
                    .setContentView(view)
                    .setWidthMatchParent(true)
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .setCanceledOnTouchOutside(true)
                    .build();

            mAccountTv = (TextView) view.findViewById(R.id.tv_user_info_account);
            mNickNameTv = (TextView) view.findViewById(R.id.tv_user_info_nickname);
            mUserAvatarIv = (RoundedImageView) view.findViewById(R.id.mIvAvatar);
            mSexTv = (TextView) view.findViewById(R.id.tv_user_info_sex);

            view.findViewById(R.id.rl_user_info_avatar).setOnClickListener(this::onAvatarEditClick);
            view.findViewById(R.id.rl_user_info_sex).setOnClickListener(this::onSexEditClick);
            view.findViewById(R.id.rl_user_info_nickname).setOnClickListener(this::onNickNameEditClick);
        }
        // Refreshed after showing, so the dialog always reflects the current self user even when
        // reused.
        mUserInfoDialog.show();
        updateUserInfo();
    }

    /**
     * Builds the room's share text and hands it to CopyStringUtils; used by both the share row and
     * the invite row.
     */
    public final void copyShareInfo() {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        // Returns silently, with no message, when sharing is not allowed.
        if (!liveController.canShareMeeting()) {
            return;
        }

        // Host nickname, or empty when there is no author or the nickname is empty.
        String anthor = "";
        if (liveController.getRoomInfo().getAuthor() != null && !TextUtils.isEmpty(liveController.getRoomInfo().getAuthor().getNickName())) {
            anthor = liveController.getRoomInfo().getAuthor().getNickName();
        }

        // Date and times come from the space-separated start and end strings. For a start of "D S"
        // and an end of "D E", the date becomes D, the start time S and the end time E; strings
        // with fewer than two parts leave the defaults.
        String date = TimeUtil.longToString(System.currentTimeMillis(), "MM月dd日");
        String startTime = "", endTime = "";
        if (!TextUtils.isEmpty(liveController.getRoomInfo().getStartTime())) {
            String[] startSplit = liveController.getRoomInfo().getStartTime().split(" ");
            String[] endSplit = liveController.getRoomInfo().getEndTime().split(" ");
            if (startSplit.length > 1) {
                if (!TextUtils.isEmpty(startSplit[0])) {
                    date = startSplit[0];
                }
                startTime = startSplit[1];
            }
            if (endSplit.length > 1) {
                endTime = endSplit[1];
            }
        }

        String info;
        // The full template is used only when both times were found; otherwise the shorter
        // template without times is used. The room code fills two placeholders in each.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            info = BaseApplication.getInstance().getString(R.string.live_course_share_copy,
                    liveController.getRoomInfo().getTitle(),
                    date,
                    startTime,
                    endTime,
                    anthor,
                    liveController.getRoomInfo().getRoomCode(),
                    liveController.getRoomInfo().getRoomCode()
            );
        } else {
            info = BaseApplication.getInstance().getString(R.string.live_course_share_copy_2,
                    liveController.getRoomInfo().getTitle(),
                    date,
                    anthor,
                    liveController.getRoomInfo().getRoomCode(),
                    liveController.getRoomInfo().getRoomCode()
            );
        }

        LogUtil.d(TAG, "onCopyShare info" + info);
        CopyStringUtils.CopyString(getContext(), info);
    }

    public void updateFullscreen(boolean isFullscreen, ChatLayout mChatLayout) {
        // The same params object is changed in both branches and applied once at the end.
        ConstraintLayout.LayoutParams et_clps = (ConstraintLayout.LayoutParams) mMessageTv.getLayoutParams();
        if (isFullscreen) {
            mShowBt.setVisibility(VISIBLE);
            mMsgSettingBt.setVisibility(VISIBLE);
            mAvatarIv.setVisibility(INVISIBLE);
            mSettingBt.setVisibility(GONE);
            // In fullscreen the message field has a fixed width of 191dp.
            et_clps.width = DensityUtil.dip2px(getContext(), 191f);
            LiveController liveController = LiveController.getInstance();
            if (liveController != null) {
                // In fullscreen, mute, video and response are hidden while publishing video or
                // while link-mic is active and connected; with no controller their visibility is
                // left as it was.
                boolean isGone = liveController.isVideoPublishing()
                        || (liveController.isInLinkMic()
                        && liveController.isLinkMicConnected());
                if (isGone) {
                    mMuteLayout.setVisibility(GONE);
                    mVideoBt.setVisibility(GONE);
                    mResponseBt.setVisibility(GONE);
                } else {
                    mMuteLayout.setVisibility(VISIBLE);
                    mVideoBt.setVisibility(VISIBLE);
                    mResponseBt.setVisibility(VISIBLE);
                }
            }

            // Fullscreen uses 8dp side padding on the three buttons; normal mode uses 6dp.
            mMuteLayout.setPadding(DensityUtil.dip2px(mContext, 8f), 0, DensityUtil.dip2px(mContext, 8f), 0);
            mVideoBt.setPadding(DensityUtil.dip2px(mContext, 8f), 0, DensityUtil.dip2px(mContext, 8f), 0);
            mResponseBt.setPadding(DensityUtil.dip2px(mContext, 8f), 0, DensityUtil.dip2px(mContext, 8f), 0);
            mMessageTv.setBackgroundResource(R.drawable.live_bottom_et_bg_2);
            mMessageTv.setTextColor(Color.parseColor("#FFFFFF"));


        } else {
            // Leaving fullscreen shows the chat layout again if it was hidden; a null chat layout
            // is allowed.
            if (mChatLayout != null) {
                if (mChatLayout.getVisibility() == GONE) {
                    mChatLayout.setVisibility(VISIBLE);
                }
            }
            mShowBt.setVisibility(GONE);
            mMsgSettingBt.setVisibility(GONE);
            mAvatarIv.setVisibility(VISIBLE);
            mSettingBt.setVisibility(VISIBLE);
            mMuteLayout.setVisibility(VISIBLE);
            mVideoBt.setVisibility(VISIBLE);
            mResponseBt.setVisibility(VISIBLE);
            mMuteLayout.setPadding(DensityUtil.dip2px(mContext, 6f), 0, DensityUtil.dip2px(mContext, 6f), 0);
            mVideoBt.setPadding(DensityUtil.dip2px(mContext, 6f), 0, DensityUtil.dip2px(mContext, 6f), 0);
            mResponseBt.setPadding(DensityUtil.dip2px(mContext, 6f), 0, DensityUtil.dip2px(mContext, 6f), 0);
            // Normal width is the screen's short side minus 240dp, e.g. a 1080px short side at 3x
            // density gives 1080 - 720 = 360px.
            et_clps.width = LiveController.getInstance().getScreenShortSide() - DensityUtil.dip2px(getContext(), 240f);
            mMessageTv.setBackgroundResource(R.drawable.live_bottom_et_bg);
            mMessageTv.setTextColor(Color.parseColor("#ff919294"));
        }
        mMessageTv.setLayoutParams(et_clps);
        // Reapplies mic and video labels and icons after the mode change.
        updateButtons();
    }

    /**
     * onMessageClick passes nulls; other callers can supply a hint text and a custom message that
     * updateHint applies after the dialog is shown.
     */
    public void showInputDialog(String str, LiveCustomMsgBean liveCustomMsgBean) {

        // The window is widened to full screen width and the keyboard is requested visible before
        // showing.
        WindowManager.LayoutParams params = mInputDialog.getWindow().getAttributes();
        params.width = DensityUtil.getScreenWidth(mContext);
        mInputDialog.getWindow().setAttributes(params);
        mInputDialog.setCancelable(true);
        mInputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputDialog.show();
        mInputDialog.updateHint(str, liveCustomMsgBean);
    }

    /**
     * Uses cancel rather than dismiss, so the beauty dialog's cancel listener still restores the
     * video view; nulling every field makes the next show call rebuild, including the account
     * dialog.
     */
    public void dismissAllDialogs() {
        if (mSettingDialog != null) {
            if (mSettingDialog.isShowing()) {
                mSettingDialog.cancel();
            }
            mSettingDialog = null;
        }
        if (mRoomInfoDialog != null) {
            if (mRoomInfoDialog.isShowing()) {
                mRoomInfoDialog.cancel();
            }
            mRoomInfoDialog = null;
        }

        if (mUserInfoDialog != null) {
            if (mUserInfoDialog.isShowing()) {
                mUserInfoDialog.cancel();
            }
            mUserInfoDialog = null;
        }

        if (mPrettyDialog != null) {
            if (mPrettyDialog.isShowing()) {
                mPrettyDialog.cancel();
            }
            mPrettyDialog = null;
        }

        if (mMsgSettingDialog != null) {
            if (mMsgSettingDialog.isShowing()) {
                mMsgSettingDialog.cancel();
            }
            mMsgSettingDialog = null;
        }
    }

    /**
     * With no controller, neither button changes.
     */
    public void updateButtons() {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }
        updateVideoButton(liveController);
        updateAudioButton(liveController);
    }

    /**
     * Returns if the buttons were never bound.
     */
    public void updateAudioButton(LiveController liveController) {
        if (mMuteLayout == null) {
            return;
        }

        // While publishing audio, the button offers mute, and the volume dot is shown and reset to
        // its smallest size by updateVolume(0).
        if (liveController.isAudioPublishing()) {
            mMicTv.setText(R.string.live_bottom_bt_mute);
            mMicIv.setImageResource(R.mipmap.bt_live_course_mute);
            mVolumeIv.setVisibility(VISIBLE);
            updateVolume(0);
        } else {
            mMicTv.setText(R.string.live_bottom_bt_open_audio);
            mMicIv.setImageResource(R.mipmap.bt_live_course_mute_close);
            mVolumeIv.setVisibility(GONE);
        }
    }

    /**
     * First copies the stored buttery, whitening and ruddy levels into the sliders, then either
     * locks them for quick beauty or unlocks them for manual levels. Radio checks are changed only
     * when they differ, to avoid extra change events.
     */
    public final void updateBeautyViews(RadioButton mRbtQuickBeautyOpen, RadioButton mRbtQuickBeautyClose, SeekBar mSbBuffing, SeekBar mSbWhitening, SeekBar mSbRuddy) {
        LiveController liveController = LiveController.getInstance();
        if (liveController != null) {
            mSbBuffing.setProgress(liveController.getBeauty().getBuffing());
            mSbWhitening.setProgress(liveController.getBeauty().getWhitening());
            mSbRuddy.setProgress(liveController.getBeauty().getRuddy());
            if (liveController.getBeauty().isQuickBeauty()) {
                if (!mRbtQuickBeautyOpen.isChecked()) {
                    mRbtQuickBeautyOpen.setChecked(true);
                }
                if (mRbtQuickBeautyClose.isChecked()) {
                    mRbtQuickBeautyClose.setChecked(false);
                }
                // Quick beauty disables the sliders and gives them the inactive track and thumb.
                mSbBuffing.setEnabled(false);
                mSbWhitening.setEnabled(false);
                mSbRuddy.setEnabled(false);
                mSbBuffing.setProgressDrawable(getResources().getDrawable(R.drawable.beauty_seek_progress_un));
                mSbBuffing.setThumb(getResources().getDrawable(R.mipmap.beauty_seek_thumb_2));
                mSbWhitening.setProgressDrawable(getResources().getDrawable(R.drawable.beauty_seek_progress_un));
                mSbWhitening.setThumb(getResources().getDrawable(R.mipmap.beauty_seek_thumb_2));
                mSbRuddy.setProgressDrawable(getResources().getDrawable(R.drawable.beauty_seek_progress_un));
                mSbRuddy.setThumb(getResources().getDrawable(R.mipmap.beauty_seek_thumb_2));
                // Shows fixed preset levels 4, 5 and 2 without writing them to the beauty object,
                // so turning quick beauty off restores the stored levels through the copy at the
                // top.
                mSbBuffing.setProgress(4);
                mSbWhitening.setProgress(5);
                mSbRuddy.setProgress(2);

                // Applies the quick preset; the manual branch applies the stored levels with
                // updateBeauty instead.
                liveController.quickBeauty();

            } else {
                if (mRbtQuickBeautyOpen.isChecked()) {
                    mRbtQuickBeautyOpen.setChecked(false);
                }
                if (!mRbtQuickBeautyClose.isChecked()) {
                    mRbtQuickBeautyClose.setChecked(true);
                }
                mSbBuffing.setEnabled(true);
                mSbWhitening.setEnabled(true);
                mSbRuddy.setEnabled(true);
                mSbBuffing.setProgressDrawable(getResources().getDrawable(R.drawable.beauty_seek_progress));
                mSbBuffing.setThumb(getResources().getDrawable(R.mipmap.beauty_seek_thumb));
                mSbWhitening.setProgressDrawable(getResources().getDrawable(R.drawable.beauty_seek_progress));
                mSbWhitening.setThumb(getResources().getDrawable(R.mipmap.beauty_seek_thumb));
                mSbRuddy.setProgressDrawable(getResources().getDrawable(R.drawable.beauty_seek_progress));
                mSbRuddy.setThumb(getResources().getDrawable(R.mipmap.beauty_seek_thumb));

                liveController.updateBeauty();
            }
        }
    }

    public void updateUserInfo() {
        // Does nothing until the account dialog has been built at least once.
        if (mAccountTv == null) {
            return;
        }
        LiveController liveController = LiveController.getInstance();
        // Also stops when there is no controller or no self user.
        if (liveController == null || liveController.getSelfUser() == null) {
            return;
        }

        if (!TextUtils.isEmpty(liveController.getSelfUser().getPhone())) {
            mAccountTv.setText(liveController.getSelfUser().getPhone());
        } else {
            mAccountTv.setText("");
        }

        if (!TextUtils.isEmpty(liveController.getSelfUser().getNickName())) {
            mNickNameTv.setText(liveController.getSelfUser().getNickName());
        } else {
            mNickNameTv.setText("");
        }

        // Sex codes 1, 2 and 0 map to their strings; any other value leaves the previous text.
        switch (liveController.getSelfUser().getSex()) {
            case 1:
                mSexTv.setText(R.string.live_course_user_info_sex_1);
                break;
            case 2:
                mSexTv.setText(R.string.live_course_user_info_sex_2);
                break;
            case 0:
                mSexTv.setText(R.string.live_course_user_info_sex_0);
                break;
        }

        // The default head image is used both while loading and on failure.
        ImageLoader.getInstance().loadImage(mUserAvatarIv, liveController.getSelfUser().getAvatar(),
                R.drawable.default_headimg, R.drawable.default_headimg);

    }

    public void updateVideoButton(LiveController liveController) {
        // Returns if the button was never bound.
        if (mVideoBt == null) {
            return;
        }

        // While video is published, the button offers to close it; otherwise it offers to open it,
        // each with a matching top icon.
        if (liveController.isVideoPublishing()) {
            mVideoBt.setText(R.string.live_bottom_bt_close_video);
            TextViewDrawableUtils.setTextViewTopDrawable(this.getContext(), mVideoBt, R.mipmap.bt_live_course_video);
        } else {
            mVideoBt.setText(R.string.live_bottom_bt_open_video);
            TextViewDrawableUtils.setTextViewTopDrawable(this.getContext(), mVideoBt, R.mipmap.bt_live_course_video_close);
        }
    }

    /**
     * 设置音量大小
     */
    public void updateVolume(int volume) {
        // Resizes the volume dot in proportion to the level; it returns quietly if the view is not
        // bound.
        if (mVolumeIv == null) {
            return;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mVolumeIv.getLayoutParams();
        // Any level above 70 is shown at full size, e.g. 80 becomes 100.
        volume = volume > 70 ? 100 : volume;
        // Width is 6.5dp scaled by level/100. If dip2px gives 13px, level 50 yields (int) 6.5 =
        // 6px and level 100 yields 13px; zero or negative levels yield 0.
        int width = volume > 0 ? (int) ((DensityUtil.dip2px(getContext(), 6.5f)) * (volume / 100f)) : 0;
        LogUtil.d(TAG, "volume:" + volume + " width1:" + DensityUtil.dip2px(getContext(), 6.5f) + " width2:" + width);
        // A width of 0 is replaced by 1px for both dimensions.
        layoutParams.width = width == 0 ? 1 : width;
        layoutParams.height = width == 0 ? 1 : width;
        mVolumeIv.setLayoutParams(layoutParams);
    }

    /**
     * Gives callers direct access to the response button.
     */
    public TextView getBtResponse() {
        return mResponseBt;
    }

// ----------------------------------------------------------------------------------------
// 外部接口监听
// ----------------------------------------------------------------------------------------

    public interface OnBtClickDelegate {
        /**
         * 语音按钮点击
         */
        void onAudioBtClick(View view);

        /**
         * 视频按钮点击
         */
        void onCameraBtClick(View view);

        /**
         * 响应按钮点击
         */
        void onResponseBtClick(View view);

        /**
         * 编辑头像点击回调
         */
        void onEditAvatarBtClick(View view);

        /**
         * 编辑性别点击回调
         */
        void onEditSexBtClick(View view);

        /**
         * 编辑昵称点击回调
         */
        void onEditNickNameBtClick(View view);

    }

    /**
     * Forwards the send handler to the input dialog, which exists from construction.
     */
    public void setOnTextSendListener(InputTextMsgDialog.OnTextSendDelegate onTextSendDelegate) {
        mInputDialog.setSendDelegate(onTextSendDelegate);
    }

    /**
     * Loads the bar's avatar, using the default head image as placeholder and on error.
     */
    public void setIvAvatar(String imgsrc) {
        ImageLoader.getInstance().loadImage(mAvatarIv, imgsrc, R.drawable.default_headimg, R.drawable.default_headimg);
    }

    /**
     * Sets the receiver for forwarded clicks; passing null turns them off.
     */
    public void setOnBtClickDelegate(OnBtClickDelegate onBtClickDelegate) {
        mOnBtClickDelegate = onBtClickDelegate;
    }

    /**
     * Message-settings button handler.
     */
    public final void onMsgSettingClick(View view) {
        showMsgSettingDialog();
    }

    public final void onSettingClick(View view) {
        showSettingDialog();
    }

    /**
     * Forwarded only when a delegate is set.
     */
    public final void onMuteClick(View view) {
        if (mOnBtClickDelegate != null) {
            mOnBtClickDelegate.onAudioBtClick(view);
        }
    }

    /**
     * Forwarded only when a delegate is set.
     */
    public final void onVideoClick(View view) {
        if (mOnBtClickDelegate != null) {
            mOnBtClickDelegate.onCameraBtClick(view);
        }
    }

    /**
     * Drops the tap without feedback when there is no controller or canResponse is false.
     */
    public final void onResponseClick(View view) {
        LiveController liveController = LiveController.getInstance();

        if (liveController == null) {
            return;
        }

        if (!liveController.canResponse()) {
            return;
        }

        if (mOnBtClickDelegate != null) {
            mOnBtClickDelegate.onResponseBtClick(view);
        }
    }

    /**
     * Opens the input dialog only when a controller exists and canChat allows it.
     */
    public final void onMessageClick(View view) {
        LiveController liveController = LiveController.getInstance();

        if (liveController == null) {
            return;
        }

        if (!liveController.canChat()) {
            return;
        }

        showInputDialog(null, null);
    }

    public final void onRoomInfoClick(View view) {
        showRoomInfoDialog();
    }

    public final void onUserInfoClick(View view) {
        showUserInfoDialog();
    }

    public final void onPrettyClick(View view) {
        showPrettyDialog();
    }

    /**
     * The share row copies the share text.
     */
    public final void onShareClick(View view) {
        copyShareInfo();
    }

    /**
     * Static because it uses no instance state; it only shows a long toast.
     */
    public static void onFeedbackClick(View view) {
        ToastUtils.showLong(R.string.live_feed_back_toast);
    }

    /**
     * Avatar edits are left to the delegate.
     */
    public final void onAvatarEditClick(View view) {
        if (mOnBtClickDelegate != null) {
            mOnBtClickDelegate.onEditAvatarBtClick(view);
        }
    }

    /**
     * Sex edits are left to the delegate.
     */
    public final void onSexEditClick(View view) {
        if (mOnBtClickDelegate != null) {
            mOnBtClickDelegate.onEditSexBtClick(view);
        }
    }

    /**
     * Nickname edits go to the delegate only when the controller exists and canRename allows it.
     */
    public final void onNickNameEditClick(View view) {
        LiveController liveController = LiveController.getInstance();

        if (liveController == null) {
            return;
        }

        if (!liveController.canRename()) {
            return;
        }

        if (mOnBtClickDelegate != null) {
            mOnBtClickDelegate.onEditNickNameBtClick(view);
        }
    }
}
