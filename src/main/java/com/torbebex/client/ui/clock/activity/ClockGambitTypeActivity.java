/*
 * Shows one topic's feed of posts under a header that describes the topic, plus a full-screen
 * popup that lists and accepts comments on a chosen post. A presenter fetches the data and calls
 * back into the View methods here. The feed pages by the id of the last loaded post, held in
 * lastClockId, while comments page by the index their LoadMoreHelp keeps. Pull-to-refresh starts
 * automatically 100 ms after setup; it clears the feed and resets lastClockId to 0, which also
 * makes the next result refill the header. Tapping a post's comment area stores its id in
 * commentClockId, so later comment pages and sent comments target that post, and the success
 * callbacks remove or update adapter rows in place.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.FormatUtils;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ByTypeSocialListData;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.PostExpSuccess;
import com.torbebex.client.ui.clock.adapter.ClockCommentListAdapter;
import com.torbebex.client.ui.clock.adapter.ClockFeedAdapter;
import com.torbebex.client.ui.clock.contract.ClockGambitTypeContract;
import com.torbebex.client.ui.clock.presenter.ClockGambitTypePresenter;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.makeramen.roundedimageview.RoundedImageView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class ClockGambitTypeActivity extends BaseActivity<ClockGambitTypePresenter> implements ClockGambitTypeContract.View {
    /**
     * The list inside the comment popup, taken from the popup's wrapper view in initCommentPopup
     * and scrolled to the top when a new comment comes back.
     */
    public RecyclerView commentRecyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Holds the posts plus one header view, so its adapter positions are one greater than its data
     * positions.
     */
    public ClockFeedAdapter feedAdapter;
    /**
     * Tracks feed paging and page size; it is created in initFeedList before initRefresh's handler
     * relies on it.
     */
    public LoadMoreHelp feedLoadMoreHelp;
    /**
     * Created once in initCommentPopup and reused for every post's comments; commentClockId says
     * which post it currently shows.
     */
    public PopupWindow commentPopup;
    /**
     * Topic id read from the launching intent; it is sent with every feed request and passed to
     * the dynamic-post screen.
     */
    public int typeId = 0;
    // paging cursor of the feed (id of the last loaded post)
    public int lastClockId = 0;
    // the post whose comments are loaded
    public int commentClockId = 0;
    public ClockCommentListAdapter commentAdapter;
    /**
     * Supplies the page size and page index for comment requests; it is reset through onRefresh
     * each time a post's comment area is tapped.
     */
    public LoadMoreHelp commentLoadMoreHelper;
    public RoundedImageView headImage;
    public TextView nickNameText;
    public TextView lookCountText;
    public TextView introText;
    public ImageView headBgImage;
    public TextView labelText;
    public ImageView dynamicIcon;
    public ImageView closeButton;
    /**
     * Holds the last feed response; onPostClick reads its topic label to choose which post screen
     * to open.
     */
    public ByTypeSocialListData socialListData;
    /**
     * Set by showCommentPopup and used as the anchor whenever the reply input popup is shown.
     */
    public View anchorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_gambit_type;
    }

    @Override
    public void initListener() {
        findViewById(R.id.mBtAdd).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_wx).setOnClickListener(this::onViewClicked);
        findViewById(R.id.wechat_club).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initParams() {
        super.initParams();
        // The launching intent must carry extras, because getExtras() is dereferenced directly; a
        // missing typeId key yields 0.
        typeId = getIntent().getExtras().getInt("typeId", 0);
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getContext());
        StatusBarUtil.setMode(activity, true, 0);
        // The order matters, because initFeedList creates feedLoadMoreHelp and feedAdapter, and
        // the refresh handler set up in initRefresh uses both.
        initFeedList();
        initRefresh();
        initCommentPopup();
    }

    @Override
    public void findViews() {
        refreshLayout = findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    public ClockGambitTypePresenter createPresenter() {
        return new ClockGambitTypePresenter(this);
    }

    private void initRefresh() {
        // A resistance of 4 makes pulling feel heavier, and the pull must pass 1.2 times the
        // header height to start a refresh.
        refreshLayout.setResistance(4F);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2F);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down only begins when the feed list itself is scrolled to its top, checked
                // on recyclerView rather than on the content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Inside the helper's refresh callback, the feed is emptied and lastClockId is
                // reset to 0 before the first page is requested, so the cursor starts over and the
                // header is refilled.
                feedLoadMoreHelp.onRefresh(() -> {
                    feedAdapter.replaceData(new ArrayList<>());
                    lastClockId = 0;
                    loadFeedPage();
                    return null;
                });
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release rather than while pulling, and
        // the header stays until refreshComplete is called from a result callback.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Starts the first load 100 ms after setup by triggering the refresh, which runs
        // onRefreshBegin.
        refreshLayout.postDelayed(() -> autoRefreshFeed(), 100);
    }

    private void initFeedList() {
        feedLoadMoreHelp = new LoadMoreHelp();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        feedAdapter = new ClockFeedAdapter(new ArrayList<>(), this);
        // The header shifts adapter positions by one, and onDeleteCommentSuccess makes up for that
        // when it redraws a row.
        feedAdapter.addHeaderView(createFeedHeader());
        feedAdapter.setEmptyView(getEmptyView());
        feedAdapter.setOnItemChildClickListener(this::onFeedChildClick);
        recyclerView.setAdapter(feedAdapter);
        // Load-more requests reuse loadFeedPage, which sends the current lastClockId as the
        // cursor.
        feedLoadMoreHelp.init(recyclerView, feedAdapter, this::loadMoreFeeds);
    }

    /**
     * Requests the page after lastClockId for typeId; the response type it produces is the one
     * handled by showSocialListByType.
     */
    public final void loadFeedPage() {
        if (presenter != null) {
            presenter.loadSocialList(lastClockId, feedLoadMoreHelp.getPageSize(), typeId);
        }
    }

    /**
     * Inflates the topic header and keeps its views in fields, so showSocialListByType can fill
     * them when the first page arrives.
     */
    private View createFeedHeader() {
        View header = View.inflate(getContext(), R.layout.layout_clock_gambit_type_header, null);
        closeButton = header.findViewById(R.id.iv_close);
        lookCountText = header.findViewById(R.id.tv_lookCount);
        headImage = header.findViewById(R.id.iv_myHeadImg);
        nickNameText = header.findViewById(R.id.tv_myNickName);
        dynamicIcon = header.findViewById(R.id.iv_inDynamic);
        introText = header.findViewById(R.id.tv_intro);
        labelText = header.findViewById(R.id.tv_label);
        headBgImage = (ImageView) header.findViewById(R.id.iv_head_bg);
        closeButton.setOnClickListener(view -> onCloseClick(view));
        dynamicIcon.setOnClickListener(view -> onInDynamicClick(view));
        // The cast requires the label's parent in the header layout to be a RelativeLayout; the
        // top margin of status bar height plus 22 dp keeps the label below the status bar while
        // immersion mode draws under it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) labelText.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(activity) + DensityUtil.dip2px(getContext(), 22);
        labelText.setLayoutParams(layoutParams);
        return header;
    }

    private void initCommentPopup() {
        commentPopup = new PopupWindow(this);
        // A value of -1 is MATCH_PARENT, so the popup covers the screen over a translucent black
        // background with alpha 0x23.
        commentPopup.setWidth(-1);
        commentPopup.setHeight(-1);
        View popupView = getLayoutInflater().inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(popupView);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        // Being focusable lets the popup take input and back presses, while touches outside do not
        // dismiss it.
        commentPopup.setFocusable(true);
        commentLoadMoreHelper = new LoadMoreHelp();
        commentAdapter = new ClockCommentListAdapter(new ArrayList<>());
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        // The inner RecyclerView is taken out of the wrapper view so that the plain adapter and
        // layout manager can be attached to it.
        commentRecyclerView = ((com.rallavel.rvhelper.OptimumRecyclerView) popupView.findViewById(R.id.comment_vp)).getRecyclerView();
        commentRecyclerView.setAdapter(commentAdapter);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Further comment pages request the next page index for the post held in commentClockId.
        commentLoadMoreHelper.init(commentRecyclerView, commentAdapter, this::loadMoreComments);
        ImageView backButton = popupView.findViewById(R.id.iv_back);
        TextView sendMsgText = popupView.findViewById(R.id.tv_send_msg);
        sendMsgText.setOnClickListener(view -> onSendMsgClick(view));
        backButton.setOnClickListener(view -> dismissCommentPopup(view));
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    private void onCloseClick(View view) {
        finish();
    }

    public final void onInDynamicClick(View view) {
        onPostClick();
    }

    /**
     * When the topic label equals one fixed string, the experience-post screen opens with no
     * extras; in every other case, including when no data has loaded yet, the dynamic-post screen
     * opens with typeId.
     */
    public final void onPostClick() {
        if (socialListData != null && socialListData.getData() != null && !TextUtils.isEmpty(socialListData.getData().getGambit()) && "\u8003\u573a\u56de\u5fc6".equals(socialListData.getData().getGambit())) {
            openActivity(PostExpActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", typeId);
            openActivity(PostDynamicActivity.class, bundle);
        }
    }

    /**
     * position is a data position that excludes the header; clicks on a missing item, or while
     * logged out, do nothing.
     */
    private void onFeedChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        UserClockData.DataBean item = feedAdapter.getItem(position);
        if (item == null) {
            return;
        }
        if (!BaseApplication.checkLogin(getContext())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_dynamicDetails:
                // Opens the more-actions dialog with type code 2; the boolean is true only when
                // the post belongs to the current user, and onDeleteFeed is passed as the
                // callback.
                ShowCommonDialogUtil.showSelectMoreDialog(this, item.getId(), getString(R.string.community_dialog_delete_1), position, 2,
                        (Constants.User.userId != null && Constants.User.userId.equals(item.getUserId())), this::onDeleteFeed);
                return;
            case R.id.layout_like:
                // Like requests pass type 1 for posts and 2 for comments, and
                // onDeleteCommentSuccess likewise treats type 1 as a feed row.
                likeItem(item.getId(), 1, position);
                return;
            case R.id.layout_comment:
            case R.id.ll_comment_parent:
                // Resets comment paging through the helper, then loads this post's first comment
                // page; the popup opens once the result reaches showClockComment.
                commentLoadMoreHelper.onRefresh(() -> {
                    refreshCommentsFor(item);
                    return null;
                });
                return;
            case R.id.layout_transpond:
                // The share target depends on the content type: 1 shares a community post, 0 picks
                // by post type, where only types 1 to 5 share anything, and any other value shares
                // an exam-memory page.
                if (item.getContentType() == 1) {
                    ShowCommonDialogUtil.showShareLink(getContext(),
                            "https://share.example/appPage/communityDynamic/communityDynamic.html?Id=" + item.getId(),
                            getString(R.string.share_title_community_dynamic, item.getUserName()),
                            getString(R.string.share_summary_community_dynamic));
                    break;
                }
                if (item.getContentType() == 0) {
                    switch (item.getType()) {
                        case 1:
                            ShowCommonDialogUtil.showShareLink(getContext(),
                                    "https://share.example/appPage/clockSharePage/clockSharePage.html?id=" + item.getId(),
                                    getString(R.string.share_title_clock_speak),
                                    getString(R.string.share_summary_clock_speak));
                            break;
                        case 2:
                        case 3:
                            ShowCommonDialogUtil.showShareLink(getContext(),
                                    "https://share.example/appPage/clockSharePage/clockSharePage.html?id=" + item.getId(),
                                    getString(R.string.share_title_clock_exp),
                                    getString(R.string.share_summary_clock_exp));
                            break;
                        case 4:
                            ShowCommonDialogUtil.showShareLink(getContext(),
                                    "https://share.example/appPage/clockSharePage/clockSharePage.html?id=" + item.getId(),
                                    getString(R.string.share_title_clock_speak_frame),
                                    getString(R.string.share_summary_clock_speak_frame));
                            break;
                        case 5:
                            ShowCommonDialogUtil.showShareLink(getContext(),
                                    "https://share.example/appPage/clockSharePage/clockSharePage.html?id=" + item.getId(),
                                    getString(R.string.share_title_clock_shadow_reading),
                                    getString(R.string.share_summary_clock_shadow_reading));
                            break;
                    }
                } else {
                    ShowCommonDialogUtil.showShareLink(getContext(),
                            "http://share.example/static/H5/examMemories.html?id=" + item.getId(),
                            getString(R.string.share_title_clock_exam_memory),
                            getString(R.string.share_summary_clock_exam_memory));
                    break;
                }
                break;
            case R.id.tv_comment_speak:
                // Opens the post's list screen with its id and its current like state.
                ClockListActivity.start(getContext(), item.getId(), item.getIsLike());
                break;
            default:
                // Any other child view opens the detail screen with the post's id and the post
                // itself as a Serializable.
                if (BaseApplication.checkLogin(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", item.getId());
                    bundle.putSerializable("data", item);
                    openActivity(ExpDetailActivity.class, bundle);
                }
                break;
        }
    }

    private void onCommentChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Login is checked before the item lookup, and a missing item is ignored.
        if (!BaseApplication.checkLogin(getContext())) {
            return;
        }
        ClockCommentData.DataBean item = commentAdapter.getItem(position);
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_msg_like:
                likeItem(item.getId(), 2, position);
                break;
            case R.id.iv_comment_more:
                // Type code 3 marks a comment in the same dialog, with onDeleteComment as the
                // callback.
                ShowCommonDialogUtil.showSelectMoreDialog(this, item.getId(), getString(R.string.community_dialog_delete_2), position, 3,
                        (Constants.User.userId != null && Constants.User.userId.equals(item.getUserId())), this::onDeleteComment);
                break;
            default:
                if (BaseApplication.checkLogin(getContext())) {
                    // Other taps open the reply input aimed at this comment, anchored to the view
                    // saved when the popup was shown.
                    showReplyInput(item.getId(), position, anchorView);
                }
                break;
        }
    }

    @Override
    public void showGambitMessage(String errorMessage) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (feedLoadMoreHelp != null) {
            feedLoadMoreHelp.onRequestFaild();
        }
    }

    @Override
    public void onError(String errorMessage) {
        showToast(errorMessage);
    }

    @Override
    public void showSocialListByType(ByTypeSocialListData data) {
        // Kept for onPostClick, which reads the topic label from it.
        this.socialListData = data;
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        List<UserClockData.DataBean> newItems = new ArrayList<>();
        if (data != null && data.getData() != null) {
            // the header is filled only for the first page
            if (lastClockId == 0) {
                if (!TextUtils.isEmpty(data.getData().getIntro())) {
                    introText.setText(data.getData().getIntro());
                } else {
                    introText.setText("");
                }
                if (!TextUtils.isEmpty(data.getData().getGambit())) {
                    labelText.setText(getString(R.string.clock_detail_tip_4, data.getData().getGambit()));
                } else {
                    labelText.setText("");
                }
                // getInitiator() is dereferenced without a null check, so any response that
                // carries data must also carry an initiator.
                nickNameText.setText(data.getData().getInitiator().getName());
                ImageLoader.getInstance().loadImage(headImage, data.getData().getInitiator().getImage());
                // The count line combines the formatted page-view count with the number of posts.
                lookCountText.setText(getString(R.string.clock_gambit_tip_1, FormatUtils.numFormatToStr(data.getData().getPageView()), data.getData().getDynamicCount()));
                ImageLoader.getInstance().loadImage(headBgImage, data.getData().getBackgroundUrl());
            }
            // This runs after the header check, so the first page still sees lastClockId as 0. The
            // cursor moves to the last returned post's id: a page with ids 50, 48 and 45 sets it
            // to 45, and an empty page leaves it unchanged.
            if (data.getData().getClockDynamicDomains() != null && data.getData().getClockDynamicDomains().size() > 0) {
                newItems.addAll(data.getData().getClockDynamicDomains());
                lastClockId = data.getData().getClockDynamicDomains().get(data.getData().getClockDynamicDomains().size() - 1).getId();
            }
        }
        if (feedLoadMoreHelp != null) {
            // Both a replace and an append callback are passed along with the item count, and
            // LoadMoreHelp chooses which of them runs.
            feedLoadMoreHelp.onRequestComplete(newItems.size(), () -> replaceFeeds(newItems), () -> appendFeeds(newItems));
        }
    }

    /**
     * Returns null for the Unit-typed callbacks that LoadMoreHelp takes, as the other Unit methods
     * here do.
     */
    public final Unit replaceFeeds(List<UserClockData.DataBean> items) {
        feedAdapter.replaceData(items);
        return null;
    }

    public final Unit appendFeeds(List<UserClockData.DataBean> items) {
        feedAdapter.addData(items);
        return null;
    }

    private Unit loadMoreFeeds() {
        loadFeedPage();
        return null;
    }

    /**
     * Comments are requested by page index from the helper, whereas the feed uses an id cursor.
     */
    private void loadComments() {
        if (presenter != null) {
            presenter.loadComments(commentClockId, commentLoadMoreHelper.getPageSize(), commentLoadMoreHelper.getPageIndex());
        }
    }

    private Unit loadMoreComments() {
        loadComments();
        return null;
    }

    /**
     * From here on, comment pages and comments sent by sendComment target this post.
     */
    public final Unit refreshCommentsFor(UserClockData.DataBean bean) {
        // Clearing the list first keeps the previous post's comments from showing while the new
        // ones load.
        commentAdapter.replaceData(new ArrayList<>());
        commentClockId = bean.getId();
        loadComments();
        return null;
    }

    private Unit replaceComments(List<ClockCommentData.DataBean> items) {
        commentAdapter.replaceData(items);
        return null;
    }

    private Unit appendComments(List<ClockCommentData.DataBean> items) {
        commentAdapter.addData(items);
        return null;
    }

    @Override
    public void showClockComment(ClockCommentData data) {
        // A null or empty response gives an empty list, which is still reported to the helper with
        // size 0.
        List<ClockCommentData.DataBean> newItems = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            newItems.addAll(data.getData());
        }
        if (commentLoadMoreHelper != null) {
            commentLoadMoreHelper.onRequestComplete(newItems.size(), () -> replaceComments(newItems), () -> appendComments(newItems));
        }
        // The popup is shown after every comment result, later pages included.
        showCommentPopup();
    }

    @Override
    public void onPraiseSuccess(int id, int position) {
        // Removes the comment only when the row at position still has this id, so a list that
        // changed during the request does not lose the wrong row; the delete-success toast shows
        // either way.
        if (position > -1 && commentAdapter.getData().size() > position && id == commentAdapter.getData().get(position).getId()) {
            commentAdapter.remove(position);
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    @Override
    public void onCancelPraiseSuccess(int id, int position) {
        // Applies the same guarded removal to a feed row: position must be in range and the row's
        // id must equal id.
        if (position != -1 && position < feedAdapter.getData().size()) {
            if (feedAdapter.getData().get(position).getId() == id) {
                feedAdapter.remove(position);
            }
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    /**
     * Builds a bottom input popup for a new comment (id 0) or for a reply to comment id; the
     * confirm label and the hint change with the mode.
     */
    private void showReplyInput(int id, int position, View view) {
        ClockCommentData.DataBean bean = commentAdapter.getItem(position);
        View inputView = getLayoutInflater().inflate(R.layout.layout_input_reply1, null);
        EditText editText = inputView.findViewById(R.id.et_message);
        editText.setTextIsSelectable(true);
        editText.requestFocus();
        TextView confirmText = inputView.findViewById(R.id.tv_confirm);
        ImageView closeImage = inputView.findViewById(R.id.reply_close);
        TextView replyNameText = inputView.findViewById(R.id.reply_name);
        // When no comment is found at position, as with the -1 from the send button, the
        // reply-name line is hidden.
        if (bean != null) {
            replyNameText.setVisibility(View.VISIBLE);
            replyNameText.setText(getString(R.string.comment_dialog_tip_1, bean.getNickName()));
        } else {
            replyNameText.setVisibility(View.GONE);
        }
        if (0 != id) {
            confirmText.setText(R.string.comment_dialog_tip_3);
            if (bean != null) {
                editText.setHint(getString(R.string.comment_dialog_tip_4, bean.getNickName()));
            }
        } else {
            confirmText.setText(R.string.comment_dialog_tip_2);
        }
        String input = "";
        if (!TextUtils.isEmpty(input)) {
            editText.setText("");
            editText.setSelection(0);
        }
        // A full-width, content-height popup that is focusable and uses adjust-resize, so the edit
        // field takes input and stays above the keyboard.
        final PopupWindow popup = new PopupWindow(inputView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // The confirm handler captures id, so each input popup keeps a fixed reply target.
        confirmText.setOnClickListener(v -> submitComment(editText, id, popup, v));
        closeImage.setOnClickListener(v -> dismissPopup(popup, v));
        editText.setOnClickListener(v -> toggleKeyboard(v));
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it appears for the field that has just requested focus.
        inputMethodManager.toggleSoftInput(0, 2);
    }

    private void submitComment(EditText editText, int id, PopupWindow popup, View view) {
        String text = editText.getText().toString();
        // Blank or whitespace-only text is not sent, but the popup closes either way; text that is
        // sent is not trimmed.
        if (!TextUtils.isEmpty(text.trim())) {
            sendComment(text, id);
        }
        popup.dismiss();
    }

    private static void dismissPopup(PopupWindow popup, View view) {
        popup.dismiss();
    }

    private void toggleKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Tapping the field toggles the keyboard again, this time with the implicit-only hide
        // flag.
        inputMethodManager.toggleSoftInput(0, 1);
    }

    private void sendComment(String s, int id) {
        if (presenter != null) {
            // The body carries the text, the post in commentClockId and the replied comment id (0
            // for a top-level comment), so it goes to the post whose comments were last loaded.
            presenter.submitComment(new ClockCommentBody(s, commentClockId, id));
        }
    }

    @Override
    public void showCommentBack(CommentBackData data) {
        if (data != null && data.getData() != null) {
            // Puts the returned comment at the top of the list and scrolls there so it is in view.
            commentAdapter.addData(0, data.getData());
            commentRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDeleteCommentSuccess(int type, int position) {
        // Toggles a like locally: type 1 targets a feed row and any other type a comment row. For
        // example, isLike 0 with likeCount 7 becomes 1 and 8, with a random tip toast, and a liked
        // row at 8 goes back to 0 and 7.
        if (type == 1) {
            UserClockData.DataBean item = feedAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.getIsLike() == 0) {
                item.setIsLike(1);
                List<String> value = HttpUrl.likeTips;
                TastyToast.makeText(this, value.get(HttpUrl.randomInt(value.size())), 0, 1);
                item.setLikeCount(item.getLikeCount() + 1);
            } else {
                item.setIsLike(0);
                item.setLikeCount(item.getLikeCount() - 1);
            }
            // Only a visible row is redrawn; rows off screen rebind from the updated bean when
            // they scroll into view.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager == null) {
                return;
            }
            int last = layoutManager.findLastVisibleItemPosition();
            int first = layoutManager.findFirstVisibleItemPosition();
            // the header view shifts adapter positions by one
            if (position + 1 >= first && position + 1 <= last) {
                feedAdapter.notifyItemChanged(position + 1);
            }
        } else {
            ClockCommentData.DataBean item = commentAdapter.getItem(position);
            if (item == null) {
                return;
            }
            if (item.getIsLike() == 0) {
                item.setIsLike(1);
                List<String> value = HttpUrl.likeTips;
                TastyToast.makeText(this, value.get(HttpUrl.randomInt(value.size())), 0, 1);
                item.setLikeCount(item.getLikeCount() + 1);
            } else {
                item.setIsLike(0);
                item.setLikeCount(item.getLikeCount() - 1);
            }
            // Comment rows are redrawn with no visibility check, since the comment adapter has no
            // header.
            commentAdapter.notifyItemChanged(position);

        }
    }

    /**
     * Shows the post-success dialog on the main thread when a PostExpSuccess event is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void postExp(PostExpSuccess event) {
        ShowCommonDialogUtil.getInstance().showPostExpSuccess(this);
    }

    public void onViewClicked(View view) {
        // All three bottom buttons require login before doing anything.
        if (!BaseApplication.checkLogin(getContext())) {
            return;
        }
        switch (view.getId()) {
            case R.id.bt_wx:
                // Posts a click-statistics event before opening the back-flow entry with the same
                // label.
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.CLOCK_GROUP_CLICK)
                        .setExtendString("打卡活动-打卡群按钮点击")
                        .build());
                WxConfigUtils.onBackFlow("打卡活动-打卡群按钮点击");
                break;
            case R.id.wechat_club:
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                        .setClickName(Constants.StatisticsEventId.CLOCK_TEACHER_REVIEW_CLICK)
                        .setExtendString("打卡活动-获得老师点评按钮点击")
                        .build());
                // Same as the case above, but with an extra first argument passed to the back-flow
                // call as it stands.
                WxConfigUtils.onBackFlow("counselor", "打卡活动-获得老师点评按钮点击");
                break;
            case R.id.mBtAdd:
                onPostClick();
                break;
            default:
                break;
        }
    }

    private void onSendMsgClick(View view) {
        // The send button opens the input for a top-level comment, with id 0 and no position.
        showReplyInput(0, -1, anchorView);
    }

    private void dismissCommentPopup(View view) {
        commentPopup.dismiss();
    }

    private void showCommentPopup() {
        // A new detached view is inflated on each call and saved in anchorView for showReplyInput;
        // the y offset is the navigation bar height, which keeps the popup above that bar.
        anchorView = getLayoutInflater().inflate(R.layout.activity_main, null);
        commentPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }

    /**
     * Feed deletes and comment deletes use separate presenter calls, each given the item's id and
     * its data position.
     */
    public void onDeleteFeed(int id, int position) {
        if (presenter != null) {
            presenter.cancelPraise(id, position);
        }
    }

    public void onDeleteComment(int id, int position) {
        if (presenter != null) {
            presenter.cancelFavorite(id, position);
        }
    }

    /**
     * type is 1 for a post and 2 for a comment, and position lets the success callback find the
     * row.
     */
    private void likeItem(int id, int type, int position) {
        if (presenter != null) {
            presenter.praise(id, type, position);
        }
    }

    private void autoRefreshFeed() {
        // The null check matters because this runs from a delayed post.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }
}
