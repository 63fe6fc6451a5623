/*
 * Runs the top bar that audience members see in a live course: a back button, an online-count
 * label and two horizontal participant lists. Only one list is shown at a time, chosen by the
 * room's member view type in LiveController. Type 1 shows the "pure" list, which holds at most the
 * teacher and the local user; type 2 shows the full list together with the count. Callers pass in
 * uids, and addAudienceUser and the reordering in updateHands and updateEmoji go through
 * sendAddMessage. sendAddMessage posts to a Handler on the main looper, so addUser changes the
 * adapters on the UI thread. Adds and removes also broadcast AddUserEvent or RemoveUserEvent on
 * EventBus, and init must run first because it creates the views, the adapters and the Worker
 * thread that clearData stops.
 */
package com.client.ytkorean.netschool.ui.livecourse.topbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.AddUserEvent;
import com.client.ytkorean.netschool.event.RemoveUserEvent;
import com.client.ytkorean.netschool.event.UpdateEmojiFrameEvent;
import com.client.ytkorean.netschool.event.UpdateHandsFrameEvent;
import com.client.ytkorean.netschool.module.livecourse.LiveCourseUserBean;
import com.client.ytkorean.netschool.ui.livecourse.LiveCourseDetailActivity;
import com.client.ytkorean.netschool.ui.livecourse.LiveCourseUserListActivity;
import com.client.ytkorean.netschool.ui.livecourse.sevice.LiveController;
import com.client.ytkorean.netschool.ui.livecourse.topbar.adapter.SpacesDecoration;
import com.client.ytkorean.netschool.ui.livecourse.topbar.adapter.TopAudienceListAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The two adapters' data lists are the only record of who is shown, and every lookup by uid scans
 * them from the start.
 */
public class TopToolBarLayoutAudience extends LinearLayout {
    public static final String TAG = TopToolBarLayoutAudience.class.getName();
    public Context context;
    public LinearLayout rootLayout;

    public TextView audienceNumberView;

    public RecyclerView audienceRecyclerView;
    public RecyclerView pureAudienceRecyclerView;
    public TopAudienceListAdapter audienceAdapter;
    public TopAudienceListAdapter pureAudienceAdapter;

    /**
     * Receives back-button clicks; while it is null, a click does nothing.
     */
    public TopToolBarDelegate topToolBarDelegate;

    public interface TopToolBarDelegate {
        void onBack();
    }

    public TopToolBarLayoutAudience(Context context) {
        super(context);
        init(context);
    }

