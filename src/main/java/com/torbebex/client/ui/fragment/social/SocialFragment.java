/*
 * Shows the social feed with a topic tag row, a comment popup and a reply input. initViews wires
 * the feed list, a pull-to-refresh frame that only refreshes while the app bar is fully expanded,
 * and an auto-refresh 100 ms later that loads the first feed page and the topics. Feed paging uses
 * a cursor: feedPage is 0 for the first page and afterwards holds the id of the last item
 * received. The comment popup is built once and lists comments for commentTargetId page by page,
 * while replies and likes are applied to the local lists only after the server answers "success".
 * EventBus subscribers keep the unread counter, the badge and both lists in step with deletions
 * made elsewhere.
 */
package com.torbebex.client.ui.fragment.social;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.tu.loadingdialog.LoadingDialog;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.BadgeUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.AddRedPointEvent;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.eventbus.SocialUpdataEvent;
import com.torbebex.client.eventbus.StopAudioEvent;
import com.torbebex.client.ui.activity.clock.Adapter.ClockCommentListAdapt;
import com.torbebex.client.ui.activity.clock.Adapter.ClockFeedAdapter;
import com.torbebex.client.ui.activity.clock.Adapter.ClockListAdapter;
import com.torbebex.client.ui.activity.clock.Adapter.ClockWeekAdapter;
import com.torbebex.client.ui.activity.clock.ClockFinishActivity;
import com.torbebex.client.ui.activity.clock.ClockGambitTypeActivity;
import com.torbebex.client.ui.activity.clock.ClockRecordActivity;
import com.torbebex.client.ui.activity.clock.GambitTypeMoreActivity;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.torbebex.client.ui.activity.main.MainActivity;
import com.torbebex.client.ui.activity.social.KnowledgeCircleActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.me.UserMessageActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.AppBarStateChangeListener;
import com.torbebex.client.widgets.GuideView;
import com.torbebex.client.widgets.badgeview.QBadgeView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the feed's load-more handler, feed item click listener and topic tag click listener, so
 * those callbacks all arrive here.
 */
