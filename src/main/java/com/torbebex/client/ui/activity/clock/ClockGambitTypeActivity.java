/*
 * Shows one topic's feed: a header with the topic's intro, title, initiator, post count and view
 * count, above a paged list of posts, plus a full-screen comment popup for whichever post the user
 * opens. initData reads the topic id, wires the list and pull-to-refresh, then starts a refresh
 * shortly after launch; each refresh clears the list and resets the lastId cursor, and
 * loadGambitFeed fills the header on the first page and appends later pages. Feed taps go through
 * onItemClick to the delete, share, like, comment or detail paths, and a successful like or
 * comment request updates the adapters in place. The comment popup, loadComments, postComment and
 * the reply input share commentDynamicId, commentPage and inputView. Event bus subscribers remove
 * a deleted post or comment only when the event's id still matches the row at its position.
 */
package com.torbebex.client.ui.activity.clock;

import android.content.Context;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ByTypeSocialListData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.eventbus.PostExpSuccess;
import com.torbebex.client.ui.activity.clock.Adapter.ClockCommentListAdapt;
import com.torbebex.client.ui.activity.clock.Adapter.ClockFeedAdapter;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.utils.GlideUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the feed list's load-more handler and its item click listener, so the list
 * and the feed adapter call back into onLoadMore and onItemClick here.
 */
