/*
 * Shows the signed-in user's interaction messages in a paged list with pull-to-refresh and
 * load-more, and opens a detail screen when a message is tapped. initData clears the red-point
 * state, wires the list's refresh and load-more callbacks to this activity, and makes the first
 * loadMessages call if the user is logged in. onRefresh, onLoadMore and loadMessages share
 * pageIndex: a refresh resets it to 1 and clears the adapter, and each successful non-empty page
 * moves it forward. Tapping an item also sends a read request and marks the item read when that
 * succeeds. A banner asking to enable notifications is shown only while it has been closed fewer
 * than three times, a count kept in shared preferences.
 */
package com.torbebex.client.ui.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.UserMessageData;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.ui.activity.hearing.realexp.HearExpDetailActivity;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.activity.read.iltes.ReadExpDetailActivity;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.torbebex.client.ui.me.adapter.HistoryMessageAdapt;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserMessageActivity extends BaseActivity implements View
        .OnClickListener, LoadMoreHandler, ItemClickListener, OnRefreshListener {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.message_rv)
    OptimumRecyclerView messageRv;
    @BindView(R.id.no_data)
    TextView noData;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.iv_sign_close)
    ImageView ivSignClose;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.rl_sign)
    RelativeLayout rlSign;
    /**
     * Next page to request. It starts at 1, onRefresh sets it back to 1, and loadMessages raises
     * it after every successful page that has items.
     */
    private int pageIndex = 1;

    HistoryMessageAdapt messageAdapter;
    /**
     * How many times the notification banner has been closed. updateSignVisibility reads it from
     * shared preferences, and the close button increments it and saves it.
     */
    private int messageCount = 0;
    /**
     * Shown when loadMessages starts a request and dismissed when that request finishes.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_usermessage;
    }

    @Override
    public void initData() {
        // Must be created before loadMessages runs below, because loadMessages shows this dialog.
        loadingDialog = ShowPopWinowUtil.initDialog(this);
        tvTitle.setText("互动消息");
        messageAdapter = new HistoryMessageAdapt(this);

        //清除小红点

        EventBus.getDefault().post(new AddRedPointEvent(0));
        // Together with the AddRedPointEvent(0) posted just above, these lines set the stored
        // "redPoint" value and the launcher badge to zero, so the unread count is cleared as soon
        // as this screen opens.
        SharedPreferenceUtil.putData("redPoint", 0);
        BadgeUtil.setBadgeCount(this, 0, R.drawable.badge);
        // Taps on the list's empty view go to onClick, which sends logged-out users to the login
        // screen.
        messageRv.setEmptyOnClick(this);
        messageRv.setAdapter(messageAdapter);
        messageRv.setLayoutManager(new LinearLayoutManager(this));
        messageRv.setRefreshListener(this);
        // Automatic load-more is switched off. onLoadMore, registered two lines down, fetches the
        // page that pageIndex currently points to.
        messageRv.getLoadMoreContainer().setAutoLoadMore(false);
        messageRv.setNumberBeforeMoreIsCalled(1);
        messageRv.setLoadMoreHandler(this);
        // A logged-out user triggers no request. The list is switched to an empty-view type
        // instead.
        if (AppContext.isLoggedIn) {
            loadMessages();
        } else {
            messageRv.setEmptyType(2147483635);
        }

        // Runs on every open, so the banner state follows the current notification permission.
        updateSignVisibility();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {

        // Only the logged-out case is handled. For a logged-in user, a tap on the empty view does
        // nothing.
        if (!AppContext.isLoggedIn) {
            OneLoginActivity.startFromActivity(this, true);
            return;
        }
    }
    @Override
    public MvpPresenter createPresenter() {
        // There is no presenter. Network calls go straight through OkGo in this class.
        return null;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadMessages();
    }


    @Override
    public void onItemClick(View view, final int position) {

        Bundle bundle = new Bundle();
        final UserMessageData.DataBean.PushMessageDomainBean bean =
                messageAdapter.getData().get(position);
        Log.i(className, "onItemClick: " + GsonUtil.toJson(bean));
        // Tagged with the activity's uuid, the same tag the list request uses.
        OkGo.<String>get(HttpUrl.getReadUrl)
                .tag(uuid)
                .params("id", bean.getId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        bean.setStatus(1);
                        messageAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
        // When ftype is 1, the screen is picked by questionsType: 4 for reading, 2 for writing, 3
        // for listening, and 0 or 1 for speaking. Any other questionsType opens nothing. Any other
        // ftype opens ExpDetailActivity with the message's fid. Example: ftype 1 with
        // questionsType 3 opens HearExpDetailActivity with idList [fid] and id 0.
        if (bean.getFtype() == 1) {
            Bundle bundle1 = new Bundle();
            switch (bean.getQuestionsType()) {
                case 4://阅读
                    bundle1.putInt("id", bean.getFid());
                    navigateWithExtras(ReadExpDetailActivity.class, bundle1);
                    break;
                case 2://写作
                    // The writing detail screen receives one-item lists, the fid plus an exam
                    // value of 0, along with currentPos 0 and type "1".
                    ArrayList<Integer> idList = new ArrayList<>();
                    ArrayList<Integer> exam = new ArrayList<>();
                    idList.add(messageAdapter.getItem(position).getFid());
                    exam.add(0);
                    bundle1.putIntegerArrayList("idList", idList);
                    bundle1.putIntegerArrayList("examList", exam);
                    bundle1.putInt("currentPos", 0);
                    bundle1.putString("type", "1");
                    navigateWithExtras(WriteExpDetailActivity.class, bundle1);
                    break;
                case 3://听力
                    idList = new ArrayList<>();
                    idList.add(messageAdapter.getItem(position).getFid());
                    bundle1.putIntegerArrayList("idList", idList);
                    bundle1.putInt("id", 0);
                    navigateWithExtras(HearExpDetailActivity.class, bundle1);
                    break;
                // Cases 0 and 1 do the same thing: both open SpeakSentListActivity with id set to
                // fid and sentId set to commentsFid.
                case 0://口语
                    bundle1.putInt("id",
                            messageAdapter.getItem(position).getFid());
                    bundle1.putInt("sentId", messageAdapter.getItem(position)
                            .getCommentsFid());
                    navigateWithExtras(SpeakSentListActivity.class, bundle1);
                    break;
                case 1://口语
                    bundle1.putInt("id",
                            messageAdapter.getItem(position).getFid());
                    bundle1.putInt("sentId", messageAdapter.getItem(position)
                            .getCommentsFid());
                    navigateWithExtras(SpeakSentListActivity.class, bundle1);
                    break;
            }
        } else {
            bundle.putInt("id", messageAdapter.getItem(position).getFid());
            navigateWithExtras(ExpDetailActivity.class, bundle);
        }

    }

    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        pageIndex = 1;
        messageAdapter.clear();
        loadMessages();
    }

    /**
     * Fetches pageIndex with 10 items per page and parses the reply into UserMessageData. Page 1
     * either fills the list or shows the no-data view. A later page only appends rows, and an
     * empty later page leaves the list as it is. When the user is logged out, the method only ends
     * the refresh indicator.
     */
    public void loadMessages() {
        if (AppContext.isLoggedIn) {
            if (loadingDialog != null)
                loadingDialog.show();
            OkGo.<String>get(HttpUrl.getPushMessageUrl)
                    .tag(uuid)
                    .params("perPage", 10)
                    .params("page", pageIndex)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtil.printJson(className, response.body(), "");
                            // If parsing gives null, only the dialog is closed. The refresh and
                            // load-more indicators are not ended on this path.
                            UserMessageData data = GsonUtil.fromJson(response.body(), UserMessageData.class);
                            if (data == null) {
                                if (loadingDialog != null) {
                                    loadingDialog.dismiss();
                                }
                                return;
                            }
                            // Only a msg of exactly "success" is treated as a valid page. Any
                            // other msg ends the refresh and shows the no-data view.
                            if (data.getMsg().equals("success")) {
                                if (pageIndex == 1) {
                                    if (ValidateUtil.isNotEmpty(data.getData().getPushMessageDomain())) {
                                        messageAdapter.addAll(data.getData().getPushMessageDomain());
                                        messageRv.setVisibility(View.VISIBLE);
                                        noData.setVisibility(View.GONE);
                                    } else {
                                        messageRv.setVisibility(View.GONE);
                                        noData.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    if (ValidateUtil.isNotEmpty(data.getData().getPushMessageDomain())) {
                                        messageAdapter.addAll(data.getData().getPushMessageDomain());
                                        messageRv.setVisibility(View.VISIBLE);
                                        noData.setVisibility(View.GONE);
                                    }
                                }  //是否还有更多的数据用来加载
                                // The second argument of loadMoreFinish tells the list whether
                                // more pages may exist. Example: pages 1 and 2 return items, so
                                // pageIndex becomes 3. Page 3 returns none, so load-more ends with
                                // false and pageIndex stays at 3.
                                if (ValidateUtil.isNotEmpty(data.getData().getPushMessageDomain())) {
                                    pageIndex++;
                                    if (messageRv != null) {
                                        messageRv.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (messageRv != null) {
                                        messageRv.loadMoreFinish(false, false);
                                    }
                                }
                            } else {
                                // The list's visibility is not changed here, so rows that were
                                // already loaded stay under the no-data view.
                                messageRv.refreshComplete();
                                noData.setVisibility(View.VISIBLE);
                            }
                            loadingDialog.dismiss();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            MobclickAgent.onEvent(getActivity(), "net_error");
                            if (messageRv != null) {
                                messageRv.refreshComplete();
                                messageRv.loadMoreFinish(false, true);
                            }
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                    });
        } else {
            // When logged out, only the pull-to-refresh indicator is ended.
            messageRv.refreshComplete();
        }

    }

    /**
     * Once the banner has been closed 3 or more times, its visibility is left untouched and keeps
     * the layout default. Below that count, the banner is shown only when app notifications are
     * disabled. Example: count 1 with notifications off shows it, and count 1 with notifications
     * on hides it.
     */
    private void updateSignVisibility() {
        messageCount = (int) SharedPreferenceUtil.getData("messageCount", 0);
        if (messageCount < 3) {
            boolean isEnabled = NotificationManagerCompat.from(AppContext.getInstance().getApplicationContext()).areNotificationsEnabled();
            if (!isEnabled) {
                rlSign.setVisibility(View.VISIBLE);
            } else {
                rlSign.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Close increments the count, saves it and hides the banner. Open starts the system
     * app-details settings screen for this package, built from a "package" URI. Back finishes the
     * activity.
     */
    @OnClick({R.id.iv_left, R.id.iv_sign_close, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_sign_close:
                messageCount++;
                SharedPreferenceUtil.putData("messageCount",messageCount);
                rlSign.setVisibility(View.GONE);
                break;
            case R.id.tv_open:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package",
                        AppContext.getInstance().getPackageName(), null));
                startActivity(intent);
                break;
        }
    }
}