public class SocialFragment extends BaseFragment implements LoadMoreHandler,
        ItemClickListener, TagFlowLayout.OnTagClickListener {
    /** The host: MainActivity, or NewMainActivity, whose pager holds this page too. */
    private MvpBaseActivity mainActivity;
    /**
     * Captured in initViews and used by the tag adapter to inflate each topic tag.
     */
    private LayoutInflater layoutInflater;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.user_msg_num1)
    TextView userMsgNum1;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    private ClockListAdapter clockListAdapter;
    private ClockWeekAdapter clockWeekAdapter;

    /**
     * Source of the clock day passed to ClockRecordActivity; both readers skip navigation while it
     * or its data is null.
     */
    private ClockListData clockListData;
    /**
     * Package-private so SocialFeedDeleteCallback can remove a deleted item from it.
     */
    ClockFeedAdapter clockFeedAdapter;
    /**
     * 1-based page of the comment list; loadComments advances it after each full page of 20.
     */
    private int commentPage = 1;
    private LoadingDialog loadingDialog;
    @BindView(R.id.iv_ziliao)
    ImageView ivZiliao;
    @BindView(R.id.wechat_club)
    ImageView wechatClub;
    @BindView(R.id.clock_detail_rv)
    OptimumRecyclerView clockDetailRv;
    @BindView(R.id.iv_put_social)
    ImageView ivPutSocial;
    @BindView(R.id.tabList)
    TagFlowLayout tabList;
    @BindView(R.id.rl_gambit_type)
    LinearLayout rlGambitType;
    @BindView(R.id.rl_gambit_type_all)
    RelativeLayout rlGambitTypeAll;
    @BindView(R.id.tv_moreTopic)
    TextView tvMoreTopic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_moreTopic)
    LinearLayout llMoreTopic;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.clock_detail_all)
    RelativeLayout clockDetailAll;
    @BindView(R.id.tv_week_bottom_line)
    TextView tvWeekBottomLine;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    /**
     * Single full-screen comment window built in initCommentPopup and shown again for each comment
     * list.
     */
    private PopupWindow commentPopup;
    /**
     * Anchor view for both popups, assigned in showCommentPopup; it stays null until the comment
     * popup has been shown once.
     */
    private View commentView;
    private OptimumRecyclerView commentRecycler;
    private ClockCommentListAdapt commentListAdapter;
    private TextView noDataView;
    /**
     * Feed cursor: 0 requests the first page and makes the reply replace the list; after a
     * non-empty page it holds that page's last item id.
     */
    private int feedPage = 0;
    /**
     * Id of the feed item whose comments are listed and answered; sent by both loadComments and
     * postComment.
     */
    private int commentTargetId = 0;
    /**
     * 1 while the app bar is fully expanded, 0 when collapsed or in between; pull-to-refresh may
     * only start at 1.
     */
    private int appbarExpanded = 0;
    private QBadgeView badgeView;
    private int spareCount = 0;
    private int spareIndex = 0;
    /**
     * Last parsed topic response; the more-topics button passes it on and onTagClick indexes into
     * its data list.
     */
    private GambitTypeData gambitTypeData;
    /**
     * Package-private so the guide callbacks can dismiss and retarget it.
     */
    GuideView guideView;
    /**
     * Guide step counter shared with SocialGuideStepCallback, which adds one on each click; it
     * starts at 0.
     */
    int guideStep = 0;
    private TagAdapter tagAdapter;
    private int spareFlag = 0;
    /**
     * Set to 1 when the post button is tapped; onResume clears it and reloads the first feed page.
     */
    private int putSocialPending = 0;

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // Only this message code is handled here; it opens the record page, and only once
        // clockListData holds data.
        if (msg.what == 781754) {
            Bundle bundle = new Bundle();
            if (clockListData != null && clockListData.getData() != null) {
                bundle.putInt("clockDay", clockListData.getData().getClockDay());
                navigateWithExtras(ClockRecordActivity.class, bundle);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initViews(View view) {
        // The host must be an MvpBaseActivity, or this cast throws.
        mainActivity = (MvpBaseActivity) getActivity();
        layoutInflater = getLayoutInflater();
        loadingDialog = ShowPopWinowUtil.initDialog(mainActivity);
        // The unread count stored under "redPoint" defaults to 0, which hides the counter; a
        // stored 3, for example, shows "3".
        int msgNum = (int) SharedPreferenceUtil.getData("redPoint", 0);
        if (msgNum > 0) {
            userMsgNum1.setText(msgNum + "");
            userMsgNum1.setVisibility(View.VISIBLE);
        } else {
            userMsgNum1.setVisibility(View.INVISIBLE);
        }
        badgeView = new QBadgeView(getContext());
        // The badge is only bound to ivZiliao when HttpUrl.currentPosition is 1; dismissRed hides
        // it later.
        if (HttpUrl.currentPosition == 1) {
            badgeView.bindTarget(ivZiliao).setBadgeNumber(Color.WHITE);
        }
        clockListAdapter = new ClockListAdapter(mainActivity, this);
        clockWeekAdapter = new ClockWeekAdapter(mainActivity, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
            }
        });
        // The fragment is passed for both arguments, so the adapter's callbacks come back to this
        // class.
        clockFeedAdapter = new ClockFeedAdapter(this, this);
        clockDetailRv.setAdapter(clockFeedAdapter);
        clockDetailRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Load-more is manual and fires with one item left; onLoadMore then decides from the list
        // size whether to fetch.
        clockDetailRv.getLoadMoreContainer().setAutoLoadMore(false);
        clockDetailRv.setNumberBeforeMoreIsCalled(1);
        clockDetailRv.setLoadMoreHandler(this);

        tabList.setOnTagClickListener(this);

        // Pull resistance of 4 and a release point at 1.2 header heights; horizontal swipes do not
        // start a refresh.
        ptrframe.setResistance(4);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Blocks refresh unless the app bar is fully expanded, so pulling down does not
                // refresh while the header is collapsed or mid-scroll.
                if (appbarExpanded == 1) {
                    return true;
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting feedPage to 0 makes loadClockFeed replace the list instead of
                // appending; the topic tags are fetched again alongside.
                EventBus.getDefault().post(new SocialUpdataEvent());
                feedPage = 0;
                loadClockFeed();
                loadGambitTypes();
            }
        });

        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // Refresh starts on release rather than during the pull, and the header stays visible
        // until refreshComplete is called.
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The first refresh is posted 100 ms later; the null check covers the frame reference
        // having been cleared before the delay ran out.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe == null) {
                    return;
                }
                ptrframe.autoRefresh();
            }
        }, 100);
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Only the fully expanded state enables refresh; collapsed and in-between states
                // both disable it.
                if (state == State.EXPANDED) {
                    //展开状态
                    appbarExpanded = 1;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    appbarExpanded = 0;
                } else {
                    //中间状态
                    appbarExpanded = 0;
                }
            }
        });

        // Built here once so that loadComments can simply show the existing popup.
        initCommentPopup();
    }

    /**
     * Builds a new adapter over the given list on each call and attaches it to tabList; each tag
     * gets its own inflated view, styled from its data.
     */
    private void setupGambitTabs(List<GambitTypeData.DataBean> datas) {
        tagAdapter = new TagAdapter<GambitTypeData.DataBean>(datas) {
            @Override
            public View getView(FlowLayout parent, int position, GambitTypeData.DataBean dataBean) {
                RelativeLayout relativeLayout = (RelativeLayout) layoutInflater.inflate(R.layout.item_tv_gambit,
                        tabList, false);
                TextView tv_content = relativeLayout.findViewById(R.id.tv_content);
                ImageView iv_tag = relativeLayout.findViewById(R.id.iv_tag);
                // Selected tags get the checked style; all others the unchecked one, before the
                // activity type may override both.
                if (dataBean.getIsSelection() == 1) {
                    tv_content.setBackgroundResource(R.drawable.bg_gambit_type_checked);
                    tv_content.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv_content.setBackgroundResource(R.drawable.bg_gambit_type_unchecked);
                    tv_content.setTextColor(Color.parseColor("#333333"));
                }

                // Activity type 1 overrides the style with the hot badge in red, type 2 with the
                // new badge in blue, and any other value hides the badge.
                if (dataBean.getActivityType() == 1) {
                    iv_tag.setVisibility(View.VISIBLE);
                    iv_tag.setImageResource(R.drawable.hot);
                    tv_content.setBackgroundResource(R.drawable.bg_gambit_type_red);
                    tv_content.setTextColor(Color.parseColor("#ff2f2f"));
                } else if (dataBean.getActivityType() == 2) {
                    iv_tag.setVisibility(View.VISIBLE);
                    iv_tag.setImageResource(R.drawable.new0903);
                    tv_content.setBackgroundResource(R.drawable.bg_gambit_type_blue);
                    tv_content.setTextColor(Color.parseColor("#006aff"));
                } else {
                    iv_tag.setVisibility(View.GONE);
                }
                // Only the "综合" tag is shown bare; every other topic is wrapped as "#topic#".
                if ("综合".equals(dataBean.getGambit())) {
                    tv_content.setText(dataBean.getGambit());
                } else {
                    tv_content.setText("#" + dataBean.getGambit() + "#");
                }

                return relativeLayout;
            }
        };
        tabList.setAdapter(tagAdapter);
        tagAdapter.notifyDataChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the comment popup if it is still showing and cancels and drops the loading
        // dialog.
        if (commentPopup != null && commentPopup.isShowing()) {
            commentPopup.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }

    }

    private void loadClockFeed() {
        // Requests up to 20 feed items after the feedPage cursor, tagged with the fragment's uuid.
        OkGo.<String>get(HttpUrl.clockDynamicListUrl)
                .tag(uuid)
                .params("id", feedPage)
                .params("size", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(pageName, response.body(), "");
                        Log.i(pageName, "onSuccess: " + response.body());
                        UserClockData userClockData = GsonUtil.fromJson(response.body(), UserClockData.class);
                        // A reply whose message is not "success", or whose data is null or empty,
                        // falls through to the else branch.
                        if (userClockData != null && userClockData.getMsg().equals("success")
                                && userClockData.getData() != null && userClockData.getData().size() > 0) {
                            // The first page replaces the adapter contents; later pages append to
                            // them.
                            if (feedPage == 0) {
                                clockFeedAdapter.update(userClockData.getData());
                            } else {
                                clockFeedAdapter.addAll(userClockData.getData());
                            }
                            // the id of the last item is the cursor for the next page
                            feedPage = userClockData.getData().get(userClockData.getData().size() - 1).getId();
                            // Fewer than 20 items means the end was reached, so load-more is
                            // turned off; a full page keeps it on, e.g. 20 items ending with id
                            // 5731 set feedPage to 5731 and leave load-more active.
                            if (userClockData.getData().size() < 20) {
                                if (clockDetailRv != null) {
                                    clockDetailRv.loadMoreFinish(false, false);
                                }
                            } else {
                                if (clockDetailRv != null) {
                                    clockDetailRv.loadMoreFinish(false, true);
                                }
                            }

                        } else {
                            // An empty first page shows the list's empty state, while an empty
                            // later page only ends load-more.
                            if (feedPage == 0) {
                                clockDetailRv.setEmptyType(2147483632);
                            } else {
                                if (clockDetailRv != null) {
                                    clockDetailRv.loadMoreFinish(false, false);
                                    clockDetailRv.refreshComplete();

                                }
                            }
                        }
                        // Reached on every success path, so the refresh header always closes after
                        // a reply.
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }
                });
    }

    @OnClick({R.id.iv_record, R.id.iv_message, R.id.iv_ziliao,
            R.id.wechat_club, R.id.iv_put_social, R.id.ll_moreTopic, R.id.invite_tv})
    public void onViewClicked(View view) {
        // Inviting, records, messages and posting need a logged-in user and send anyone else to
        // OneLoginActivity; the other three buttons work without an account.
        switch (view.getId()) {
            case R.id.invite_tv:
                if (AppContext.isLoggedIn) {
                    Bundle bundle = new Bundle();
                    // The finish page is opened with id 0.
                    bundle.putInt("id", 0);
                    navigateWithExtras(ClockFinishActivity.class, bundle);
                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }
                break;
            case R.id.iv_record:
                if (AppContext.isLoggedIn) {
                    Bundle bundle = new Bundle();
                    // A logged-in user gets no navigation while clock data is missing.
                    if (clockListData != null && clockListData.getData() != null) {
                        bundle.putInt("clockDay", clockListData.getData().getClockDay());
                        navigateWithExtras(ClockRecordActivity.class, bundle);
                    }

                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }
                break;
            case R.id.iv_message:
                if (AppContext.isLoggedIn) {
                    // Opening messages clears the app icon badge and the stored unread count, so
                    // the next initViews shows no counter.
                    BadgeUtil.setBadgeCount(getContext(), 0, R.drawable.badge);
                    SharedPreferenceUtil.putData("redPoint", 0);
                    navigateTo(UserMessageActivity.class);
                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }

                break;
            case R.id.iv_ziliao:
                MobclickAgent.onEvent(getContext(), "The_entrance_to_my_data_circle");
                navigateTo(KnowledgeCircleActivity.class);
                break;
            case R.id.wechat_club:
                // Without loaded config data a toast asks the user to log in again instead of
                // showing the club popup.
                if (Constants.AppConfig.configData == null || Constants.AppConfig.configData.getData() == null) {
                    showToast("获取分享信息失败，请重新登录后重试");
                } else {
                    ShowPopWinowUtil.showWeChatClub(mainActivity, Constants.AppConfig.configData.getData().getCommunityStudy().getWxCode());
                }
                break;
            case R.id.iv_put_social:
                // The flag is set before the login check, so even a logged-out tap makes the next
                // qualifying onResume reload the first feed page.
                putSocialPending = 1;
                Log.i(pageName, "onViewClicked: " + BaseApplication.socialState);
                if (AppContext.isLoggedIn) {
                    ShowPopWinowUtil.showPostSoical(this);
                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }

                break;
            case R.id.ll_moreTopic:
                Bundle bundle = new Bundle();
                // Passes the whole topic response, null if none has loaded yet, with type 1.
                bundle.putSerializable("data", gambitTypeData);
                bundle.putInt("type", 1);
                navigateWithExtras(GambitTypeMoreActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Feed item clicks only prompt logged-out users to log in; for a logged-in user nothing
        // happens here.
        if (!AppContext.isLoggedIn) {
            OneLoginActivity.startFromFragment(this, true);
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Fetches only when the list size is a multiple of 20: 40 items load another page, while
        // 37 items mean the last page was short and nothing is fetched.
        if (clockFeedAdapter.getData() != null && clockFeedAdapter.getData().size() % 20 == 0) {
            loadClockFeed();
        }
    }

    /**
     * type 1 addresses a feed item and any other value a comment; the local item at position is
     * changed only after a "success" reply, so it must still be the item that was liked.
     */
    private void toggleLike(int id, int type, int position) {
        OkGo.<String>get(HttpUrl.addClockLikeUrl)
                .tag(uuid)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(pageName, "onSuccess: " + response.body());
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getMsg().equals("success")) {
                            if (type == 1) {
                                // Liking sets the flag, shows a random tip from HttpUrl.likeTips,
                                // adds one to the count and appends the user's nickname, creating
                                // the name list when it is null or empty.
                                if (clockFeedAdapter.getItem(position).getIsLike() == 0) {
                                    clockFeedAdapter.getItem(position).setIsLike(1);
                                    TastyToast.makeText(getContext(),
                                            HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())),
                                            0,
                                            1);
                                    clockFeedAdapter.getItem(position).setLikeCount(clockFeedAdapter.getItem(position).getLikeCount() + 1);
                                    if (clockFeedAdapter.getItem(position).getLikeUserNames() != null &&
                                            clockFeedAdapter.getItem(position).getLikeUserNames().size() > 0) {
                                        clockFeedAdapter.getItem(position).getLikeUserNames().add("" + Constants.User.nickName);
                                    } else {
                                        List<String> likeNames = new ArrayList<>();
                                        likeNames.add("" + Constants.User.nickName);
                                        clockFeedAdapter.getItem(position).setLikeUserNames(likeNames);
                                    }
                                } else {
                                    // Unliking clears the flag, removes the first entry equal to
                                    // the nickname and subtracts one from the count.
                                    clockFeedAdapter.getItem(position).setIsLike(0);
                                    clockFeedAdapter.getItem(position).getLikeUserNames().remove(Constants.User.nickName);
                                    clockFeedAdapter.getItem(position).setLikeCount(clockFeedAdapter.getItem(position).getLikeCount() - 1);
                                }
                                clockFeedAdapter.notifyItemChanged(position);
                            } else {
                                // Comments track only the like flag and the count, not the names.
                                if (commentListAdapter.getItem(position).getIsLike() == 0) {
                                    commentListAdapter.getItem(position).setIsLike(1);
                                    TastyToast.makeText(getContext(), HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())),
                                            0,
                                            1);
                                    commentListAdapter.getItem(position).setLikeCount(commentListAdapter.getItem(position).getLikeCount() + 1);
                                } else {
                                    commentListAdapter.getItem(position).setIsLike(0);
                                    commentListAdapter.getItem(position).setLikeCount(commentListAdapter.getItem(position).getLikeCount() - 1);
                                }
                                commentListAdapter.notifyItemChanged(position);
                            }

                        }
                    }
                });
    }


    /**
     * Sends the text with commentTargetId and parentId as JSON; the type argument is not sent. On
     * success the returned comment goes to the top of the list and the list scrolls there.
     */
    private void postComment(String comment, int type, int parentId) {
        OkGo.<String>post(HttpUrl.saveClockCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ClockCommentBody(comment, commentTargetId, parentId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData commentBackData = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (commentBackData.getMsg().equals("success")) {
                            commentListAdapter.insert(commentBackData.getData(), 0);
                            commentListAdapter.notifyDataSetChanged();
                            commentRecycler.getRecyclerView().smoothScrollToPosition(0);
                        }
                    }
                });
    }

    /**
     * Requests page commentPage of 20 comments for commentTargetId and shows the popup after any
     * "success" reply, even an empty one.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.clockCommentListUrl)
                .tag(uuid)
                .params("perPage", 20)
                .params("page", commentPage)
                .params("id", commentTargetId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(pageName, "onSuccess: " + response.body());
                        ClockCommentData clockCommentData = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (clockCommentData != null && clockCommentData.getMsg().equals("success")) {
                            if (clockCommentData.getData() != null && clockCommentData.getData().size() > 0) {
                                // Page 1 replaces the list; later pages append.
                                if (commentPage == 1) {
                                    commentListAdapter.update(clockCommentData.getData());
                                } else {
                                    commentListAdapter.addAll(clockCommentData.getData());
                                }

                                // A size that is a multiple of 20 counts as a full page: the page
                                // advances and load-more stays on, e.g. 20 comments on page 1 move
                                // to page 2, while 13 comments end paging.
                                if (clockCommentData.getData().size() % 20 == 0) {
                                    commentPage++;
                                    if (commentRecycler != null) {
                                        commentRecycler.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (commentRecycler != null) {
                                        commentRecycler.loadMoreFinish(false, false);
                                    }
                                }
                            } else {
                                // An empty page ends load-more and leaves the list unchanged.
                                commentRecycler.loadMoreFinish(false, false);
                                commentRecycler.refreshComplete();
                            }
                            showCommentPopup();
                        } else if (clockCommentData != null) {
                            showToast(clockCommentData.getMsg());
                        }
                    }
                });
    }

    private void showCommentPopup() {
        // The host's attached decor view serves as the anchor; the reply input later reuses it as
        // its own anchor.
        commentView = mainActivity.getWindow().getDecorView();
        // Shown at the bottom, lifted by the navigation bar height that HuaWeiBottomUtils reports.
        commentPopup.showAtLocation(commentView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
    }

    private void initCommentPopup() {
        commentPopup = new PopupWindow(getContext());
        // -1 is MATCH_PARENT, so the popup fills the screen over a translucent black backdrop and
        // takes focus.
        commentPopup.setWidth(-1);
        commentPopup.setHeight(-1);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(contentView);

        ColorDrawable dw = new ColorDrawable(0x23000000);
        commentPopup.setBackgroundDrawable(dw);
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        // Taps on either reply control or on the rest of a row open the reply input with that
        // comment's id as parent; commentView is already set because the list is only visible
        // after showCommentPopup.
        commentListAdapter = new ClockCommentListAdapt(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_msg_reply:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentListAdapter.getItem(position).getId(), position, commentView);
                        } else {
                            OneLoginActivity.startFromActivity(mainActivity, true);
                        }
                        break;
                    case R.id.tv_msg_reply_second:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentListAdapter.getItem(position).getId(), position, commentView);
                        } else {
                            OneLoginActivity.startFromActivity(mainActivity, true);
                        }
                        break;
                    case R.id.iv_comment_more:
                        // Opens a delete confirmation for this comment; the deletion comes back
                        // through delDyComment.
                        ShowPopWinowUtil.showDelRecordCommentDiglog(SocialFragment.this,
                                commentListAdapter.getItem(position).getId(),
                                "是否确认删除该条评论", position);
                        break;
                    case R.id.iv_msg_like:
                        // Type 2 makes toggleLike update the comment list instead of the feed.
                        toggleLike(commentListAdapter.getItem(position).getId(), 2, position);
                        break;
                    default:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentListAdapter.getItem(position).getId(), position, commentView);
                        } else {
                            OneLoginActivity.startFromActivity(mainActivity, true);
                        }
                        break;
                }
            }
        });
        commentRecycler = (OptimumRecyclerView) contentView.findViewById(R.id.comment_vp);
        commentRecycler.setAdapter(commentListAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        commentRecycler.getLoadMoreContainer().setAutoLoadMore(false);
        commentRecycler.setNumberBeforeMoreIsCalled(1);
        // Each manual load-more request fetches the current commentPage, which loadComments has
        // already advanced.
        commentRecycler.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments();
            }
        });
        noDataView = (TextView) contentView.findViewById(R.id.no_data);
        ImageView backView = (ImageView) contentView.findViewById(R.id.iv_back);
        TextView sendMsg = (TextView) contentView.findViewById(R.id.tv_send_msg);
        sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // parentId 0 with position -1 asks for a top-level comment: no reply name and a
                // "留言" button.
                showReplyInput(0, -1, commentView);
            }
        });
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopup.dismiss();
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Builds a new bottom input popup over parentView on every call, for a top-level comment when
     * parentId is 0 or a reply to the comment at position otherwise, and opens the soft keyboard.
     */
    private void showReplyInput(int parentId, int position, View parentView) {
        View contentField = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply1, null);
        EditText editText = contentField.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        TextView sendBtn = (TextView) contentField.findViewById(R.id.tv_confirm);
        ImageView closeBtn = contentField.findViewById(R.id.reply_close);
        TextView replyName = contentField.findViewById(R.id.reply_name);
        // Position -1 has no comment to name, so the reply line is hidden.
        if (position != -1) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText("回复：" + commentListAdapter.getItem(position).getNickName());
        } else {
            replyName.setVisibility(View.GONE);
        }
        // parentId 0 labels the button "留言"; any other id labels it "回复" and, with a known
        // position, sets an "@name" hint.
        if (parentId == 0) {
            sendBtn.setText("留言");
        } else {
            sendBtn.setText("回复");
            if (position != -1) {
                editText.setHint("回复@" + commentListAdapter.getItem(position).getNickName());
            }
        }
        if (!TextUtils.isEmpty("")) {
            editText.setText("");
            editText.setSelection(0);
        }
        // Matches the screen width and wraps its content; ADJUST_RESIZE keeps the input above the
        // soft keyboard.
        PopupWindow mPopupWindow = new PopupWindow(contentField, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v5) {
                String replayContent = editText.getText().toString();
                // Text that is empty after trimming is not sent, but the popup closes either way;
                // the untrimmed text is what gets posted.
                if (!TextUtils.isEmpty(replayContent.trim())) {
                    postComment(replayContent, 0, parentId);
                }
                mPopupWindow.dismiss();
            }
        });

        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v5) {
                // Closing also hides the keyboard through the close button's window token.
                mPopupWindow.dismiss();
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(v5.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v5) {
                InputMethodManager imm = (InputMethodManager) mainActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // toggleSoftInput shows the keyboard when it is hidden, so the field is ready for typing
        // as soon as the popup appears.
        InputMethodManager imm = (InputMethodManager) mainActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.sendEmptyMessage(22946);

        // Reloads only while this tab is current (page 1; NewMainActivity tells no page) and a
        // feed page has already loaded. Otherwise the pending flag stays set for a later resume.
        if (!(mainActivity instanceof MainActivity) || ((MainActivity) mainActivity).getCurrentPage() == 1) {
            if (clockFeedAdapter != null && clockFeedAdapter.getData() != null) {
                if (putSocialPending == 1 && feedPage != 0) {
                    putSocialPending = 0;
                    feedPage = 0;
                    loadClockFeed();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause posts a StopAudioEvent on the default EventBus.
        EventBus.getDefault().post(new StopAudioEvent());
    }

    private void loadGambitTypes() {
        // Fetches all topics and keeps the full response in gambitTypeData, then builds the tag
        // list as a local "综合" entry with id 0, marked selected, followed by at most five topics.
        OkGo.<String>get(HttpUrl.gambitsUrl)
                .tag(uuid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(pageName, response.body(), "");
                        gambitTypeData = GsonUtil.fromJson(response.body(), GambitTypeData.class);
                        if ("success".equals(gambitTypeData.getMsg()) && gambitTypeData.getData() != null && gambitTypeData.getData().size() > 0) {
                            // More than five topics are cut to the first five, e.g. eight topics
                            // give six tags; five or fewer are all added, so three topics give
                            // four tags.
                            if (gambitTypeData.getData().size() > 5) {
                                List<GambitTypeData.DataBean> dataBeans = new ArrayList<>();
                                GambitTypeData.DataBean dataBean1 = new GambitTypeData.DataBean();
                                dataBean1.setGambit("综合");
                                dataBean1.setId(0);
                                dataBean1.setIsSelection(1);
                                dataBeans.add(dataBean1);
                                for (int i = 0; i < 5; i++) {
                                    dataBeans.add(gambitTypeData.getData().get(i));
                                }
                                setupGambitTabs(dataBeans);
                            } else {
                                List<GambitTypeData.DataBean> dataBeans = new ArrayList<>();
                                GambitTypeData.DataBean dataBean1 = new GambitTypeData.DataBean();
                                dataBean1.setGambit("综合");
                                dataBean1.setId(0);
                                dataBean1.setIsSelection(1);
                                dataBeans.add(dataBean1);
                                dataBeans.addAll(gambitTypeData.getData());
                                setupGambitTabs(dataBeans);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On failure the refresh header is closed, as loadClockFeed does too.
                        ptrframe.refreshComplete();
                    }
                });
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        // the first tag is the local "综合" entry, so the data index is shifted by one
        int pos = 0;
        if (position > 0) {
            pos = position - 1;
        }
        // Tag 0 only returns; tag 3, for example, opens the topic page for data entry 2. Returning
        // true marks the click as handled.
        if (position != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", gambitTypeData.getData().get(pos).getId());
            navigateWithExtras(ClockGambitTypeActivity.class, bundle);
        }
        return true;
    }

    /**
     * Pager adapter over the fragments list; returning POSITION_NONE makes the pager rebuild every
     * page on notifyDataSetChanged.
     */
    public class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<MvpBaseFragment> fragments;

        protected MyPagerAdapter() {
            super(null);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getRedPoint(AddRedPointEvent event) {
        // Mirrors the count from the event; zero or less hides the counter but keeps its space.
        if (event.getRedPoint() > 0) {
            userMsgNum1.setVisibility(View.VISIBLE);
            userMsgNum1.setText(event.getRedPoint() + "");
        } else {
            userMsgNum1.setVisibility(View.INVISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDy(DelDyEvent event) {
        // Removes the item only when the position is in range and its id still matches the event,
        // so a shifted list keeps its other items; in every case the list scrolls up, the app bar
        // expands and a refresh reloads the first page.
        if (event.getPosition() != -1 && event.getPosition() < clockFeedAdapter.getData().size()) {
            if (clockFeedAdapter.getData().get(event.getPosition()).getId() == event.getId()) {
                clockFeedAdapter.remove(event.getPosition());
            }
        }
        clockDetailRv.getRecyclerView().scrollToPosition(0);
        appbar21.setExpanded(true);
        ptrframe.autoRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDyComment(DelDyCommentEvent event) {
        // Same position and id check as delDy for the comment list, without any reload.
        if (event.getPosition() > -1 && commentListAdapter.getData().size() > event.getPosition()) {
            if (event.getId() == commentListAdapter.getData().get(event.getPosition()).getId()) {
                commentListAdapter.remove(event.getPosition());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        // Hides the badge without animation if one was created.
        if (badgeView != null) {
            badgeView.hide(false);
        }
    }

}
