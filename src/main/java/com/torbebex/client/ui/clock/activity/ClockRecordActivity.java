/*
 * Shows the signed-in user's clock-in feed with pull-to-refresh and paging, plus a full-screen
 * comment pop-up for whichever feed item is opened. Taps reach ClockRecordPresenter through small
 * wrapper methods, and the presenter answers through the ClockRecordContract.View callbacks here,
 * which update feedAdapter or commentAdapter by position. Two LoadMoreHelp instances track paging
 * separately: the feed pages by the id of the last loaded item, and the comments page by page
 * index. clockId ties the comment list, new comments and replies to the opened feed item. mainView
 * is set when the pop-up first shows and anchors the reply input window. initView must fill the
 * view fields before initData wires the feed, the refresh header and the pop-up.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.clock.adapter.ClockCommentListAdapter;
import com.torbebex.client.ui.clock.adapter.ClockFeedAdapter;
import com.torbebex.client.ui.clock.contract.ClockRecordContract;
import com.torbebex.client.ui.clock.presenter.ClockRecordPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 打卡记录
 * <p>
 */
@SuppressLint("NonConstantResourceId")
public class ClockRecordActivity extends BaseActivity<ClockRecordPresenter> implements ClockRecordContract.View {


    /**
     * Looked up in initView; initData and the refresh handler read them afterwards.
     */
    PtrClassicFrameLayout refreshLayout;
    RecyclerView recyclerView;
    CustomActionbar actionbar;

    /**
     * 评论相关
     */
    private LoadMoreHelp feedLoadMore, commentLoadMore;
    /**
     * Holds the feed rows; positions passed to presenter calls index into its data.
     */
    private ClockFeedAdapter feedAdapter;
    /**
     * Holds the rows of the comment pop-up, replaced each time a different feed item's comments
     * are opened.
     */
    private ClockCommentListAdapter commentAdapter;
    /**
     * Created once in initCommentPopup and reused for every feed item.
     */
    private PopupWindow commentPopup;
    private RecyclerView commentRecycler;
    /**
     * Id of the feed item whose comments are open; it stays 0 until a comment area is tapped. It
     * is sent with every comment page request and every new comment.
     */
    private int clockId = 0;
    /**
     * Window decor view, captured in showMainPopup. Reply windows open only from inside the
     * pop-up, so it is set by the time showReplyDialog uses it as the anchor.
     */
    private View mainView;

    /**
     * 已加载的最后一条动态的id，用于分页
     */
    private int feedLastId = 0;

    /**
     * Both buttons route to onViewClicked, which switches on the view id.
     */
    @Override
    public void initListener() {
        findViewById(R.id.wechat_club).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_wx).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void onError(String msg) {
        showToast(msg);
    }

