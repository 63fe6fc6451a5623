/*
 * Shows the members of a live course as a three-column grid or a one-column list, filled first
 * from the parcelable list that start puts under the "list" extra. Drawing of video, audio, emoji,
 * raised-hand and name views is handed to the LiveController singleton, which receives the
 * RecyclerView and adapter; this class keeps the adapter's data in step. EventBus handlers on the
 * main thread add or remove members, refresh item views and show connection quality. Video views
 * are re-bound after changes that can move items: adding, removing, switching to grid, scroll stop
 * and resume. When the room's member view type is 1, the screen closes itself.
 */
package com.client.ytkorean.netschool.ui.livecourse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddUserEvent;
import com.client.ytkorean.netschool.event.ConnectionStatusEvent;
import com.client.ytkorean.netschool.event.RemoveUserEvent;
import com.client.ytkorean.netschool.event.UpdateAudioFrameEvent;
import com.client.ytkorean.netschool.event.UpdateEmojiFrameEvent;
import com.client.ytkorean.netschool.event.UpdateHandsFrameEvent;
import com.client.ytkorean.netschool.event.UpdateRenameEvent;
import com.client.ytkorean.netschool.event.UpdateVideoFrameEvent;
import com.client.ytkorean.netschool.event.UpdateViewModeEvent;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.module.livecourse.LiveCustomMsgBean;
import com.client.ytkorean.netschool.ui.livecourse.input.InputTextMsgDialog;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.client.ytkorean.netschool.ui.livecourse.topbar.adapter.TopAudienceListAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseUserListActivity extends BaseActivity<LiveCourseUserListPresenter> implements LiveCourseUserListContract.View {


    public RecyclerView userListView;
    public ImageView   backButton;
    public TextView    switchButton;
    public RelativeLayout topLayout;
    public TextView    connectionStatusView;


    public TopAudienceListAdapter audienceAdapter;
    public InputTextMsgDialog     inputDialog;

    /**
     * Callers pass the starting member list here; initView reads it back under the same "list"
     * key, so the two keys must stay equal.
     */
    public static void start(Context context, ArrayList<LiveCourseUserBean.DataBean> list) {
        Intent intent = new Intent(context, LiveCourseUserListActivity.class);
        intent.putParcelableArrayListExtra("list", list);
        context.startActivity(intent);
    }


    @Override
    public LiveCourseUserListPresenter createPresenter() {
        return new LiveCourseUserListPresenter(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_course_user_list;
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }

    /**
     * Relies on findViews having set the view fields first, since topLayout, backButton and
     * switchButton are used directly. Pushing topLayout down by the status bar height keeps it
     * from sitting under the status bar once immersion mode lets content draw behind it.
     */
    @Override
    public void initView() {

        StatusBarUtil.setImmersionMode(getActivity());

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getActivity());
        topLayout.setLayoutParams(layoutParams);

        // The adapter must exist before updateAudienceList runs, because that method calls
        // replaceData on it.
        setupAudienceList();
        updateAudienceList(getIntent().getParcelableArrayListExtra("list"));

        backButton.setOnClickListener(this::onBackClicked);
        switchButton.setOnClickListener(this::toggleListLayout);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void findViews() {
        userListView = (RecyclerView) findViewById(R.id.mRecyclerView);
        backButton = (ImageView) findViewById(R.id.mBtBack);
        switchButton = (TextView) findViewById(R.id.mBtSwitch);
        topLayout = (RelativeLayout) findViewById(R.id.mLLTop);
        connectionStatusView = (TextView) findViewById(R.id.mTvStatusConnection);
    }

    /**
     * Builds the adapter empty; its items arrive later through updateAudienceList and the add and
     * remove handlers.
     */
    private void setupAudienceList() {

        userListView.setLayoutManager(new GridLayoutManager(this, 3));
        audienceAdapter = new TopAudienceListAdapter(new ArrayList<>());

        LiveController controller = LiveController.getInstance();
        // Item size is set only when the controller exists; otherwise the adapter keeps whatever
        // size it has by default.
        if (controller != null) {
            //设置视频宽度
            int width = (int) ((controller.getScreenShortSide() - DensityUtil.dip2px(getActivity(), 41.0f)) / 3.0f);
            // Width is the screen's short side less 41dp, split over three columns, and height
            // keeps a fixed ratio to it. For example, a 1080 px short side with 41dp converting to
            // 123 px gives (1080 - 123) / 3 = 319 px wide, and 319 × 0.6576 = 209.77, truncated to
            // 209 px high.
            int height = (int) (width * 0.6576f);
            audienceAdapter.setItemWidth(width);
            audienceAdapter.setItemHeight(height);
        }

        // Child clicks go to onAudienceChildClick, where only the message button reacts.
        audienceAdapter.setOnItemChildClickListener(this::onAudienceChildClick);
        userListView.setAdapter(audienceAdapter);
        userListView.addOnScrollListener(scrollListener);

    }

    /**
     * Held in a field so the single listener added in setupAudienceList keeps lastScrollY across
     * scrolls of this RecyclerView.
     */
    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        // Holds only the dy of the most recent onScrolled call, not a running total.
        private int lastScrollY = 0;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            LogUtil.d(TAG, "onScrolled: " + dx + "/" + dy);
            lastScrollY = dy;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LogUtil.d(TAG, "onScrollStateChanged: " + newState);

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                // Video views are re-bound only if the last scroll step moved vertically. The
                // reset keeps a later idle with no movement from repeating the refresh.
                if (lastScrollY != 0) {
                    updateVideoView("");
                }
                lastScrollY = 0;

            }
        }
    };

    /**
     * The tapped row is looked up again in the controller by uid, so a member the controller no
     * longer knows is ignored; each missing piece returns without action. For the message button
     * it opens the input dialog with a private-message hint naming the member and a private
     * message bean addressed to that uid.
     */
    private void onAudienceChildClick(BaseQuickAdapter adapter, View view, int position) {
        LiveCourseUserBean.DataBean item = audienceAdapter.getItem(position);
        if (item == null) return;

        LiveController controller = LiveController.getInstance();
        if (controller == null) return;

        LiveCourseUserBean.DataBean user = controller.getUserById(item.getUid());
        if (user == null) return;


        if (view.getId() == R.id.mBtMsg) {
            showInputDialog(getString(R.string.live_message_private_replay_hint, user.getNickName()), new LiveCustomMsgBean(LiveCustomMsgBean.CUSTOM_MSG_TYPE_PRIVATE, item.getUid(), user.getNickName()));
        }
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Toggles on each call, choosing the branch from the current layout manager's type. List mode
     * uses item type 2 and no side margins; grid mode uses item type 0 with 15dp left and 9.5dp
     * right margins. The cast requires the RecyclerView to sit in a ConstraintLayout.
     */
    private void toggleListLayout(View view) {
        ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) userListView.getLayoutParams();

        if (userListView.getLayoutManager() instanceof GridLayoutManager) {
            userListView.setLayoutManager(new LinearLayoutManager(getActivity()));
            switchButton.setText(R.string.live_course_user_list_bt_2);
            TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), switchButton, R.mipmap.ic_live_bt_lattice);
            audienceAdapter.setDefaultItemType(2);
            params.leftMargin = 0;
            params.rightMargin = 0;
        } else {
            userListView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
            switchButton.setText(R.string.live_course_user_list_bt_1);
            TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), switchButton, R.mipmap.ic_live_bt_switch_list);
            audienceAdapter.setDefaultItemType(0);
            params.leftMargin = DensityUtil.dip2px(getActivity(), 15.0f);
            params.rightMargin = DensityUtil.dip2px(getActivity(), 9.5f);

            // Only the switch back to the grid re-binds video views here.
            updateVideoView("");
        }
        // The margins were changed on the params object in place; setting it back makes the
        // RecyclerView lay out again with them.
        userListView.setLayoutParams(params);

    }


    /**
     * An index of -1 appends the member at the end; any other value inserts it at that position.
     * The new item carries only the account as its id. Video views are re-bound afterwards because
     * an insert shifts the items after it.
     */
    public void addAudienceUser(int index, String account) {

        if (TextUtils.isEmpty(account)) return;//传入的id错误

        LogUtil.d(TAG, "addAudienceUser");

        if (index != -1) {//插入到特定位置
            audienceAdapter.addData(index, new LiveCourseUserBean.DataBean(account));
        } else {//插入到末尾
            audienceAdapter.addData(new LiveCourseUserBean.DataBean(account));
        }

        updateVideoView("");
    }

    /**
     * Removes only the first item whose uid equals account and then stops; an account not in the
     * list leaves it unchanged. It does not re-bind video views itself, so onRemoteUserLeaveRoom
     * calls updateVideoView after it.
     */
    public void removeAudienceUser(String account) {

        LogUtil.d(TAG, "removeAudienceUser: ");

        if (TextUtils.isEmpty(account)) return;//传入的id错误

        for (int i = 0; i < audienceAdapter.getData().size(); ++i) {
            if (account.equals(audienceAdapter.getData().get(i).getUid())) {
                audienceAdapter.remove(i);
                break;
            }
        }


    }


    /**
     * The dialog and its send delegate are created on first use and reused afterwards; later calls
     * only resize, show and set a new hint and message bean. Sent text goes to the controller's
     * sendTextMsg together with the bean the dialog hands back.
     */
    public void showInputDialog(String hint, LiveCustomMsgBean msgBean) {
        if (inputDialog == null) {
            inputDialog = new InputTextMsgDialog(getActivity(), R.style.LiveInputDialog);
            inputDialog.setSendDelegate(new InputTextMsgDialog.OnTextSendDelegate() {
                @Override
                public void onSend(String content, LiveCustomMsgBean msgBean, boolean send) {
                    LiveController controller = LiveController.getInstance();
                    if (controller == null) return;

                    controller.sendTextMsg(content, msgBean);
                }

                @Override
                public void onImageSend(LiveCustomMsgBean msgBean) {

                }
            });
        }

        Window dialogWindow = inputDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is reset to the full screen width on every show.
        lp.width = DensityUtil.getScreenWidth(getActivity()); // 宽度

        inputDialog.getWindow().setAttributes(lp);
        inputDialog.setCancelable(true);
        inputDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
        // The hint and target bean are applied after show, so each opening carries the recipient
        // of the latest tap.
        inputDialog.updateHint(hint, msgBean);
    }

    /**
     * A missing controller or null list leaves the current items as they are. When the room's
     * member view type is 1 the screen finishes instead of showing the list; otherwise replaceData
     * swaps in the whole list.
     */
    public void updateAudienceList(ArrayList<LiveCourseUserBean.DataBean> list) {
        LogUtil.d(TAG, "updateAudienceList: ");

        LiveController controller = LiveController.getInstance();
        if (controller == null) return;
        if (list == null) return;

        if (controller.getRoomInfo().getMemberViewType() == 1) {
            finish();
            return;
        }


        audienceAdapter.replaceData(list);
    }


    /**
     * An empty account skips the single-item refresh, so calls with "" only re-bind video views.
     * Binding runs only when MyActivityManager reports this activity as the current one and still
     * finds an instance of it, so this screen does not bind video views while another activity is
     * in front.
     */
    public void updateVideoView(String account) {
        LogUtil.d(TAG, "updateVideoView");

        LiveController interfaceController = LiveController.getInstance();
        if (interfaceController == null) return;


        if (!TextUtils.isEmpty(account)) {
            interfaceController.refreshUserItem(audienceAdapter, account);
        }


        if (!(MyActivityManager.getInstance().getCurrentActivity() instanceof LiveCourseUserListActivity)) return;

        if (MyActivityManager.getInstance().findActivity(LiveCourseUserListActivity.class) == null) return;


        interfaceController.updateVideoViewByRecyclerView(userListView, audienceAdapter);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Statuses 1 to 6 each set their own icon; 1 to 3 clear the text, 4 and 5 show the
     * bad-connection text and 6 the lost-connection text. Any other value leaves the view as it
     * was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectionStatus(ConnectionStatusEvent event) {

        switch (event.getStatus()) {
            case 1:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), connectionStatusView, R.mipmap.ic_live_net_status_1);
                connectionStatusView.setText("");
                break;
            case 2:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), connectionStatusView, R.mipmap.ic_live_net_status_2);
                connectionStatusView.setText("");
                break;
            case 3:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), connectionStatusView, R.mipmap.ic_live_net_status_3);
                connectionStatusView.setText("");
                break;
            case 4:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), connectionStatusView, R.mipmap.ic_live_net_status_4);
                connectionStatusView.setText(R.string.live_course_connection_bad);
                break;
            case 5:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), connectionStatusView, R.mipmap.ic_live_net_status_5);
                connectionStatusView.setText(R.string.live_course_connection_bad);
                break;
            case 6:
                TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), connectionStatusView, R.mipmap.ic_live_net_status_6);
                connectionStatusView.setText(R.string.live_course_connection_lost);
                break;
        }

    }

    /**
     * Empties the adapter before the base class tears the screen down.
     */
    @Override
    public void onDestroy() {
        if (audienceAdapter != null) audienceAdapter.replaceData(new ArrayList<>());
        super.onDestroy();
    }

    /**
     * Events with an empty uid are dropped; the event's index goes to addAudienceUser, where -1
     * means append.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserEnterRoom(AddUserEvent update) {
        LogUtil.d(TAG, "onRemoteUserEnterRoom");
        if (TextUtils.isEmpty(update.getUid())) return;
        addAudienceUser(update.getIndex(), update.getUid());

    }

    /**
     * The re-bind follows the removal because removeAudienceUser does not do one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoteUserLeaveRoom(RemoveUserEvent update) {
        LogUtil.d(TAG, "onRemoteUserLeaveRoom");
        if (TextUtils.isEmpty(update.getUserId())) return;
        removeAudienceUser(update.getUserId());
        updateVideoView("");

    }

    /**
     * Re-binds on return to the foreground, when the current-activity check in updateVideoView can
     * pass again.
     */
    @Override
    public void onResume() {
        super.onResume();
        updateVideoView("");
    }

    /**
     * Updates the audio icon only for uids the controller knows; the null checks skip events that
     * arrive before the list view and adapter exist.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAudioFrame(UpdateAudioFrameEvent audioEvent) {
        LogUtil.d(TAG, "onUpdateAudioFrame");

        LiveController controller = LiveController.getInstance();
        if (TextUtils.isEmpty(audioEvent.getUid()) || controller == null || userListView == null || audienceAdapter == null)
            return;

        LiveCourseUserBean.DataBean user = controller.getUserById(audioEvent.getUid());
        if (user == null) return;

        controller.updateAudioIcon(userListView, audienceAdapter, user);

    }


    /**
     * Only events whose visible flag is true are acted on; hidden ones are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEmojiFrame(UpdateEmojiFrameEvent audioEvent) {

        LiveController controller = LiveController.getInstance();
        if (TextUtils.isEmpty(audioEvent.getUid()) || controller == null || userListView == null || audienceAdapter == null)
            return;

        if (audioEvent.getVisible()) {
            LogUtil.d(TAG, "onUpdateEmojiFrame:" + audioEvent.getUid());

            LiveCourseUserBean.DataBean user = controller.getUserById(audioEvent.getUid());
            if (user == null) return;

            controller.updateEmojiIcon(userListView, audienceAdapter, user);
        }
    }

    /**
     * Acts only on hands-up events; any other value is ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateHandsFrame(UpdateHandsFrameEvent audioEvent) {
        LiveController controller = LiveController.getInstance();
        if (controller == null || userListView == null || audienceAdapter == null) return;

        if (audioEvent.getHandsUp() == true) {
            LogUtil.d(TAG, "onUpdateHandsFrame:" + audioEvent.getUid());

            LiveCourseUserBean.DataBean user = controller.getUserById(audioEvent.getUid());
            controller.updateHandsIcon(userListView, audienceAdapter, user);
        }

    }

    /**
     * The user is looked up with the event's nick name value, and the name view is updated only
     * when that lookup finds a match.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRename(UpdateRenameEvent audioEvent) {
        LogUtil.d(TAG, "onUpdateRename");

        LiveController controller = LiveController.getInstance();
        if (TextUtils.isEmpty(audioEvent.getNickName()) || controller == null || userListView == null || audienceAdapter == null)
            return;

        LiveCourseUserBean.DataBean user = controller.getUserById(audioEvent.getNickName());
        if (user == null) return;

        controller.updateNameView(userListView, audienceAdapter, user);
    }


    /**
     * Passes the event's uid on, so this is the one caller that can also refresh a single item
     * before the re-bind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateVideoFrame(UpdateVideoFrameEvent audioEvent) {
        LogUtil.d(TAG, "onUpdateVideoFrame");
        updateVideoView(audioEvent.getUid());
    }

    /**
     * Closes the screen when the room's member view type becomes 1, matching the check in
     * updateAudienceList; other view types need nothing here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateViewMode(UpdateViewModeEvent topAudienceList) {
        LogUtil.d(TAG, "onUpdateViewMode");

        LiveController controller = LiveController.getInstance();
        if (controller == null) return;

        if (controller.getRoomInfo().getMemberViewType() == 1) {
            finish();
            return;
        }
    }


}