    public TopToolBarLayoutAudience(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TopToolBarLayoutAudience(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Walks the local user, a teacher entry built from the teacher id, and every full-list entry.
     * It resolves each uid through LiveController and lowers a raised hand on the controller's own
     * user record, so the change lands in shared state rather than in the list beans. Self and the
     * teacher can appear twice in this walk, which does no harm because a lowered hand stays
     * lowered.
     */
    public void resetHandsUp() {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        List<LiveCourseUserBean.DataBean> users = new ArrayList<>();
        users.add(liveController.getSelfUser());
        // This bean carries only the uid; the lookup below turns it into the real record, and it
        // is skipped if the teacher is not known to the controller.
        users.add(new LiveCourseUserBean.DataBean(liveController.getTeacherId()));
        users.addAll(audienceAdapter.getData());

        // 手都放下
        for (LiveCourseUserBean.DataBean item : users) {
            LiveCourseUserBean.DataBean user = liveController.getUserById(item.getUid());
            if (user == null) {
                continue;
            }

            if (user.getIsHandsUp() == 1) {
                user.setIsHandsUp(0);
                LogUtil.d(TAG, "被迫放下手：" + user.getNickName());
            }
        }

        //更新列表
        if (liveController.getRoomInfo().getMemberViewType() == 1) {
            liveController.updateHandsIcon(pureAudienceRecyclerView, pureAudienceAdapter, null);
        } else {
            liveController.updateHandsIcon(audienceRecyclerView, audienceAdapter, null);
        }

        //更新动画
        EventBus.getDefault().post(new UpdateHandsFrameEvent("", true));
    }

    /**
     * Counts the full-list entries and adds one for a teacher who is known to the controller but
     * not listed. For example, four listed users and an unlisted online teacher give 5, and if the
     * teacher is one of the four the count stays 4.
     */
    public final void updateOnlineNumber() {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        int number = audienceAdapter.getData().size();

        if (liveController.getUserById(liveController.getTeacherId()) != null) {
            if (!containsAudience(liveController.getTeacherId())) {
                number += 1;
            }
        }

        Log.d(TAG, "setOnlineNum number = " + number);

        audienceNumberView.setText(context.getString(R.string.live_audience_number, number));
    }


    /**
     * Delivers the add requests queued by sendAddMessage and applies them to the view.
     */
    public static class MyHandler extends Handler {
        /**
         * The reference is weak, so a pending message does not keep the view alive; if the view
         * has been collected, handleMessage drops the message.
         */
        public static WeakReference<TopToolBarLayoutAudience> audienceRef;

        public MyHandler(TopToolBarLayoutAudience audience, Looper looper) {
            // Binding to the main looper makes handleMessage run on the UI thread, where the
            // adapters and views may be changed.
            super(Looper.getMainLooper());
            audienceRef = new WeakReference<>(audience);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TopToolBarLayoutAudience audience = audienceRef.get();
            Log.i(TAG, "添加人员 index:" + msg.arg1 + " uid:" + msg.obj);
            if (audience != null) {
                // arg1 holds the target position, where -1 means append, and obj holds the uid.
                // The user's video cell is refreshed right after the insert.
                audience.addUser(msg.arg1, (String) msg.obj);

                audience.updateVideoView((String) msg.obj);
            }
        }
    }

    /**
     * Only users already in the full list are handled; addUser puts every uid there, so pure-list
     * entries pass this check too.
     */
    public void refreshUser(LiveCourseUserBean.DataBean user) {
        if (!containsAudience(user.getUid())) {
            return;
        }

        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        if (liveController.getRoomInfo().getMemberViewType() == 1) {
            liveController.updateAudioIcon(pureAudienceRecyclerView, pureAudienceAdapter, user);
        } else {
            liveController.updateAudioIcon(audienceRecyclerView, audienceAdapter, user);
        }
    }

    /**
     * Refreshes the emoji icon and animation, then moves an ordinary participant whose hand is
     * down to the slot getHandsUpIndex computes, if they are somewhere else. The move removes the
     * user at once, but the re-add waits for a main-thread message, so until then the user is
     * missing from the list.
     */
    public synchronized void updateEmoji(LiveCourseUserBean.DataBean user) {
        if (!containsAudience(user.getUid())) {
            return;
        }

        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        LogUtil.d(TAG, "updateEmoji 更新表情图标");

        if (liveController.getRoomInfo().getMemberViewType() == 1) {
            liveController.updateEmojiIcon(pureAudienceRecyclerView, pureAudienceAdapter, user);
        } else {
            liveController.updateEmojiIcon(audienceRecyclerView, audienceAdapter, user);
        }

        //更新动画
        EventBus.getDefault().post(new UpdateEmojiFrameEvent(user.getUid(), true));

        // Self and the teacher keep their fixed slots at the front and are never moved.
        if (liveController.isSelf(user.getUid()) || liveController.isTeacher(user.getUid())) {

        } else {
            int index = getHandsUpIndex(user.getUid());
            int currentIndex = findAudienceIndex(user.getUid());

            LogUtil.d(TAG, "updateEmoji 不是自己&也不是主持人");
            LogUtil.d(TAG, "updateEmoji index:" + index);
            LogUtil.d(TAG, "updateEmoji currentIndex:" + currentIndex);

            // 判断位置
            if (user.getIsHandsUp() != 1 && index != currentIndex) {
                LogUtil.d(TAG, "updateEmoji 不在位置上");
                removeAudience(user.getUid());
                sendAddMessage(index, user.getUid());
            }
        }
    }

    /**
     * Same flow as updateEmoji, but the user is moved whenever their slot differs, whatever the
     * state of their hand.
     */
    public synchronized void updateHands(LiveCourseUserBean.DataBean user) {
        if (!containsAudience(user.getUid())) {
            LogUtil.d(TAG, "updateHands 列表中没有这个人");
            return;
        }

        //更新列表
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            LogUtil.d(TAG, "updateHands 服务为空");
            return;
        }

        LogUtil.d(TAG, "updateHands 更新举手图标");

        if (liveController.getRoomInfo().getMemberViewType() == 1) {
            liveController.updateHandsIcon(pureAudienceRecyclerView, pureAudienceAdapter, user);
        } else {
            liveController.updateHandsIcon(audienceRecyclerView, audienceAdapter, user);
        }

        //更新动画
        EventBus.getDefault().post(new UpdateHandsFrameEvent(user.getUid(), true));

        if (liveController.isSelf(user.getUid()) || liveController.isTeacher(user.getUid())) {

        } else {
            int index = getHandsUpIndex(user.getUid()); // 新的位置
            int currentIndex = findAudienceIndex(user.getUid()); // 当前的位置

            LogUtil.d(TAG, "updateHands 不是自己&也不是主持人");
            LogUtil.d(TAG, "updateHands index:" + index);
            LogUtil.d(TAG, "updateHands currentIndex:" + currentIndex);

            // 判断位置
            if (currentIndex != index) {
                LogUtil.d(TAG, "updateHands 不在位置上");
                removeAudience(user.getUid());
                sendAddMessage(index, user.getUid());
            }
        }
    }

    /**
     * Switches which list is visible and sizes it. Member view types other than 1 and 2 leave the
     * views as they are, and every path ends by re-laying the video views.
     */
    public void updateMode() {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        LogUtil.d(TAG, "updateMode:" + liveController.getRoomInfo().getMemberViewType());

        switch (liveController.getRoomInfo().getMemberViewType()) {
            case 1:
                audienceRecyclerView.setVisibility(GONE);
                // The casts assume both lists sit inside a RelativeLayout in the inflated layout.
                RelativeLayout.LayoutParams audienceRvParams = (RelativeLayout.LayoutParams) pureAudienceRecyclerView.getLayoutParams();
                audienceRvParams.width = LayoutParams.WRAP_CONTENT;
                pureAudienceRecyclerView.setVisibility(VISIBLE);
                audienceNumberView.setVisibility(GONE);
                // The list is 5dp taller than the controller's item height, converted to pixels
                // for the screen density.
                audienceRvParams.height = liveController.getItemHeight() + DensityUtil.dip2px(context, 5);
                pureAudienceRecyclerView.setLayoutParams(audienceRvParams);
                pureAudienceAdapter.notifyDataSetChanged();
                break;
            case 2:
                RelativeLayout.LayoutParams audienceParams = (RelativeLayout.LayoutParams) audienceRecyclerView.getLayoutParams();
                audienceRecyclerView.setVisibility(VISIBLE);
                pureAudienceRecyclerView.setVisibility(GONE);
                audienceNumberView.setVisibility(VISIBLE);
                audienceParams.height = liveController.getItemHeight() + DensityUtil.dip2px(context, 5);
                audienceRecyclerView.setLayoutParams(audienceParams);
                audienceAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
        updateVideoView("");
    }

    /**
     * Refreshes the name shown for a listed user in whichever list is visible.
     */
    public void refreshUserView(LiveCourseUserBean.DataBean user) {
        if (!containsAudience(user.getUid())) {
            return;
        }

        if (LiveController.getInstance().getRoomInfo().getMemberViewType() == 1) {
            LiveController.getInstance().updateNameView(pureAudienceRecyclerView, pureAudienceAdapter, user);
        } else {
            LiveController.getInstance().updateNameView(audienceRecyclerView, audienceAdapter, user);

        }
    }

    /**
     * A non-empty uid first refreshes that user's item in the visible adapter. An empty uid skips
     * that step and only re-maps video views, which is how the scroll listener, scrollToTop and
     * updateMode use it.
     */
    public void updateVideoView(String uid) {
        LogUtil.d(TAG, "updateVideoView:" + uid);

        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        if (!TextUtils.isEmpty(uid)) {
            if (liveController.getRoomInfo().getMemberViewType() == 1) {
                liveController.refreshUserItem(pureAudienceAdapter, uid);
            } else {
                liveController.refreshUserItem(audienceAdapter, uid);
            }
        }

        // Video views are re-mapped only while LiveCourseDetailActivity is in front and not
        // fullscreen.
        if (!(MyActivityManager.getInstance().getCurrentActivity() instanceof LiveCourseDetailActivity)) {
            return;
        }

        if (MyActivityManager.getInstance().getActivity(LiveCourseDetailActivity.class) == null) {
            return;
        }

        if (MyActivityManager.getInstance().getActivity(LiveCourseDetailActivity.class).isFullscreen()) {
            return;
        }

        if (liveController.getRoomInfo().getMemberViewType() == 1) {
            liveController.updateVideoViewByRecyclerView(pureAudienceRecyclerView, pureAudienceAdapter);
        } else {
            liveController.updateVideoViewByRecyclerView(audienceRecyclerView, audienceAdapter);
        }
    }

    /**
     * Builds the same set that updateOnlineNumber counts: an online but unlisted teacher first, as
     * the controller's full record, then the full-list entries. Entries that addUser created carry
     * only their uid.
     */
    public ArrayList<LiveCourseUserBean.DataBean> getAudienceInfoList() {
        ArrayList<LiveCourseUserBean.DataBean> result = new ArrayList<>();
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return result;
        }

        if (audienceAdapter != null) {
            if (liveController.getUserById(liveController.getTeacherId()) != null) {
                if (!containsAudience(liveController.getTeacherId())) {
                    result.add(liveController.getUserById(liveController.getTeacherId()));
                }
            }
            // 添加列表中的其他人
            result.addAll(audienceAdapter.getData());
        }

        return result;
    }

    /**
     * Every uid first goes through addPureAudience, which keeps only the teacher and self, and is
     * then skipped if the full list already has it. Position -1 appends. Position 0 for anyone but
     * the teacher is shifted past a listed teacher and, for other users, past a listed self, so
     * the front stays teacher then self. For example, with both listed, position 0 for another
     * user becomes 2, and for self it becomes 1.
     */
    public final void addUser(int position, String uid) {
        LogUtil.d(TAG, "添加人员:" + uid);

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        addPureAudience(uid);

        if (containsAudience(uid)) {
            return;
        }

        if (position != -1) {
            if (position == 0) {
                if (!liveController.isTeacher(uid)) {
                    if (containsAudience(liveController.getTeacherId())) {
                        position += 1;
                    }
                    if (!liveController.isSelf(uid)) {
                        if (containsAudience(liveController.getSelfUser().getUid())) {
                            position += 1;
                        }
                    }
                }
            }

            audienceAdapter.addData(position, new LiveCourseUserBean.DataBean(uid));
            if (position == 0) {
                // Posting lets the scroll run after the insert has been applied to the
                // RecyclerView.
                audienceRecyclerView.post(this::scrollToTop);
            }
        } else {
            audienceAdapter.addData(new LiveCourseUserBean.DataBean(uid));
        }
        // The event carries the adjusted position, or -1 when the user was appended.
        EventBus.getDefault().post(new AddUserEvent(uid, position));

        updateOnlineNumber();
    }

    /**
     * Picks a slot: the teacher goes first, self goes at 0 or at 1 when the teacher is listed, and
     * everyone else is appended. The insert itself happens later through sendAddMessage.
     */
    public void addAudienceUser(String uid) {

        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        int index;
        if (liveController.isSelf(uid)) {
            index = 0;
            if (containsAudience(liveController.getTeacherId())) {
                ++index;
            }
        } else if (liveController.isTeacher(uid)) {
            index = 0;
        } else {
            index = -1;
        }
        sendAddMessage(index, uid);
    }

    /**
     * Each call starts a short-lived thread that builds a new MyHandler on the main looper, stores
     * it in audienceHandler and sends one message. The adapter change therefore happens later on
     * the UI thread, not within this call.
     */
    public void sendAddMessage(final int index, final String uid) {
        Log.i(TAG, "添加人员 position:" + index + " uid:" + uid);
        new Thread() {
            @Override
            public void run() {
                audienceHandler = new MyHandler(TopToolBarLayoutAudience.this, worker.getLooper());
                Message msg = audienceHandler.obtainMessage();
                msg.arg1 = index;
                msg.obj = uid;
                msg.sendToTarget();
            }
        }.start();

    }

    /**
     * Admits only the teacher and the local user, with no duplicates, putting the teacher in front
     * and appending self. For example, self joining first gives [self], and the teacher joining
     * later gives [teacher, self].
     */
    public void addPureAudience(String uid) {
        LogUtil.d(TAG, "addAudienceUserPure:" + uid);

        if (TextUtils.isEmpty(uid)) {
            return;
        }

        if (containsPureAudience(uid)) {
            return;
        }

        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        if (!liveController.isTeacher(uid) && !liveController.isSelf(uid)) {
            return;
        }

        int index;
        if (liveController.isSelf(uid)) {
            index = -1;
        } else {
            index = 0;
        }

        if (index != -1) {
            pureAudienceAdapter.addData(index, new LiveCourseUserBean.DataBean(uid));
        } else {
            pureAudienceAdapter.addData(new LiveCourseUserBean.DataBean(uid));
        }
    }

    /**
     * Empties both lists and refreshes the count, which can still read 1 if the controller knows
     * the teacher. It then stops the Worker's looper; no new Worker is created here.
     */
    public void clearData() {
        Log.i(TAG, "clearData");

        audienceAdapter.replaceData(new ArrayList<>());
        pureAudienceAdapter.replaceData(new ArrayList<>());
        updateOnlineNumber();

        worker.getLooper().quit();
        boolean flag = true;
        // Spins on the calling thread until the worker thread has finished after quit.
        while (flag) {
            if (worker.isThreadAlive()) {
                Log.i(TAG, "线程仍在运行");
            } else {
                flag = false;
            }
        }
        Log.i(TAG, "线程结束运行");
    }

    /**
     * Returns -1 for an empty uid, a missing controller or a uid that is not listed.
     */
    public int findAudienceIndex (String uid) {
        LiveController liveController = LiveController.getInstance();
        if (TextUtils.isEmpty(uid) || liveController == null) {
            return -1;
        }
        for (int i = 0; i < audienceAdapter.getData().size(); ++i) {
            if (uid.equals(audienceAdapter.getData().get(i).getUid())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The slot a participant should take starts after a listed teacher and a listed self (0 to 2).
     * It adds one for each other listed user, known to the controller, whose hand is up, not
     * counting uid itself. Once the list has entries, uid must be non-null because it is compared
     * with equals.
     */
    public int getHandsUpIndex (String uid) {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return 0;
        }

        int index = 0;

        if (containsAudience(liveController.getTeacherId())) {
            ++index;
        }

        if (containsAudience(liveController.getSelfUser().getUid())) {
            ++index;
        }

        for (int i = 0; i < audienceAdapter.getData().size(); ++i) {
            LiveCourseUserBean.DataBean item = liveController.getUserById(audienceAdapter.getData().get(i).getUid());
            if (item == null) {
                continue;
            }
            if (uid.equals(item.getUid())) {
                continue;
            }
            if (liveController.isTeacher(item.getUid()) || liveController.isSelf(item.getUid())) {
                continue;
            }
            if (item.getIsHandsUp() == 1) {
                ++index;
                // Caps the slot at the last current index. For example, with [teacher, A raised, B
                // raised] and a new uid, 1+2=3 is capped to 2.
                if (index >= audienceAdapter.getData().size()) {
                    index = audienceAdapter.getData().size() - 1;
                }
            }
        }

        return index;
    }

    /**
     * Linear scan of the full list; an empty uid is never contained.
     */
    public boolean containsAudience(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        for (int i = 0; i < audienceAdapter.getData().size(); ++i) {
            if (uid.equals(audienceAdapter.getData().get(i).getUid())) {
                return true;
            }
        }
        return false;
    }

    public boolean containsPureAudience(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        for (int i = 0; i < pureAudienceAdapter.getData().size(); ++i) {
            if (uid.equals(pureAudienceAdapter.getData().get(i).getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both lists scroll horizontally, use the same spacing and 500ms add and remove animations,
     * and start with null adapter data.
     */
    public final void initRecyclerViews() {
        pureAudienceRecyclerView = rootLayout.findViewById(R.id.rv_audiences_pure);
        LinearLayoutManager pureManager = new LinearLayoutManager(context);
        pureManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        pureAudienceRecyclerView.setLayoutManager(pureManager);
        pureAudienceRecyclerView.addItemDecoration(new SpacesDecoration(context, 0, 1));
        DefaultItemAnimator pureAudienceAnimator = new DefaultItemAnimator();
        pureAudienceAnimator.setAddDuration(500);
        pureAudienceAnimator.setRemoveDuration(500);
        pureAudienceRecyclerView.setItemAnimator(pureAudienceAnimator);
        pureAudienceAdapter = new TopAudienceListAdapter(null);
        pureAudienceAdapter.setDefaultItemType(0);
        pureAudienceRecyclerView.setAdapter(pureAudienceAdapter);

        audienceRecyclerView = rootLayout.findViewById(R.id.rv_audiences);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        audienceRecyclerView.setLayoutManager(manager);
        audienceRecyclerView.addItemDecoration(new SpacesDecoration(context, 0, 1));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        animator.setAddDuration(500);
        animator.setRemoveDuration(500);
        audienceRecyclerView.setItemAnimator(animator);
        audienceAdapter = new TopAudienceListAdapter(null);
        audienceAdapter.setDefaultItemType(0);
        audienceRecyclerView.setAdapter(audienceAdapter);
        // Tracks the last horizontal step so video views are re-mapped once, when a real scroll
        // comes to rest. Going idle without any movement leaves them alone.
        audienceRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastDx = 0;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.d(TAG, "onScrollStateChanged: " + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (lastDx != 0) {
                        updateVideoView("");
                    }
                    lastDx = 0;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d(TAG, "onScrolled: " + dx + "/" + dy);
                lastDx = dx;
            }
        });
    }

    public final void initBackButton() {
        rootLayout.findViewById(R.id.bt_back).setOnClickListener(this::onBackClick);
    }

    public final void initNumberView() {
        audienceNumberView = rootLayout.findViewById(R.id.tv_audience_number);
        audienceNumberView.setOnClickListener(this::onNumberClick);
    }

    /**
     * The order matters: updateMode needs the inflated views, both adapters and the number view.
     * The Worker is created last, and its constructor blocks until the worker thread's looper is
     * ready.
     */
    public final void init(Context context) {
        this.context = context;
        rootLayout = (LinearLayout) View.inflate(context, R.layout.live_layout_top_tool_bar_audience, this);
        initBackButton();
        initRecyclerViews();
        initNumberView();
        updateMode();

        worker = new Worker();
    }

    public void setTopToolBarDelegate(TopToolBarDelegate topToolBarDelegate) {
        this.topToolBarDelegate = topToolBarDelegate;
    }

    // Background thread with its own Looper; the constructor blocks until the Looper is ready
    public static class Worker implements Runnable {
        /**
         * Guards the hand-off of looper from the worker thread to the constructing thread.
         */
        public final Object lock = new Object();
        public Looper looper;
        public final Thread thread;

        public Worker() {
            thread = new Thread(null, this, "");
            thread.start();
            synchronized (lock) {
                // The loop also covers the case where run has already published the looper before
                // the constructor waits, in which case no wait happens.
                while (looper == null) {
                    try {
                        // An interrupt is only printed, and waiting goes on until the looper
                        // exists.
                        lock.wait();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public Looper getLooper() {
            return looper;
        }

        public boolean isThreadAlive() {
            return thread.isAlive();
        }

        @Override
        public void run() {
            synchronized (lock) {
                // The looper is prepared and published inside the lock, so notifyAll wakes the
                // constructor only once the looper is set.
                Looper.prepare();
                looper = Looper.myLooper();
                lock.notifyAll();
            }

            // Blocks this thread until clearData quits the looper, after which isThreadAlive turns
            // false.
            Looper.loop();
        }
    }

    /**
     * Replaced by each sendAddMessage call from a background thread.
     */
    public Handler audienceHandler;
    public Worker worker;

    public final void scrollToTop() {
        // The smooth scroll later fires the scroll listener, which re-maps video views again once
        // the list settles.
        audienceRecyclerView.smoothScrollToPosition(0);
        updateVideoView("");
    }

    public final void onNumberClick(View view) {
        // Opens the user list with the same teacher-first list that the count is based on.
        LiveCourseUserListActivity.start(context, getAudienceInfoList());
    }

    public final void onBackClick(View view) {
        if (topToolBarDelegate != null) {
            topToolBarDelegate.onBack();
        }
    }

    /**
     * Removes the first matching full-list entry; addUser never lists a uid twice. RemoveUserEvent
     * is posted even if the uid was not listed, and the pure list and count follow.
     */
    public void removeAudience(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }


        for (int i = 0; i < audienceAdapter.getData().size(); ++i) {
            if (uid.equals(audienceAdapter.getData().get(i).getUid())) {
                audienceAdapter.remove(i);
                break;
            }
        }
        EventBus.getDefault().post(new RemoveUserEvent(uid));

        removePureAudience(uid);

        updateOnlineNumber();
    }

    public void removePureAudience(String uid) {
        LiveController liveController = LiveController.getInstance();
        if (liveController == null) {
            return;
        }

        // Other uids are ignored because addPureAudience only ever puts the teacher and self in
        // this list.
        if (!liveController.isTeacher(uid) && !liveController.isSelf(uid)) {
            return;
        }

        for (int i = 0; i < pureAudienceAdapter.getData().size(); ++i) {
            if (uid.equals(pureAudienceAdapter.getData().get(i).getUid())) {
                pureAudienceAdapter.remove(i);
                break;
            }
        }
    }
}