public class ClockGambitTypeActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener {
    @BindView(R.id.iv_inDynamic)
    ImageView ivInDynamic;
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_dynamicCount)
    TextView tvDynamicCount;
    @BindView(R.id.tv_lookCount)
    TextView tvLookCount;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.tv_myNickName)
    TextView tvMyNickName;
    @BindView(R.id.iv_myHeadImg)
    RoundedImageView ivMyHeadImg;
    @BindView(R.id.contentList)
    OptimumRecyclerView contentList;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.topright)
    ImageView topright;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    private ClockFeedAdapter feedAdapter;
    private ByTypeSocialListData gambitData; //接口数据
    private int typeId = 0; // 话题ID
    /**
     * Paging cursor for the feed. It is reset to 0 on refresh.
     */
    private int lastId = 0;//最后一个
    /**
     * Set to 1 only while the app bar reports EXPANDED, and to 0 for collapsed or in-between
     * states; checkCanDoRefresh reads it, so a pull refreshes only when the header is fully open.
     */
    private int isAppBarExpanded = 0;//AppBar是否展开

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        // For this one message code the header background is re-laid out 48 pixels higher, moving
        // its top and bottom by the same amount so its height stays the same.
        if (msg.what == 6031530) {
            // 头部背景上移48像素
            ivHeadBg.layout(ivHeadBg.getLeft(), ivHeadBg.getTop() - 48, ivHeadBg.getRight(), ivHeadBg.getBottom() - 48);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // getExtras() is read without a null check, so the launching intent must carry extras; a
        // missing typeId falls back to 0, and with 0 both refresh and load-more finish without
        // sending any request.
        typeId = getIntent().getExtras().getInt("typeId", 0);
        contentList.setLayoutManager(new LinearLayoutManager(this));
        feedAdapter = new ClockFeedAdapter(this, this);
        contentList.setAdapter(feedAdapter);
        // Automatic loading is off, so a further page is fetched only when the list calls its
        // LoadMoreHandler, which is this activity's onLoadMore.
        contentList.getLoadMoreContainer().setAutoLoadMore(false);
        contentList.setNumberBeforeMoreIsCalled(1);
        contentList.setLoadMoreHandler(this);
        // 设置下拉刷新
        ptrframe.setResistance(4f); // 阻尼系数
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f); // 移动达到头部高度1.2倍时可触发刷新
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only while the app bar is fully expanded, so dragging a
                // collapsed or half-open header back down does not start a reload.
                return isAppBarExpanded == 1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Clearing the adapter and zeroing lastId before the request makes the response
                // count as a first page, so loadGambitFeed rewrites the header and calls update
                // instead of addAll.
                feedAdapter.clear();
                lastId = 0;
                if (typeId != 0) { // 重新加载话题动态
                    loadGambitFeed();
                } else {
                    // With no topic id there is nothing to fetch, but the refresh still has to be
                    // completed, or the header, which is kept visible while refreshing, would stay
                    // open.
                    ptrframe.refreshComplete();
                }
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this); // 维护一个last update time
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true); // 刷新的时候是否保持显示头部
        // The first load is posted 100 ms after setup instead of being called here; autoRefresh
        // drives onRefreshBegin, which does the actual request. The null check in run guards
        // against the bound view field being null when the delayed task runs.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) { ptrframe.autoRefresh(); }
            }
        }, 100);
        // Only EXPANDED sets the flag; COLLAPSED and every intermediate state clear it.
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    isAppBarExpanded = 1;
                } else if (state == State.COLLAPSED) {
                    isAppBarExpanded = 0;
                } else {
                    isAppBarExpanded = 0;
                }
            }
        });
        // The comment popup and commentAdapter are created once here; onItemClick and toggleLike
        // use commentAdapter, so this has to run before any comment or comment-like tap can
        // arrive.
        initCommentPopup();
    }


    /**
     * 描述：首页话题 获取话题相关数据
     */
    private void loadGambitFeed() {
        // Requests up to 20 posts of this topic, sending lastId as the cursor (0 for the first
        // page). The same callback serves the first page and later pages, and tells them apart by
        // whether lastId is still 0.
        OkGo.<String>get(HttpUrl.gambitCardInfoUrl)
                .tag(uuid)
                .params("gambitId", typeId)
                .params("id", lastId)
                .params("size", 20)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(className, response.body(), "");
                        ByTypeSocialListData data = GsonUtil.fromJson(response.body(), ByTypeSocialListData.class);
                        // gambitData is replaced by every parsed response, including a failed or
                        // null one, and onViewClicked reads it to decide which post screen to
                        // open.
                        gambitData = data;
                        if (data != null && "success".equals(data.getMsg())) {
                            if (data.getData() != null) {
                                // lastId is still 0 only for the first page after a refresh, so
                                // the header views are filled once per refresh and the list is
                                // replaced rather than appended to.
                                if (lastId == 0) {
                                    //描述
                                    tvIntro.setText("" + data.getData().getIntro());
                                    //话题
                                    tvLabel.setText("#" + data.getData().getGambit() + "#");
                                    //动态数
                                    tvDynamicCount.setText("\u00b7 " + data.getData().getDynamicCount() + "条动态");
                                    //发起人信息
                                    tvMyNickName.setText(data.getData().getInitiator().getName());
                                    // The initiator object is read without a null check, so a
                                    // first-page response must include it.
                                    GlideUtil.loadUrl(data.getData().getInitiator().getImage(), ivMyHeadImg);
                                    //浏览数
                                    if (data.getData().getPageView() > 10000) {
                                        double num = data.getData().getPageView() / 10000.0;//保留小数点后一位
                                        double num1 = Math.round(num * 10) / 10.0;
                                        tvLookCount.setText(num1 + "W人浏览");
                                    } else if (data.getData().getPageView() > 1000) {
                                        double num = data.getData().getPageView() / 1000.0;//保留小数点后一位
                                        double num1 = Math.round(num * 10) / 10.0;
                                        tvLookCount.setText(num1 + "k人浏览");
                                    } else {
                                        tvLookCount.setText(data.getData().getPageView() + "人浏览");
                                    }
                                    //背景图
                                    GlideUtil.loadUrl(data.getData().getBackgroundUrl(), ivHeadBg);
                                    // 动态数据
                                    if (data.getData().getClockDynamicDomains() != null && data.getData().getClockDynamicDomains().size() > 0) {
                                        feedAdapter.update(data.getData().getClockDynamicDomains());
                                    } else {
                                        // A first page with no posts leaves the adapter empty and
                                        // sets the list's empty type instead; the null check
                                        // covers a list view field that is already gone.
                                        if (null != contentList)
                                            contentList.setEmptyType(2147483632);
                                    }
                                } else {
                                    // 动态数据
                                    if (data.getData().getClockDynamicDomains() != null && data.getData().getClockDynamicDomains().size() > 0) {
                                        // Later pages are appended; an empty later page adds
                                        // nothing and leaves lastId where it was.
                                        feedAdapter.addAll(data.getData().getClockDynamicDomains());
                                    }
                                }
                                // The cursor moves to the id of the last post in this page, and
                                // only when the page is non-empty. It must be updated after the
                                // lastId == 0 test above; doing it earlier would make a first page
                                // look like a later one.
                                if (data.getData().getClockDynamicDomains() != null && data.getData().getClockDynamicDomains().size() > 0) {
                                    lastId = data.getData().getClockDynamicDomains().get(data.getData().getClockDynamicDomains().size() - 1).getId();
                                }
                            }
                            // 首页数据的数量 不是20的整数倍则隐藏
                            if (feedAdapter.getData().size() > 0 && feedAdapter.getData().size() % 20 == 0) {
                                if (null != contentList)
                                    contentList.loadMoreFinish(false, true);// 加载更多成功 还有下一页数据，载入当前页，并设置还可继续加载下一页
                            } else {
                                if (null != contentList)
                                    contentList.loadMoreFinish(true, false);// 数据全部加载完毕
                            }
                        }
                        // The refresh header is closed for every successful HTTP response,
                        // including a non-success msg or a null body, so a failed parse does not
                        // leave the header stuck.
                        ptrframe.refreshComplete();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error only closes the refresh header; the list and cursor stay as
                        // they were, so the next pull or load-more sends the same request again.
                        if (ptrframe != null) { ptrframe.refreshComplete(); }
                    }
                });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Every tap on a feed item requires a login; without one the login screen opens and none
        // of the branches below run.
        if (AppContext.isLoggedIn) {
            switch (view.getId()) {
                case R.id.iv_dynamicDetails:
                    // The dialog gets both the post id and its list position; delDy removes a row
                    // only when an event's position and id match it, so both values have to come
                    // from the same adapter row.
                    ShowPopWinowUtil.showDelRecordDiglog(ClockGambitTypeActivity.this, feedAdapter.getItem(position).getId(), "是否确认删除该条动态", position);
                    break;
                case R.id.tv_comment_speak:
                    Bundle bundle = new Bundle();
                    // The comment list screen receives the post id and its current like flag as
                    // extras.
                    bundle.putInt("id", feedAdapter.getItem(position).getId());
                    bundle.putInt("isLike", feedAdapter.getItem(position).getIsLike());
                    navigateWithExtras(ClockListActivity.class, bundle);
                    break;
                case R.id.layout_transpond: // 分享
                    // contentType picks the shared page: 1 shares the community post page, 0
                    // shares a check-in page whose title and text depend on type, and any other
                    // value shares the exam-memory page with its own icon. Every branch chooses
                    // the debug or release host from AppContext.isDebug and appends the post id to
                    // the link.
                    if (feedAdapter.getData().get(position).getContentType() == 1) {// 该动态为社区链接 则分享社区链接
                        // 此处链接写死 后期维护注意
                        if (AppContext.isDebug) {
                            ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                    "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(),
                                    feedAdapter.getItem(position).getUserName() + "在羊驼雅思社区更新了一条动态。",
                                    "近期备考热点，大家都在这里围观...",
                                    R.drawable.ic_launcher_share);
                        } else {
                            ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                    "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(),
                                    feedAdapter.getItem(position).getUserName() + "在羊驼雅思社区更新了一条动态。",
                                    "近期备考热点，大家都在这里围观...",
                                    R.drawable.ic_launcher_share);
                        }
                    } else if (feedAdapter.getData().get(position).getContentType() == 0) {// 否则分享打卡带图片的动态
                        // Types 2 and 3 share the same title and text; a type outside 1 to 5
                        // matches no case, so no share sheet opens for it.
                        switch (feedAdapter.getData().get(position).getType()) {
                            case 1:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.",
                                            "微信群打卡，名师在线点评",
                                            R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.",
                                            "微信群打卡，名师在线点评",
                                            R.drawable.ic_launcher_share);
                                }
                                break;
                            case 2:
                            case 3:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭",
                                            "最新真经、预测已上线，羊驼战团更有名师免费点评！",
                                            R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭",
                                            "最新真经、预测已上线，羊驼战团更有名师免费点评！",
                                            R.drawable.ic_launcher_share);
                                }
                                break;
                            case 4:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "用羊驼逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！",
                                            "你练的都是真题预测必考题库",
                                            R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "用羊驼逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！",
                                            "你练的都是真题预测必考题库",
                                            R.drawable.ic_launcher_share);
                                }
                                break;
                            case 5:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "AI精听跟读法，15天听力提一分，比背单词高效百倍！",
                                            "AI实时评分，不仅练听力，还能练口语！",
                                            R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                            "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                            "AI精听跟读法，15天听力提一分，比背单词高效百倍！",
                                            "AI实时评分，不仅练听力，还能练口语！",
                                            R.drawable.ic_launcher_share);
                                }
                                break;
                        }
                    } else {// 分享 考场回忆
                        if (AppContext.isDebug) {
                            ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                    "http://dev.community.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(),
                                    "今天雅思考试很难？看看我分享的考场回忆就知道啦！",
                                    "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在羊驼雅思",
                                    R.drawable.sharekaochang);
                        } else {
                            ShowPopWinowUtil.showShareLink(ClockGambitTypeActivity.this,
                                    "http://community.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(),
                                    "今天雅思考试很难？看看我分享的考场回忆就知道啦！",
                                    "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在羊驼雅思",
                                    R.drawable.sharekaochang);
                        }
                    }
                    break;
                case R.id.layout_like: // 点赞
                    // Type 1 tells toggleLike to update a feed post, so position here indexes
                    // feedAdapter.
                    toggleLike(feedAdapter.getItem(position).getId(), 1, position);
                    break;
                case R.id.layout_comment:
                case R.id.ll_comment_parent: // 评论
                    // Resetting commentPage to 1 makes the next loadComments response replace the
                    // comment list, and clearing the adapter first keeps the previous post's
                    // comments from showing in the popup.
                    commentPage = 1;
                    commentAdapter.clear();
                    // commentDynamicId holds the id of the dynamic whose comments are shown.
                    // loadComments and postComment both read the dynamic id from this field, so it
                    // must be set before either call.
                    commentDynamicId = feedAdapter.getItem(position).getId();
                    loadComments();
                    break;
                default: // 进入 详情
                    if (AppContext.isLoggedIn) {
                        Bundle data = new Bundle();
                        data.putInt("id", feedAdapter.getItem(position).getId());
                        // The item is cast to Serializable for the bundle, so its class must
                        // implement Serializable or the cast throws ClassCastException.
                        data.putSerializable("data", (Serializable) feedAdapter.getItem(position));
                        navigateWithExtras(ExpDetailActivity.class, data);
                    } else {
                        OneLoginActivity.startFromActivity(ClockGambitTypeActivity.this, true);
                    }
                    break;
            }

        } else {
            OneLoginActivity.startFromActivity(ClockGambitTypeActivity.this, true);
        }

    }

    /**
     * 描述：点赞
     *
     * @param itemId   清单ID
     * @param type     1 动态 2 评论
     * @param position 列表位置
     */
    private void toggleLike(int itemId, int type, int position) {
        // Sends a like toggle for a post (type 1) or a comment (type 2). On a success msg the
        // row's isLike flag is flipped locally and its count moved by one, then only that row is
        // redrawn, with no list reload.
        OkGo.<String>get(HttpUrl.addClockLikeUrl)
                .tag(uuid)
                .params("id", itemId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(className, "onSuccess: " + response.body());
                        BaseData data = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (data.getMsg().equals("success")) {
                            if (type == 1) {
                                // A like adds one to likeCount and puts an entry holding only the
                                // current user's icon at index 0 of likeUser, creating the list
                                // when it is null or empty, so the avatar row shows the current
                                // user first.
                                if (feedAdapter.getItem(position).getIsLike() == 0) {
                                    feedAdapter.getItem(position).setIsLike(1);
                                    TastyToast.makeText(ClockGambitTypeActivity.this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() + 1);
                                    if (feedAdapter.getItem(position).getLikeUser() != null && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        UserClockData.DataBean.UserBean userBean = new UserClockData.DataBean.UserBean();
                                        userBean.setIcon(Constants.User.icon);
                                        feedAdapter.getItem(position).getLikeUser().add(0, userBean);
                                    } else {
                                        List<UserClockData.DataBean.UserBean> userBeanList = new ArrayList<>();
                                        UserClockData.DataBean.UserBean userBean = new UserClockData.DataBean.UserBean();
                                        userBean.setIcon(Constants.User.icon);
                                        userBeanList.add(userBean);
                                        feedAdapter.getItem(position).setLikeUser(userBeanList);
                                    }
                                } else {
                                    feedAdapter.getItem(position).setIsLike(0);
                                    //移除点赞头像
                                    if (feedAdapter.getItem(position).getLikeUser() != null && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        for (int i = 0; i < feedAdapter.getItem(position).getLikeUser().size(); i++) {
                                            // Unliking removes entries among the first three
                                            // avatars whose icon equals the current user's icon,
                                            // and matches nothing when that icon is empty;
                                            // likeCount is then lowered by one.
                                            if (i < 3 && !TextUtils.isEmpty(Constants.User.icon) && Constants.User.icon.equals(feedAdapter.getItem(position).getLikeUser().get(i).getIcon())) {
                                                feedAdapter.getItem(position).getLikeUser().remove(i);
                                            }
                                        }
                                    }
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() - 1);
                                }
                                feedAdapter.notifyItemChanged(position);
                            } else {
                                // For a comment only the flag and the count change; position
                                // indexes commentAdapter, as passed by the comment popup's click
                                // listener.
                                if (commentAdapter.getItem(position).getIsLike() == 0) {
                                    commentAdapter.getItem(position).setIsLike(1);
                                    TastyToast.makeText(ClockGambitTypeActivity.this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() + 1);
                                } else {
                                    commentAdapter.getItem(position).setIsLike(0);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() - 1);
                                }
                                commentAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
    }

    //***************************************************评论*****************************************************
    private ClockCommentListAdapt commentAdapter;
    /**
     * Built once in initCommentPopup at full-screen size, and shown again after each successful
     * comment load.
     */
    private PopupWindow commentPopup;//评论弹窗
    private TextView noDataView;
    private OptimumRecyclerView commentList;
    /**
     * Next comment page to request, starting at 1; it grows by one only after a full page of 20
     * rows, so a short page leaves it unchanged.
     */
    private int commentPage = 1;
    /**
     * Stays 0 until a post's comments are opened from the feed.
     */
    private int commentDynamicId = 0;
    /**
     * Anchor view for the reply input popups; it is null until showCommentPopup first runs, so a
     * reply input can only be opened after the comment popup has been shown.
     */
    private View inputView;

    /**
     * The body is built from content, commentDynamicId (the dynamic whose comments are open) and the third
     * argument (the replied-to comment id, or 0). On success the new comment goes in at index 0
     * and the list scrolls there, so it appears at the top without a reload.
     */
    private void postComment(String content, int id, int position) {
        OkGo.<String>post(HttpUrl.saveClockCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ClockCommentBody(content, commentDynamicId, position)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData data = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (data.getMsg().equals("success")) {
                            commentAdapter.insert(data.getData(), 0);
                            commentAdapter.notifyDataSetChanged();
                            commentList.getRecyclerView().smoothScrollToPosition(0);
                        }

                    }
                });
    }

    /**
     * Requests page commentPage, 20 comments per page, for commentDynamicId. The popup is shown
     * after every success msg whether the page had rows or not, so opening a post with no comments
     * still shows the popup.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.clockCommentListUrl)
                .tag(uuid)
                .params("perPage", 20) // 每页的条数
                .params("page", commentPage) // 获取第几页数据
                .params("id", commentDynamicId) // 打卡清单ID
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockCommentData data = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (data != null) {
                            if (data.getMsg().equals("success")) {
                                if (data.getData() != null && data.getData().size() > 0) {
                                    // Page 1 replaces the adapter contents, and later pages are
                                    // appended to them.
                                    if (commentPage == 1) {
                                        commentAdapter.update(data.getData());
                                    } else {
                                        commentAdapter.addAll(data.getData());
                                    }
                                    // A full page of 20 advances commentPage and keeps load-more
                                    // on: 20 rows on page 1 move it to 2, while 7 rows keep it at
                                    // 1 and end paging.
                                    if (data.getData().size() % 20 == 0) {
                                        commentPage = commentPage + 1;
                                        if (null != commentList)
                                            commentList.loadMoreFinish(false, true);//加载更多成功 还有下一页数据，载入当前页，并设置还可继续加载下一页
                                    } else {
                                        if (null != commentList)
                                            commentList.loadMoreFinish(false, false);//数据全部加载完毕
                                    }
                                } else {
                                    // With no rows, paging is closed and the list's refresh state
                                    // is completed.
                                    commentList.loadMoreFinish(false, false);
                                    commentList.refreshComplete();
                                }
                                showCommentPopup();
                            } else {
                                // A non-success msg is shown as a toast and the popup is not
                                // opened.
                                showToast(data.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 显示评论弹窗
     */
    private void showCommentPopup() {
        // A fresh layout is inflated on each call only to serve as the anchor for showAtLocation,
        // and it is kept in inputView for the reply popups. The popup sits at the bottom, raised
        // by the navigation bar height from HuaWeiBottomUtils.
        inputView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        commentPopup.showAtLocation(inputView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(ClockGambitTypeActivity.this));
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Load-more runs only while the feed holds a multiple of 20 posts, the same test
        // loadGambitFeed uses; with 20 posts lastId already holds the last post's id, so the
        // request asks for the next page. An empty feed also passes the test and sends the current
        // lastId.
        if (feedAdapter.getData() != null && feedAdapter.getData().size() % 20 == 0) {
            if (typeId != 0) { // 固定加载 话题动态 列表数据
                loadGambitFeed();
            } else {
                // Without a topic id the refresh header is closed instead of loading.
                ptrframe.refreshComplete();
            }
        }
    }

    /**
     * 描述：初始化评论弹窗
     */
    private void initCommentPopup() {
        // The popup fills the screen with a translucent black backdrop (alpha 0x23), is focusable
        // so it takes key and input events, and does not close on outside touches; the iv_back
        // button dismisses it.
        commentPopup = new PopupWindow(this);
        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(view);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        // In a comment row, the more icon opens the delete dialog, the like icon likes the
        // comment, and the two reply links or any other part of the row open a reply input for
        // that comment once the user is logged in.
        commentAdapter = new ClockCommentListAdapt(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_comment_more:
                        ShowPopWinowUtil.showDelRecordCommentDiglog(ClockGambitTypeActivity.this, commentAdapter.getItem(position).getId(), "是否确认删除该条评论", position);
                        break;
                    case R.id.tv_msg_reply:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(position).getId(), position, inputView);
                        } else {
                            OneLoginActivity.startFromActivity(ClockGambitTypeActivity.this, true);
                        }
                        break;
                    case R.id.tv_msg_reply_second:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(position).getId(), position, inputView);
                        } else {
                            OneLoginActivity.startFromActivity(ClockGambitTypeActivity.this, true);
                        }
                        break;
                    case R.id.iv_msg_like: // 点赞
                        toggleLike(commentAdapter.getItem(position).getId(), 2, position);
                        break;
                    default:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(position).getId(), position, inputView);
                        } else {
                            OneLoginActivity.startFromActivity(ClockGambitTypeActivity.this, true);
                        }
                        break;
                }
            }
        });
        commentList = view.findViewById(R.id.comment_vp);
        commentList.setAdapter(commentAdapter);
        commentList.setLayoutManager(new LinearLayoutManager(this));
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        // Comment paging reuses the same commentPage, commentDynamicId and size-20 rules as
        // loadComments. Auto-loading is off, so it runs only when more is requested from the list.
        commentList.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments();
            }
        });
        noDataView = (TextView) view.findViewById(R.id.no_data);
        ImageView mClose = (ImageView) view.findViewById(R.id.iv_back);
        TextView tv_send_msg = (TextView) view.findViewById(R.id.tv_send_msg);
        // The send bar starts a top-level comment: comment id 0 and position -1, so no reply name
        // is shown and the button is labelled for a new message.
        tv_send_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showReplyInput(0, -1, inputView);
            }
        });
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopup.dismiss();
            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * 描述：回复评论
     *
     * @param type
     * @param position
     * @param view
     */
    private void showReplyInput(int type, int position, View view) {
        String id = "";
        View mv = LayoutInflater.from(this).inflate(R.layout.layout_input_reply1, null);
        final EditText editText = mv.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        TextView tv_confirm = mv.findViewById(R.id.tv_confirm);
        ImageView reply_close = mv.findViewById(R.id.reply_close);
        TextView reply_name = mv.findViewById(R.id.reply_name);
        // position -1 marks a top-level comment; any other value must be a valid commentAdapter
        // index, because the nickname is read from that row.
        if (position != -1) {
            reply_name.setVisibility(View.VISIBLE);
            reply_name.setText("回复：" + commentAdapter.getItem(position).getNickName());
        } else {
            reply_name.setVisibility(View.GONE);
        }
        // type carries the replied-to comment id: 0 labels the button for a new message, while any
        // other id labels it as a reply and, when a position is given, sets the hint to that
        // comment's nickname.
        if (type == 0) {
            tv_confirm.setText("留言");
        } else {
            tv_confirm.setText("回复");
            if (position != -1) {
                editText.setHint("回复@" + commentAdapter.getItem(position).getNickName());
            }
        }
        if (!TextUtils.isEmpty(id)) {
            editText.setText("");
            editText.setSelection(0);
        }
        // Each call builds a new popup around a fresh input layout, full width and as tall as its
        // content; ADJUST_RESIZE lets the keyboard push it up instead of covering the field.
        final PopupWindow pop = new PopupWindow(mv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    // Blank or whitespace-only text is not sent, but the popup closes either way;
                    // type goes in as the third argument, so the reply target in the body is the
                    // tapped comment's id, or 0.
                    postComment(content, 0, type);
                }
                pop.dismiss();
            }
        });
        reply_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        // 点击输入框时切换软键盘
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) ClockGambitTypeActivity.this.getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                // Toggling flips the keyboard on each tap of the field: an open keyboard is hidden
                // and a closed one is shown.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });


        // The keyboard is toggled once right after the popup opens, so the user can start typing
        // at once.
        InputMethodManager imm = (InputMethodManager) ClockGambitTypeActivity.this.getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @OnClick({R.id.iv_inDynamic, R.id.topright, R.id.iv_close})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.topright:
            case R.id.iv_inDynamic:
                // When the topic title is the exam-memory topic, PostExpActivity opens with no
                // extras; for every other topic, or while gambitData has no title yet,
                // PostDynamicActivity opens with typeId as an extra.
                if (gambitData != null && gambitData.getData() != null
                        && !TextUtils.isEmpty(gambitData.getData().getGambit())
                        && "考场回忆".equals(gambitData.getData().getGambit())) {
                    navigateTo(PostExpActivity.class);
                } else {
                    bundle.putInt("typeId", typeId);
                    navigateWithExtras(PostDynamicActivity.class, bundle);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postExp(PostExpSuccess event) {
        // Runs on the main thread for each PostExpSuccess event and only shows the success popup;
        // the feed is not reloaded.
        ShowPopWinowUtil.showPostExpSuccess(ClockGambitTypeActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDy(DelDyEvent event) {
        // The position must be in range and the row there must still hold the same id, so an event
        // whose position has shifted, or that belongs to another list, removes nothing.
        if (event.getPosition() != -1&&event.getPosition() < feedAdapter.getData().size()) {
            if (feedAdapter.getData().get(event.getPosition()).getId() == event.getId()) {
                feedAdapter.remove(event.getPosition());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDyComment(DelDyCommentEvent event) {
        // Comment deletions use the same guard: the position must be from 0 to size minus 1 and
        // the row's id must match, otherwise the event is ignored.
        if (event.getPosition() > -1 && commentAdapter.getData().size() > event.getPosition() ) {
            if (event.getId() == commentAdapter.getData().get(event.getPosition()).getId()) {
                commentAdapter.remove(event.getPosition());
            }
        }
    }


    @Override
    public MvpPresenter createPresenter() {
        // No presenter is used; this class sends its requests directly with OkGo.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_interior;
    }
}
