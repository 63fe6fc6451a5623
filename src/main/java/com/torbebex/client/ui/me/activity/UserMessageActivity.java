/*
 * Shows the user's push messages as a paged list, loaded through UserMessagePresenter and paged by
 * a LoadMoreHelp that supplies page size and index. Opening the screen clears the message red
 * point, sets up the list and pull-to-refresh, and starts a refresh 100 ms later. Both refresh and
 * load-more call requestMessages, and onMessagesLoaded or showFailure report back to the helper.
 * Tapping a message asks the presenter to update its status and opens a detail screen chosen by
 * its type, while onMessageActionDone marks the row as status 1. A banner asking to enable
 * notifications shows while they are off and the user has closed it fewer than three times.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.UserMessageData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.me.adapter.HistoryMessageAdapter;
import com.torbebex.client.ui.me.contract.UserMessageContract;
import com.torbebex.client.ui.me.presenter.UserMessagePresenter;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("NonConstantResourceId")
public class UserMessageActivity extends BaseActivity<UserMessagePresenter> implements UserMessageContract.View {

    /**
     * How many times the notification banner has been closed, read from and saved to the
     * "messageCount" preference.
     */
    public int signCloseCount = 0;

    public CustomActionbar actionBar;
    public RelativeLayout signLayout;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;

    public HistoryMessageAdapter messageAdapter;
    public LoadMoreHelp loadMoreHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usermessage;
    }

    @Override
    public UserMessagePresenter createPresenter() {
        return new UserMessagePresenter(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClicked);
        messageAdapter = new HistoryMessageAdapter(new ArrayList<>());
        //发送消息查看之后 移除消息栏的红点
        EventBus.getDefault().post(new AddRedPointEvent(0));
        // The zero count is both broadcast and stored, so code that reads the preference later
        // also finds no unread messages.
        SharedPreferenceUtil.getInstance().putNotClear("redPoint", 0);
        //初始化消息列表
        initList();
        //初始化刷新
        initRefresh();
        //未开启通知时显示开启提示栏
        updateSignBanner();
    }

    private void updateSignBanner() {
        // The count carries over between openings. After three closes it reads 3, the check below
        // is skipped, and the banner keeps its layout visibility.
        signCloseCount = (int) SharedPreferenceUtil.getInstance().getNotClear("messageCount", 0);

        if (signCloseCount < 3) {
            boolean enable = NotificationManagerCompat.from(AppContext.getInstance().getApplicationContext()).areNotificationsEnabled();

            if (!enable) {
                signLayout.setVisibility(View.VISIBLE);
            } else {
                signLayout.setVisibility(View.GONE);
            }
        }
    }

    private void initRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull can start only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The helper gets refreshRequest as its callback, which asks the presenter for a
                // page.
                loadMoreHelper.onRefresh(UserMessageActivity.this::refreshRequest);
            }
        });
        // Starts a refresh 100 ms after setup so the first page loads without a pull.
        refreshLayout.postDelayed(this::refreshOnOpen, 100);
    }

    private void initList() {
        messageAdapter = new HistoryMessageAdapter(new ArrayList<>());
        messageAdapter.setEmptyView(getEmptyView(getString(R.string.empty_tip), R.drawable.null_191218, 0, 17));
        messageAdapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        recyclerView.setAdapter(messageAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        loadMoreHelper = new LoadMoreHelp();
        // The helper calls loadMore when it needs another page.
        loadMoreHelper.init(recyclerView, messageAdapter, this::loadMore);
    }

    private void refreshOnOpen() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void requestMessages() {
        if (presenter != null) {
            // Page size and index come from the helper, so refresh and load-more share one paging
            // state.
            presenter.loadUserMessage(loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex());
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Bundle data = new Bundle();
        UserMessageData.DataBean.PushMessageDomainBean item = messageAdapter.getItem(position);
        // A stale position can return no item, and the click is then ignored.
        if (item == null) return;
        Log.i(TAG, "onItemClick: " + GsonUtil.toJson(item));
        if (presenter != null) {
            // The status update is sent with the row position, the same position
            // onMessageActionDone checks before marking the row.
            presenter.updatePushStatus(item.getId(), position);
        }
        // For ftype 1, questionsType picks the screen: 0 and 1 open the speaking list, 2 the
        // writing detail, and 3 or 4 a section page with topic type 1 or 3. Other values open
        // nothing. Any other ftype opens ExpDetailActivity with the fid as "id".
        if (item.getFtype() == 1) {
            Bundle bundle = new Bundle();
            switch (item.getQuestionsType()) {
                case 0:
                case 1:
                    //口语
                    SpeakSentListActivity.startChecked(getContext(), item.getFid(), item.getCommentsFid(), 0, 0, 0, -1, "");
                    break;
                case 2:
                    //写作
                    WriteExpDetailActivity.startWithId(getApplication(), item.getFid());
                    break;
                case 3:
                    SectionPageBody body = new SectionPageBody();
                    body.setCurrentId(item.getFid());
                    body.setTopicType(1);
                    SectionActivity.startSectionActivity(getContext(), body);
                    break;
                case 4:
                    SectionPageBody body2 = new SectionPageBody();
                    body2.setCurrentId(item.getFid());
                    body2.setTopicType(3);
                    SectionActivity.startSectionActivity(getContext(), body2);
                    break;
                default:
                    break;
            }
        } else {
            data.putInt("id", item.getFid());
            openActivity(ExpDetailActivity.class, data);
        }
    }

    /**
     * The Unit return type lets this method be passed as the helper's callback; the value returned
     * is null.
     */
    private Unit loadMore() {
        requestMessages();
        return null;
    }

    private Unit refreshRequest() {
        requestMessages();
        return null;
    }

    /**
     * Used as the replace callback in onMessagesLoaded; appendMessages is the matching append
     * callback.
     */
    public final Unit replaceMessages(List<UserMessageData.DataBean.PushMessageDomainBean> messageDomainBeans) {
        messageAdapter.replaceData(messageDomainBeans);
        return null;
    }

    public final Unit appendMessages(List<UserMessageData.DataBean.PushMessageDomainBean> messageDomainBeans) {
        messageAdapter.addData(messageDomainBeans);
        return null;
    }

    @Override
    public void findViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        signLayout = findViewById(R.id.rl_sign);
        refreshLayout = findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_sign_close).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_open).setOnClickListener(this::onViewClicked);
    }

    private void onBackClicked(View view) {
        finish();
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        // Each message shown here is also recorded as a net_error analytics event.
        MobclickAgent.onEvent(getContext(), "net_error");
    }

    @Override
    public void showFailure(String msg) {
        showToast(msg);
        // A failure ends the refresh header and tells the helper the request failed.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
    }

    @Override
    public void onMessagesLoaded(UserMessageData data) {
        if (loadMoreHelper != null) {
            if (refreshLayout != null) {
                // Only a response for page index 1 ends the refresh header.
                if (loadMoreHelper.getPageIndex() == 1) {
                    refreshLayout.refreshComplete();
                }
            }
            List<UserMessageData.DataBean.PushMessageDomainBean> messageList = new ArrayList<>();
            // If any level of the response is missing or empty, messageList stays empty and the
            // helper gets a count of 0.
            if (data != null && data.getData() != null && data.getData().getPushMessageDomain() != null
                    && data.getData().getPushMessageDomain().size() > 0) {
                List<UserMessageData.DataBean.PushMessageDomainBean> pushMessageDomain = data.getData().getPushMessageDomain();
                messageList.addAll(pushMessageDomain);
            }
            // The helper gets the item count plus a replace action and an append action, and
            // decides which one to run.
            loadMoreHelper.onRequestComplete(messageList.size(), () -> replaceMessages(messageList), () -> appendMessages(messageList));
        }
    }

    @Override
    public void onMessageActionDone(BaseData data, int position) {
        // The bounds check guards against the list having changed, for example through a refresh,
        // between the click and this response.
        if (position >= 0 && position < messageAdapter.getData().size()) {
            // Status 1 is set in place and only that row is redrawn.
            messageAdapter.getData().get(position).setStatus(1);
            messageAdapter.notifyItemChanged(position);
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_sign_close:
                // Each close raises the stored count. From the third close on, updateSignBanner no
                // longer makes the banner visible.
                signCloseCount++;
                SharedPreferenceUtil.getInstance().putNotClear("messageCount", signCloseCount);
                signLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_open:
                Intent intent = new Intent();
                // Opens this app's system details page, where the user can turn notifications on.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", AppContext.getInstance().getPackageName(), null));
                startActivity(intent);
                break;
        }
    }

}