    /**
     * Order matters here. initFeed creates feedLoadMore and feedAdapter, which the refresh handler
     * uses. initRefresh posts the first refresh 100 ms later, after initCommentPopup has also run
     * in this same call.
     */
    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(mActivity, true, 0);
        // Immersion mode lets content draw under the status bar, so the action bar is pushed down
        // by the bar's height to stay visible.
        ConstraintLayout.LayoutParams linearParams = (ConstraintLayout.LayoutParams) actionbar.getLayoutParams();
        linearParams.topMargin = StatusBarUtil.getStatusBarHeight(mActivity);
        actionbar.setLayoutParams(linearParams);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClicked);

        initFeed();
        initRefresh();
        initCommentPopup();
    }

    @Override
    public void initView() {
        refreshLayout = findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = findViewById(R.id.mRecyclerView);
        actionbar = findViewById(R.id.mCustomActionbar);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_record;
    }

    @Override
    public ClockRecordPresenter createPresenter() {
        return new ClockRecordPresenter(this);
    }

    /**
     * Left empty because the first page is fetched by the auto refresh that initRefresh posts.
     */
    @Override
    public void loadData() {
    }

    /**
     * Triggers the handler's onRefreshBegin as if the user had pulled, so the first page loads
     * through the same reset path.
     */
    private void autoRefreshFeed() {
        //首次进入自动刷新
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    //****************************** Feed start ***************************************************

    private void initFeed() {
        // The empty view shows whenever the adapter has no rows, including after a refresh clears
        // it and before data returns.
        feedLoadMore = new LoadMoreHelp();
        feedAdapter = new ClockFeedAdapter(new ArrayList<>(), this);
        feedAdapter.setEmptyView(getEmptyView());
        //添加点击事件
        feedAdapter.setOnItemChildClickListener(this::onFeedChildClick);
        recyclerView.setAdapter(feedAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // LoadMoreHelp calls reloadFeed when the list needs the next page.
        feedLoadMore.init(recyclerView, feedAdapter, this::reloadFeed);
    }

    /**
     * Wraps loadFeed in the Unit-returning callback shape that LoadMoreHelp takes.
     */
    private Unit reloadFeed() {
        loadFeed();
        return null;
    }

    private void replaceFeedData(List<UserClockData.DataBean> newDatas) {
        feedAdapter.replaceData(newDatas);
    }

    private void addFeedData(List<UserClockData.DataBean> newDatas) {
        feedAdapter.addData(newDatas);
    }

    /**
     * Feed paging is cursor based: feedLastId is the id of the last item shown, or 0 for the first
     * page. It is sent together with the helper's page size.
     */
    private void loadFeed() {
        if (mPresenter != null) {
            mPresenter.loadUserClock(feedLastId, feedLoadMore.getPageSize(), 1);
        }
    }

    /**
     * type is 1 from feed rows and 2 from comment rows. onDeleteCommentSuccess splits on the same
     * value, toggling the feed row for 1 and the comment row otherwise.
     */
    private void requestLike(int id, int type, int feedPosition) {
        if (mPresenter != null) {
            mPresenter.praise(id, type, feedPosition);
        }
    }

    /**
     * Passed as the delete callback of the feed item dialog. The result path,
     * onCancelPraiseSuccess, takes the same id and position and removes the feed row.
     */
    public void deleteFeed(int id, int feedPosition) {
        if (mPresenter != null) {
            mPresenter.cancelPraise(id, feedPosition);
        }
    }

    /**
     * Delete callback of the comment dialog; onPraiseSuccess receives the same id and position and
     * removes the comment row.
     */
    public void deleteComment(int id, int commentPosition) {
        if (mPresenter != null) {
            mPresenter.cancelFavorite(id, commentPosition);
        }
    }

    //****************************** Feed end ***************************************************


    //****************************** Refresh start ***************************************************

    private void initRefresh() {
        // Higher resistance makes the header move slower than the finger. Refresh fires once the
        // pull passes 1.2 times the header height.
        refreshLayout.setResistance(4.0f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
                // Checks the RecyclerView itself, so a pull starts a refresh only while the list
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, view1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Inside LoadMoreHelp's refresh callback the list is emptied and the cursor reset
                // to 0. The request then asks for the newest page instead of continuing after the
                // old last id.
                feedLoadMore.onRefresh(()-> {
                    feedAdapter.replaceData(new ArrayList<>());
                    feedLastId = 0;
                    loadFeed();
                    return null;
                });
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release past the threshold rather than
        // as soon as the threshold is reached.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Posted with a delay so the layout is attached and measured before the header animates.
        refreshLayout.postDelayed(this::autoRefreshFeed, 100L);
    }

    /**
     * Ends the refresh animation first, then copies the returned items into a fresh list that both
     * callbacks below close over.
     */
    @Override
    public void showUserClock(UserClockData data) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        List<UserClockData.DataBean> mDatas = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            mDatas.addAll(data.getData());
            // The last item's id becomes the next page's cursor; for a page with ids 40, 37, 35
            // the next request passes 35. An empty or null page leaves the cursor unchanged.
            feedLastId = data.getData().get(data.getData().size() - 1).getId();
        }

        if (feedLoadMore != null) {
            // LoadMoreHelp decides from the item count whether this page replaces the list (first
            // callback) or is appended (second callback).
            feedLoadMore.onRequestComplete(mDatas.size(),
                    ()-> {
                        replaceFeedData(mDatas);
                        return null;
                    },
                    ()-> {
                        addFeedData(mDatas);
                        return null;
                    });
        }
    }

    /**
     * Also serves as the failure path of feed loads: the header is closed and LoadMoreHelp is told
     * the request failed, so a later load can retry.
     */
    @Override
    public void showTip(String msg) {
        showToast(msg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (feedLoadMore != null) {
            feedLoadMore.onRequestFaild();
        }
    }

    //****************************** Refresh end ***************************************************


    //****************************** listener start ***************************************************

    private void onFeedChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Each branch acts on the tapped row's item; a null item or a failed login check stops
        // before any request. The delete branch opens a dialog whose owner flag is true only when
        // the signed-in user id is set and equals the item's user id, and it calls deleteFeed on
        // confirm.
        UserClockData.DataBean item = feedAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (!BaseApplication.checkLogin(getActivity())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.layout_like) { //赞
            requestLike(item.getId(), 1, position);
        } else if (id == R.id.layout_comment || id == R.id.ll_comment_parent) { //评论listView也触发点击事件
            // 正在获取学生打卡评论
            commentLoadMore.onRefresh(()->{
                // Old comments are cleared and clockId is set before loading. The pop-up itself
                // opens only when showClockComment receives the result.
                commentAdapter.replaceData(new ArrayList<>());
                clockId = item.getId();
                loadComments();
                return null;
            });
        } else if (id == R.id.layout_transpond) { //转发
            // contentType picks the share page: 1 and 0 each have their own link and texts, and
            // any other value uses the third link. Each link carries the item id.
            if (item.getContentType() == 1 ) {
                String url = "https://share.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + item.getId();
                ShowCommonDialogUtil.showShareLink(getActivity(), url, getString(R.string.share_title_community_dynamic,item.getUserName()), getString(R.string.share_summary_community_dynamic));
            } else if ( item.getContentType() == 0) {
                String url = "https://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + item.getId();
                // For contentType 0 the clock type picks the title and summary; 2 and 3 share one
                // pair, and types outside 1 to 5 open no share dialog.
                switch (item.getType()) {
                    case 1:
                        ShowCommonDialogUtil.showShareLink(getActivity(), url, getString(R.string.share_title_clock_speak), getString(R.string.share_summary_clock_speak));
                        break;
                    case 2:
                    case 3:
                        ShowCommonDialogUtil.showShareLink(getActivity(), url, getString(R.string.share_title_clock_exp), getString(R.string.share_summary_clock_exp));
                        break;

                    case 4:
                        ShowCommonDialogUtil.showShareLink(getActivity(), url, getString(R.string.share_title_clock_speak_frame), getString(R.string.share_summary_clock_speak_frame));

                        break;
                    case 5:
                        ShowCommonDialogUtil.showShareLink(getActivity(), url, getString(R.string.share_title_clock_shadow_reading), getString(R.string.share_summary_clock_shadow_reading));
                        break;
                    default:
                        break;
                }
            } else {
                String url = "http://share.example/static/H5/examMemories.html?id=" + item.getId();
                ShowCommonDialogUtil.showShareLink(getActivity(), url, getString(R.string.share_title_clock_exam_memory), getString(R.string.share_summary_clock_exam_memory));

            }
        } else if (id == R.id.iv_dynamicDetails) {
            //显示提醒删除
            ShowCommonDialogUtil.showSelectMoreDialog(this, item.getId(), getString(R.string.community_dialog_delete_1), position, 2, Constants.User.userId != null && Constants.User.userId.equals(item.getUserId()), this::deleteFeed);
        } else if (id == R.id.tv_comment_speak) {
            // Opens the list screen for this item, passing its current like flag.
            ClockListActivity.start(getActivity(), item.getId(), item.getIsLike());

        }
    }

    /**
     * Login is checked before the item lookup here. Taps on the like and more icons are handled by
     * id; any other child view with a listener opens a reply to that comment.
     */
    private void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (!BaseApplication.checkLogin(getActivity())) {
            return;
        }
        ClockCommentData.DataBean item = commentAdapter.getItem(position);
        if (item == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_msg_like) {
            requestLike(item.getId(), 2, position);
        } else if (id == R.id.iv_comment_more) {
            // Type 3 and the owner flag go to the same dialog used for feed items, with
            // deleteComment as the confirm callback.
            ShowCommonDialogUtil.showSelectMoreDialog(this, item.getId(),
                    getString(R.string.community_dialog_delete_2),
                    position, 3, Constants.User.userId != null && Constants.User.userId.equals(item.getUserId()),
                    this::deleteComment);
        } else {
            if (BaseApplication.checkLogin(getActivity())) {
                showReplyDialog(item.getId(), position, mainView);
            }
        }
    }


    private void onBackClicked(View view) {
        finish();
    }

    /**
     * Id 0 marks a comment on the opened feed item rather than a reply. Position -1 points at no
     * comment row, so no author name is meant to be shown.
     */
    private void onSendClicked(View view) {
        // 评论打卡
        showReplyDialog(0, -1, mainView);
    }

    private void onCloseClicked(View view) {
        commentPopup.dismiss();
    }

    //****************************** listener end ***************************************************


    //****************************** Comment start ***************************************************

    private void initCommentPopup() {
        // Full-screen and focusable, so it takes touches and keys while open; the translucent
        // background dims the screen behind it.
        commentPopup = new PopupWindow(ClockRecordActivity.this);

        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = getLayoutInflater().inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(popupView);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);

        commentLoadMore = new LoadMoreHelp();
        commentAdapter = new ClockCommentListAdapter(new ArrayList<>());
        commentAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onCommentChildClick(baseQuickAdapter, view, i));
        // The shared pop-up holds the list helper under this id; the comments go in its list
        commentRecycler = ((com.rallavel.rvhelper.OptimumRecyclerView) popupView.findViewById(R.id.comment_vp)).getRecyclerView();
        // The list inside the pop-up layout's helper view gets the comment adapter, and
        // commentLoadMore then drives its paging.
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));

        commentLoadMore.init(commentRecycler, commentAdapter, this::reloadComments);

        ImageView ivClose = popupView.findViewById(R.id.iv_back);
        ivClose.setOnClickListener(this::onCloseClicked);
        TextView tvDone = popupView.findViewById(R.id.tv_send_msg);
        tvDone.setOnClickListener(this::onSendClicked);

        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    private Unit reloadComments() {
        loadComments();
        return null;
    }

    /**
     * Unlike the feed, comments page by the index tracked in commentLoadMore. Its onRefresh call,
     * made when a feed item's comments are opened, starts that paging over.
     */
    private void loadComments() {
        if (mPresenter != null) {
            mPresenter.loadComments(clockId, commentLoadMore.getPageSize(), commentLoadMore.getPageIndex());
        }
    }

    private void addCommentData(List<ClockCommentData.DataBean> newDatas) {
        commentAdapter.addData(newDatas);
    }

    private void replaceCommentData(List<ClockCommentData.DataBean> newDatas) {
        commentAdapter.replaceData(newDatas);
    }

    /**
     * Builds the page the same way as showUserClock, then shows the pop-up after every page,
     * whether first or later.
     */
    @Override
    public void showClockComment(ClockCommentData data) {
        List<ClockCommentData.DataBean> mDatas = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            mDatas.addAll(data.getData());
        }

        if (commentLoadMore != null) {
            commentLoadMore.onRequestComplete(mDatas.size(),
                    ()-> {
                        replaceCommentData(mDatas);
                        return null;
                    },
                    ()-> {
                        addCommentData(mDatas);
                        return null;
                    });
        }
        showMainPopup();
    }


    /**
     * Builds a bottom input window. id is the comment being replied to, or 0 for a new top-level
     * comment. commentPosition is used only to look up the target's nickname, and parent is only
     * the anchor for showAtLocation.
     */
    private void showReplyDialog(int id, int commentPosition, View parent) {
        String title = "";
        String hint = "";
        ClockCommentData.DataBean teacherItem = commentAdapter.getItem(commentPosition);

        // 彈出的窗口
        View view = getLayoutInflater().inflate(R.layout.layout_input_reply1, null);
        final EditText etMessage = view.findViewById(R.id.et_message);
        etMessage.setTextIsSelectable(true);
        etMessage.requestFocus();
        final TextView tvConfirm = view.findViewById(R.id.tv_confirm);
        ImageView btClose = view.findViewById(R.id.reply_close);
        TextView replyName = view.findViewById(R.id.reply_name);
        // A matched comment shows a line naming its author; without one the line is removed from
        // the layout.
        if (teacherItem != null) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText(getString(R.string.comment_dialog_tip_1,teacherItem.getNickName()));
        } else {
            replyName.setVisibility(View.GONE);
        }

        // Id 0 sets the confirm text for commenting on the item. Any other id sets the reply text
        // and, when the row exists, a hint naming the author.
        if (id == 0) {
            //评论打卡
            tvConfirm.setText(R.string.comment_dialog_tip_2);
        } else {
            //回复单个老师
            tvConfirm.setText(R.string.comment_dialog_tip_3);
            if (teacherItem != null) {
                hint = getString(R.string.comment_dialog_tip_4,teacherItem.getNickName());
                etMessage.setHint(hint);
            }
        }

        if (!TextUtils.isEmpty(title)) {
            etMessage.setText(title);
            etMessage.setSelection(title.length());
        }

        // Full width and content height at the bottom; adjust-resize lets the window move up with
        // the soft keyboard.
        PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setFocusable(true);// 使其聚集获取焦点
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        // Text that is blank after trimming is not sent, but the window closes either way; the
        // untrimmed text is what sendComment receives.
        tvConfirm.setOnClickListener(view1 -> {
            String content = etMessage.getText().toString();
            if (!TextUtils.isEmpty(content.trim())) {
                sendComment(content, id);
            }
            // 取消窗口
            pop.dismiss();
        });
        btClose.setOnClickListener(view1 -> pop.dismiss());
        etMessage.setOnClickListener(view12 -> {
            InputMethodManager imm1 = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm1.toggleSoftInput(0, 1);
        });
        // Toggles the soft keyboard as the window opens so the focused field can take input.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Removes the comment row only when the position is in range and still holds the same id, so a
     * list that changed meanwhile loses no other row. With 3 rows, position 3 or a mismatched id
     * removes nothing. The toast shows in all cases.
     */
    @Override
    public void onPraiseSuccess(int id, int feedPosition) {
        if (feedPosition > -1 && commentAdapter.getData().size() > feedPosition && id == commentAdapter.getData().get(feedPosition).getId()) {
            commentAdapter.remove(feedPosition);
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    /**
     * Applies the same checks to the feed list before removing, then scrolls the list to the top.
     */
    @Override
    public void onCancelPraiseSuccess(int id, int feedPosition) {
        if (feedPosition != -1 && feedPosition < feedAdapter.getData().size() && feedAdapter.getData().get(feedPosition).getId() == id) {
            feedAdapter.remove(feedPosition);
        }
        recyclerView.scrollToPosition(0);
        showToast(getString(R.string.community_toast_delete_success));
    }

    /**
     * A returned comment is inserted as the first row and the list scrolls to it; null data adds
     * nothing.
     */
    @Override
    public void showCommentBack(CommentBackData data) {
        if (data != null && data.getData() != null) {
            commentAdapter.addData(0, data.getData());
            commentRecycler.smoothScrollToPosition(0);
        }
    }

    /**
     * Flips the like state locally rather than reloading: a row with isLike 0 and 5 likes becomes
     * 1 and 6, and a second flip returns it to 0 and 5. type 1 means a feed row and any other
     * value a comment row; a null item ends the call.
     */
    @Override
    public void onDeleteCommentSuccess(int type, int feedPosition) {
        if (type == 1) {
            UserClockData.DataBean item = feedAdapter.getItem(feedPosition);
            if (item == null) {
                return;
            }
            if (item.getIsLike() == 0) {
                item.setIsLike(1);
                item.setLikeCount(item.getLikeCount() + 1);
            } else {
                item.setIsLike(0);
                item.setLikeCount(item.getLikeCount() - 1);
            }
            feedAdapter.notifyItemChanged(feedPosition);
        } else {
            ClockCommentData.DataBean item = commentAdapter.getItem(feedPosition);
            if (item == null) {
                return;
            }
            if (item.getIsLike() == 0) {
                item.setIsLike(1);
                item.setLikeCount(item.getLikeCount() + 1);
            } else {
                item.setIsLike(0);
                item.setLikeCount(item.getLikeCount() - 1);
            }
            commentAdapter.notifyItemChanged(feedPosition);
        }
    }


    /**
     * Records the decor view as the anchor that reply windows reuse. It also lifts the pop-up by
     * the navigation bar height so the bar does not cover it.
     */
    private void showMainPopup() {
        mainView = getWindow().getDecorView();
        commentPopup.showAtLocation(mainView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }

    /**
     * clockId ties the comment to the opened feed item; id is 0 for a top-level comment or the id
     * of the comment being replied to.
     */
    private void sendComment(String content, int id) {
        if (mPresenter != null) {
            mPresenter.submitComment(new ClockCommentBody(content, clockId, id));
        }
    }

    //****************************** Comment end ***************************************************


    //****************************** 打卡 start ***************************************************

    public void onViewClicked(View view) {
        // Each button posts a click event on the EventBus with its own statistics id, then calls
        // WxConfigUtils.onBackFlow with its own tag.
        switch (view.getId()) {
            case R.id.wechat_club:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.CLOCK_TEACHER_COMMENT_CLICK)
                        .setExtendString("打卡活动-获得老师点评按钮点击")
                        .build());
                WxConfigUtils.onBackFlow("counselor");
                break;
            case R.id.bt_wx:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.CLOCK_GROUP_CLICK)
                        .setExtendString("打卡活动-打卡群按钮点击")
                        .build());
                WxConfigUtils.onBackFlow("打卡活动-打卡群按钮点击");
                break;
            default:
                break;
        }
    }

    //****************************** 打卡 end ***************************************************
}
