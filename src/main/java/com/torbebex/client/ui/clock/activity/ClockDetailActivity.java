/*
 * Runs a daily check-in screen with three parts: a horizontal strip of week days in a list header,
 * a paged feed of users' check-in posts, and a full-screen popup of comments for one post. A
 * pull-to-refresh, which also fires 100 ms after setup, clears the feed, reloads the day strip
 * through loadClockList and reloads the topic tags through loadGambitTypes. The presenter answers
 * through the ClockDetailContract.View callbacks (showClockList, showGambitType, showUserClock,
 * showClockComment and others), which fill the adapters. The header button's current text decides
 * what a tap on it does, and refreshHeaderState sets that text from the selected day. Likes,
 * deletions and new comments go to the presenter, and its success callbacks update single rows.
 */
package com.torbebex.client.ui.clock.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.client.ytkorean.library_base.utils.WxConfigUtils;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.ClockListData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.eventbus.RefreshClockEvent;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.activity.clock.GambitTypeMoreActivity;
import com.torbebex.client.ui.clock.adapter.ClockCommentListAdapter;
import com.torbebex.client.ui.clock.adapter.ClockFeedAdapter;
import com.torbebex.client.ui.clock.adapter.ClockWeekAdapter;
import com.torbebex.client.ui.clock.adapter.GambitTypeAdapter;
import com.torbebex.client.ui.clock.contract.ClockDetailContract;
import com.torbebex.client.ui.clock.presenter.ClockDetailPresenter;
import com.torbebex.client.ui.detaillisten.activity.NewDetailListenContentActivity;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.social.PostDynamicActivity;
import com.torbebex.client.widgets.CustomActionbar;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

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

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Suppresses the lint warning that resource ids are not constants, since the switch statements
 * below branch on R.id and R.string values.
 */
@SuppressLint("NonConstantResourceId")
public class ClockDetailActivity extends BaseActivity<ClockDetailPresenter> implements TagFlowLayout.OnTagClickListener, ClockDetailContract.View {

    /**
     * Built in createHeaderView, so it is null until initFeedList runs. Its selected item drives
     * the header text, the header button and the guide link.
     */
    public ClockWeekAdapter weekAdapter;
    /**
     * Adapter of the comment popup. It is created in initCommentPopup and cleared whenever a
     * different post's comments are opened.
     */
    public ClockCommentListAdapter commentAdapter;

    /**
     * The topic list from the last showGambitType call, reordered so the current type is first.
     * onTagClick indexes into it by tag position, which works because the tag adapter gets a
     * prefix of this same list.
     */
    public GambitTypeData gambitTypeData;
    /**
     * Full-screen popup with the comment list, built once in initCommentPopup and shown by
     * showCommentPopup after each comment page arrives.
     */
    public PopupWindow commentPopup;
    /**
     * Paging helper for the feed. It calls onFeedLoadMore for the next page and is told the result
     * size in showUserClock.
     */
    public LoadMoreHelp feedLoadMore;
    /**
     * Paging helper for the comment list. Its page index and page size go to the presenter in
     * loadComments.
     */
    public LoadMoreHelp commentLoadMore;
    /**
     * Cursor for feed paging: the id of the last feed item received, sent as the start point of
     * the next request. 0 means start from the top. It is reset by a refresh, and onResume also
     * reads it as a sign that the feed has loaded.
     */
    public int lastFeedId = 0;
    /**
     * A view inflated afresh in showCommentPopup, never attached to the screen, used only as the
     * anchor for the popup and the reply box. It stays null until the comment popup has been shown
     * once.
     */
    public View popupAnchor;
    /**
     * Id of the feed post whose comments are open. loadComments pages it, and sendComment attaches
     * new comments to it.
     */
    public int feedItemId = 0;
    /**
     * Set to true by showClockList when today's entry has isClock 1, and never set back to false
     * in this class. The invite button checks it first.
     */
    public boolean hasClocked;

    /**
     * 0 means no type was given. showClockList may replace a zero value.
     */
    public int clockTypeId = 0;
    /**
     * The day-strip response from the last successful showClockList. The record button reads its
     * clockDay from here.
     */
    public ClockListData.DataBean clockInfo;
    public ClockFeedAdapter feedAdapter;

    /**
     * Index of today's entry in the day strip, or -1 until showClockList finds one. The "not
     * today" branch of onNowClick jumps back to it.
     */
    public int selectedWeekIndex = -1;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView feedRecycler;
    public CustomActionbar actionbar;
    public RecyclerView weekRecycler;
    public TextView clockDayText;
    public LinearLayout clockDayLayout;
    public TagFlowLayout tagLayout;
    public TextView contentText;
    public TextView nowText;
    public ShadowLinearLayout wechatClubLayout;
    public ShadowLinearLayout wxButtonLayout;
    public RecyclerView commentRecycler;
    public GambitTypeAdapter gambitTypeAdapter;

    /**
     * 请求打卡数据
     */
    private void loadFeedList() {
        // The feed request sends the cursor, the helper's page size and the current type. A page
        // of results comes back through showUserClock.
        if (presenter != null) {
            presenter.loadUserClock(lastFeedId, feedLoadMore.getPageSize(), clockTypeId);
        }
    }

    private void onNowClick(View v) {
        if (weekAdapter != null && weekAdapter.getSelectedItem() != null) {
            // The action is chosen by comparing the button's visible text with three labels set in
            // refreshHeaderState, so any change to those strings or to how they are assigned
            // changes what this button does.
            if (nowText.getText().toString().equals(getString(R.string.clock_detail_bt_4))) {
                //不是今天
                if (selectedWeekIndex != -1) {
                    // The selected day is not today, so tapping jumps back to today's index and
                    // refreshes the header. Nothing happens if showClockList never found a today
                    // entry.
                    weekAdapter.setSelectedPosition(selectedWeekIndex);
                    refreshHeaderState();
                    if (weekRecycler != null) {
                        // Posted so the scroll runs after the adapter has laid out the new
                        // selection.
                        weekRecycler.post(this::scrollWeekToNext);
                    }
                }
            } else if (nowText.getText().toString().equals(getString(R.string.clock_detail_bt_5))) {
                //立即打卡
                MobclickAgent.onEvent(context, "Spoken_English_punch_button_immediately", weekAdapter.getSelectedItem().getType() + "");
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.CLOCK_NOW)
                        .setClickNickName(String.valueOf(weekAdapter.getSelectedItem().getType())).build());
                // Opens the practice screen for the day's type. The day's fid is the content id
                // and its id is the check-in id. Types 2 and 3 open the same section screen, with
                // topic type 1 and 2 respectively. Any other type does nothing.
                switch (weekAdapter.getSelectedItem().getType()) {
                    case 1:
                        SpeakSentListActivity.startChecked(getActivity(), weekAdapter.getSelectedItem().getFid(), 0, 0, 0, 0, weekAdapter.getSelectedItem().getId(), "");
                        break;
                    case 2:
                        SectionPageBody sectionPageBody = new SectionPageBody();
                        sectionPageBody.setCurrentId(weekAdapter.getSelectedItem().getFid());
                        sectionPageBody.setTopicType(1);
                        sectionPageBody.setClockId(weekAdapter.getSelectedItem().getId());
                        SectionActivity.startSectionActivity(getActivity(), sectionPageBody);
                        break;
                    case 3:
                        SectionPageBody sectionPageBody1 = new SectionPageBody();
                        sectionPageBody1.setCurrentId(weekAdapter.getSelectedItem().getFid());
                        sectionPageBody1.setTopicType(2);
                        sectionPageBody1.setClockId(weekAdapter.getSelectedItem().getId());
                        SectionActivity.startSectionActivity(getActivity(), sectionPageBody1);
                        break;
                    case 4:
                        ScenePracticeActivity.launch(getActivity(), weekAdapter.getSelectedItem().getFid(), weekAdapter.getSelectedItem().getId());
                        break;
                    case 5://听力打卡
                        NewDetailListenContentActivity.startWithPermission(getActivity(), weekAdapter.getSelectedItem().getFid(), weekAdapter.getSelectedItem().getId(), -1, -1);
                        break;
                }
            } else if (nowText.getText().toString().equals(getString(R.string.clock_detail_bt_6))) {
                //立即邀请
                EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName(Constants.StatisticsEventId.CLOCK_INVITE_NOW).build());
                // Share screen for inviting others, passed 0 and the current type id.
                ClockShareActivity.launch(getActivity(), 0, clockTypeId);
            }
        }
    }

    private void onFeedChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Child-click positions exclude the list header, so this gives the data item without an
        // offset.
        UserClockData.DataBean itemData = feedAdapter.getItem(position);
        LogUtil.d(tag, "position:" + position);
        if (itemData == null) return;
        // Every child action needs a logged-in user. checkLogin is expected to send the user to
        // sign in when there is none.
        if (BaseApplication.checkLogin(getActivity())) {
            switch (view.getId()) {
                case R.id.layout_comment:
                case R.id.ll_comment_parent://评论框
                    // Opens comments for this post. The helper's refresh callback clears the old
                    // comments, records the post id and requests the first page. The popup itself
                    // opens when that page arrives in showClockComment.
                    commentLoadMore.onRefresh(() -> onCommentLoadStart(itemData));
                    break;
                case R.id.iv_dynamicDetails:
                    try {
                        // The more-actions dialog gets the post id, its row position and type code
                        // 2. The boolean tells it whether the signed-in user wrote the post, and
                        // the callback it can run is deleteFeedItem.
                        ShowCommonDialogUtil.showSelectMoreDialog(this, itemData.getId(),
                                getString(R.string.community_dialog_delete_1), position, 2,
                                Constants.User.userId != null && Constants.User.userId.equals(itemData.getUserId()),
                                this::deleteFeedItem);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case R.id.layout_transpond://分享
                    // Chooses the share page and its texts from contentType: 1 for a dynamic post,
                    // 0 for a check-in post (then by check-in type, with 2 and 3 sharing texts),
                    // and any other value for a section post. A check-in of an unlisted type
                    // shares nothing.
                    if (itemData.getContentType() == 1) {//动态分享
                        ShowCommonDialogUtil.showShareLink(getActivity(),
                                "https://app.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + itemData.getId(),
                                getString(R.string.share_title_community_dynamic, itemData.getUserName()),
                                getString(R.string.share_summary_community_dynamic));
                    } else if (itemData.getContentType() == 0) {//打卡分享
                        switch (itemData.getType()) {
                            case 1:
                                ShowCommonDialogUtil.showShareLink(getActivity(),
                                        "https://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + itemData.getId(),
                                        getString(R.string.share_title_clock_speak),
                                        getString(R.string.share_summary_clock_speak));
                                break;
                            case 2:
                            case 3:
                                ShowCommonDialogUtil.showShareLink(getActivity(),
                                        "https://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + itemData.getId(),
                                        getString(R.string.share_title_clock_exp),
                                        getString(R.string.share_summary_clock_exp));
                                break;
                            case 4:
                                ShowCommonDialogUtil.showShareLink(getActivity(),
                                        "https://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + itemData.getId(),
                                        getString(R.string.share_title_clock_speak_frame),
                                        getString(R.string.share_summary_clock_speak_frame));
                                break;
                            case 5:
                                ShowCommonDialogUtil.showShareLink(getActivity(),
                                        "https://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + itemData.getId(),
                                        getString(R.string.share_title_clock_shadow_reading),
                                        getString(R.string.share_summary_clock_shadow_reading));
                                break;
                        }
                    } else {//小节分享
                        ShowCommonDialogUtil.showShareLink(getActivity(),
                                "http://app.example/static/H5/examMemories.html?id=" + itemData.getId(),
                                getString(R.string.share_title_clock_exam_memory),
                                getString(R.string.share_summary_clock_exam_memory));
                    }
                    break;
                case R.id.layout_like://点赞
                    // Like code 1 marks a feed post. The presenter reports back through
                    // onDeleteCommentSuccess with the same code and position.
                    likeItem(itemData.getId(), 1, position);
                    break;
                case R.id.tv_comment_speak://口语打卡
                    ClockListActivity.start(getActivity(), itemData.getId(), itemData.getIsLike());
                    break;
                case R.id.tv_gambit_type://切换列表
                    // Uses the feed row's position as an index into the topic list. Position 0 and
                    // out-of-range positions are ignored.
                    if (position != 0 && gambitTypeData != null && gambitTypeData.getData() != null && gambitTypeData.getData().size() > position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", gambitTypeData.getData().get(position).getId());
                        launchActivity(ClockGambitTypeActivity.class, bundle);
                    }
                    break;
                case R.id.tv_gambitName:
                    Bundle bundle = new Bundle();
                    // Opens the topic screen for the post's own topic id.
                    bundle.putInt("typeId", itemData.getGambitId());
                    launchActivity(ClockGambitTypeActivity.class, bundle);
                    break;
                default:
                    // Tapping elsewhere on the row opens the post detail with its id and the item
                    // itself as a serializable extra.
                    if (BaseApplication.checkLogin(getActivity())) {
                        Bundle bundleDynamicDetail = new Bundle();
                        bundleDynamicDetail.putInt("id", itemData.getId());
                        bundleDynamicDetail.putSerializable("data", feedAdapter.getItem(position));
                        launchActivity(ExpDetailActivity.class, bundleDynamicDetail);
                    }
                    break;
            }
        }
    }

    private Unit onFeedLoadMore() {
        // Called by feedLoadMore for the next page. The cursor is already the last received id, so
        // the request continues after it.
        loadFeedList();
        return null;
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Entry point. The id extra becomes clockTypeId in initIntentData.
     */
    public static void start(Context context, int id) {
        Intent intent = new Intent(context, ClockDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void adjustBottomMargin(boolean hasBar) {
        // The cast assumes the club button sits in a ConstraintLayout.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) wechatClubLayout.getLayoutParams();
        // The bottom margin is the navigation bar height plus 17 dp converted to pixels. At
        // density 3 that is the bar height plus 51 px. The hasBar argument is not read.
        layoutParams.bottomMargin = HuaWeiBottomUtils.getNavigationBarHeight(getActivity()) + DensityUtil.dip2px(getActivity(), 17.0f);
        wechatClubLayout.setLayoutParams(layoutParams);
    }

    public final void scrollWeekToSelected() {
        // Scrolls one entry past the selected day when there is one, so the next day also shows.
        // With 7 entries and index 6 there is no next entry, so the scroll goes to 6. With index
        // -1 it goes to 0.
        int position = selectedWeekIndex;
        if (weekAdapter != null && position + 1 < weekAdapter.getItemCount()) {
            position += 1;
        }
        if (weekRecycler != null) {
            weekRecycler.smoothScrollToPosition(position);
        }
    }

    /**
     * Fills the day strip from the presenter's response. It picks the day to select and may set
     * clockTypeId, then always scrolls and refreshes the header, even when the data is null.
     */
    @Override
    public void showClockList(ClockListData data) {
        if (data != null && data.getData() != null) {
            clockInfo = data.getData();
            if (clockInfo.getClockDay() > 0) {
                clockDayLayout.setVisibility(View.VISIBLE);
                clockDayText.setText(getString(R.string.clock_detail_tip_2, clockInfo.getClockDay()));
            } else {
                clockDayLayout.setVisibility(View.GONE);
            }
            if (clockInfo.getClockType() != null && !TextUtils.isEmpty(clockInfo.getClockType().getName())) {
                actionbar.setCenterText(clockInfo.getClockType().getName());
            }
            // Only a list of more than 3 entries is used, so that index 3 exists. A shorter list
            // leaves the strip as it was.
            if (clockInfo.getClockDomainList() != null && clockInfo.getClockDomainList().size() > 3) {
                weekAdapter.replaceData(clockInfo.getClockDomainList());
                // A type id of 0 is replaced by the fourth entry's ftypeId; a nonzero type id
                // given by the caller is kept.
                if (clockTypeId == 0) {
                    // Example: the caller passed no type and entry 3 has ftypeId 12, so
                    // clockTypeId becomes 12 and later requests and page names use it.
                    clockTypeId = clockInfo.getClockDomainList().get(3).getFtypeId();
                }
                for (int i = 0; i < clockInfo.getClockDomainList().size(); i++) {
                    // Today's entry is selected only while clockTypeId is nonzero. If more than
                    // one entry is flagged as today, the last one wins. Its isClock flag sets
                    // hasClocked.
                    if (clockTypeId != 0) {
                        if (clockInfo.getClockDomainList().get(i).getIsToDay() == 1) {
                            weekAdapter.setSelectedPosition(i);
                            selectedWeekIndex = i;
                            if (clockInfo.getClockDomainList().get(i).getIsClock() == 1)
                                hasClocked = true;
                        }
                    }
                }
                // Falls back to entry 3 when no today entry was selected and entry 3 has a nonzero
                // id. selectedWeekIndex stays -1 in this case.
                if (weekAdapter.getSelectedItem() == null && clockInfo.getClockDomainList().get(3).getId() != 0) {
                    weekAdapter.setSelectedPosition(3);
                }
            }
        }
        if (weekRecycler != null && selectedWeekIndex != -1) {
            weekRecycler.post(this::scrollWeekToSelected);
        }
        refreshHeaderState();
    }

    public final void onWeekItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClockListData.DataBean.ClockDomainListBean item = weekAdapter.getItem(position);
        if (item == null) {
            return;
        }
        // Entries with id 0 cannot be selected, so taps on them leave the selection and header as
        // they were.
        if (item.getId() == 0) {
            return;
        }
        weekAdapter.setSelectedPosition(position);
        refreshHeaderState();
    }

    public final void onMoreTopicClick(View v) {
        Bundle bundle = new Bundle();
        // Passes the whole topic list with type 1 to the screen that lists all topics.
        bundle.putSerializable("data", gambitTypeData);
        bundle.putInt("type", 1);
        launchActivity(GambitTypeMoreActivity.class, bundle);
    }

    public final void onCommentChildClick(BaseQuickAdapter adapter, View view, int i) {
        // All comment actions need a logged-in user.
        if (BaseApplication.checkLogin(getActivity())) {
            ClockCommentData.DataBean item = commentAdapter.getItem(i);
            if (item == null) {
                return;
            }
            switch (view.getId()) {
                case R.id.iv_comment_more:
                    // Opens the same more-actions dialog as the feed with type code 3 for a
                    // comment. The boolean is whether the signed-in user wrote the comment, and
                    // the callback is deleteComment.
                    ShowCommonDialogUtil.showSelectMoreDialog(this, item.getId(),
                            getString(R.string.community_dialog_delete_2),
                            i, 3,//评论
                            Constants.User.userId != null && Constants.User.userId.equals(item.getUserId()),
                            this::deleteComment);
                    break;
                case R.id.iv_msg_like:
                    // Like code 2 marks a comment, which sends the result to the comment branch of
                    // onDeleteCommentSuccess.
                    likeItem(item.getId(), 2, i);
                    break;
                default:
                    if (BaseApplication.checkLogin(getActivity())) {
                        // Tapping a comment opens the reply box with that comment's id as parent,
                        // anchored to the popup anchor view.
                        showCommentInput(item.getId(), i, popupAnchor);
                    }
                    break;
            }
        }
    }

    public final Unit onCommentLoadMore() {
        // Next comment page for feedItemId, at the helper's current page index.
        loadComments();
        return null;
    }


    /**
     * Static accessors used by the pull-to-refresh handler in initRefresh, so the anonymous class
     * reaches these members through the activity instance.
     */
    public static ClockFeedAdapter getFeedAdapter(ClockDetailActivity a) {
        return a.feedAdapter;
    }

    public static LoadMoreHelp getFeedLoadMore(ClockDetailActivity a) {
        return a.feedLoadMore;
    }

    public static void setLastFeedId(ClockDetailActivity a, int lastFeedId) {
        a.lastFeedId = lastFeedId;
    }

    public static void reloadWeekData(ClockDetailActivity a) {
        a.loadClockDetail();
    }

    public static void reloadUserFeed(ClockDetailActivity a) {
        a.loadUserFeed();
    }

    public static void refreshFeed(ClockDetailActivity a) {
        a.loadFeedList();
    }

    private void likeItem(int id, int type, int position) {
        if (presenter != null) {
            // The type is 1 for a feed post and 2 for a comment, and the position comes back in
            // the success callback.
            presenter.praise(id, type, position);
        }
    }

    public void deleteFeedItem(int id, int position) {
        if (presenter != null) {
            // Callback of the feed more-actions dialog. The presenter's cancelPraise result
            // arrives in onCancelPraiseSuccess, which removes the feed row.
            presenter.cancelPraise(id, position);
        }
    }

    public void deleteComment(int id, int position) {
        if (presenter != null) {
            // Callback of the comment more-actions dialog. The presenter's cancelFavorite result
            // arrives in onPraiseSuccess, which removes the comment row.
            presenter.cancelFavorite(id, position);
        }
    }

    private void loadComments() {
        if (presenter != null) {
            presenter.loadComments(feedItemId, commentLoadMore.getPageSize(), commentLoadMore.getPageIndex());
        }
    }

    private void loadClockDetail() {
        if (weekAdapter != null) {
            // Clears the selection first, so the header does not keep describing an old day while
            // the new list loads.
            weekAdapter.setSelectedPosition(-1);
        }
        if (presenter != null) {
            // The response comes back through showClockList.
            presenter.loadClockList(clockTypeId);
        }
    }

    private void loadUserFeed() {
        if (presenter != null) {
            // Topic tags come back through showGambitType.
            presenter.loadGambitTypes();
        }
    }

    private View createHeaderView() {
        // Inflated without a parent because it is added as the feed adapter's header, so it
        // scrolls with the feed.
        View headerView = View.inflate(getActivity(), R.layout.layout_clock_detail_header, null);
        weekRecycler = headerView.findViewById(R.id.rv_week);
        clockDayText = headerView.findViewById(R.id.clock_day_tv);
        clockDayLayout = headerView.findViewById(R.id.ll_clock_day);
        tagLayout = headerView.findViewById(R.id.tabList);
        contentText = headerView.findViewById(R.id.tv_content);
        nowText = headerView.findViewById(R.id.tv_now);
        //点击
        headerView.findViewById(R.id.mBtNow).setOnClickListener(this::onNowClick);
        weekAdapter = new ClockWeekAdapter(new ArrayList<>());
        weekAdapter.setOnItemClickListener(this::onWeekItemClick);
        LinearLayoutManager weekLayoutManager = new LinearLayoutManager(this);
        weekLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        weekRecycler.setLayoutManager(weekLayoutManager);
        weekRecycler.setAdapter(weekAdapter);
        // Snaps the horizontal day strip so that an entry comes to rest aligned after a fling.
        LinearSnapHelper mSnapHelper = new LinearSnapHelper();
        mSnapHelper.attachToRecyclerView(weekRecycler);
        tagLayout.setOnTagClickListener(this);
        // Starts empty. Tags arrive later through updateTags in showGambitType.
        gambitTypeAdapter = new GambitTypeAdapter(getActivity(), new ArrayList<>());
        tagLayout.setAdapter(gambitTypeAdapter);
        headerView.findViewById(R.id.mBtMoreTopic).setOnClickListener(this::onMoreTopicClick);
        return headerView;
    }

    private void initCommentPopup() {
        // Built once and reused for every post's comments.
        commentPopup = new PopupWindow(this);
        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popupView = getLayoutInflater().inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(popupView);
        // A mostly transparent dark background. Setting a background also lets the popup window be
        // dismissed in the usual popup ways.
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        // Focusable so the popup receives key events such as back, with outside touches not
        // dismissing it.
        commentPopup.setFocusable(true);
        commentLoadMore = new LoadMoreHelp();
        commentAdapter = new ClockCommentListAdapter(new ArrayList<>());
        commentAdapter.setOnItemChildClickListener(this::onCommentChildClick);

        // The comment list lives inside a wrapper view, and its inner RecyclerView is the one
        // paged by commentLoadMore.
        commentRecycler = ((com.rallavel.rvhelper.OptimumRecyclerView) popupView.findViewById(R.id.comment_vp)).getRecyclerView();
        commentRecycler.setAdapter(commentAdapter);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentLoadMore.init(commentRecycler, commentAdapter, this::onCommentLoadMore);

        ImageView iv_back = popupView.findViewById(R.id.iv_back);
        TextView tv_send_msg = popupView.findViewById(R.id.tv_send_msg);
        // The send button opens a new top-level comment box, and the back icon closes the popup.
        tv_send_msg.setOnClickListener(this::onSendMessageClick);
        iv_back.setOnClickListener(this::onCommentCloseClick);
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    private void initRefresh() {
        // Pull resistance 4 and a release point at 1.2 times the header height. Horizontal drags,
        // such as on the day strip, do not start a refresh.
        refreshLayout.setResistance(4.0f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.disableWhenHorizontalMove(true);//判断是否上下滑动
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the feed list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, feedRecycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The helper's refresh callback clears the feed, resets the cursor to 0 and
                // requests the first page. The day strip and the topic tags are reloaded alongside
                // it.
                getFeedLoadMore(ClockDetailActivity.this).onRefresh(() -> {
                    getFeedAdapter(ClockDetailActivity.this).replaceData(new ArrayList<>());
                    setLastFeedId(ClockDetailActivity.this, 0);
                    refreshFeed(ClockDetailActivity.this);
                    return null;
                });
                reloadWeekData(ClockDetailActivity.this);
                reloadUserFeed(ClockDetailActivity.this);
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts on release past the release point rather than
        // while still pulling.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // The first load of the screen comes from this delayed auto-refresh, and loadData does
        // nothing.
        refreshLayout.postDelayed(this::autoRefreshDelayed, 100);
    }

    /**
     * Posted from onResume to refresh the screen on return.
     */
    public final void autoRefresh() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    /**
     * Posted once from initRefresh for the first load.
     */
    public final void autoRefreshDelayed() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void initFeedList() {
        feedLoadMore = new LoadMoreHelp();
        feedAdapter = new ClockFeedAdapter(new ArrayList<>(), this);
        // The header takes adapter position 0, so feed data index i sits at adapter position i +
        // 1. onDeleteCommentSuccess relies on this offset.
        feedAdapter.addHeaderView(createHeaderView());
        feedAdapter.setEmptyView(getEmptyView());
        feedAdapter.setOnItemChildClickListener(this::onFeedChildClick);
        feedRecycler.setAdapter(feedAdapter);
        feedRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Registers onFeedLoadMore for fetching later pages when the user scrolls.
        feedLoadMore.init(feedRecycler, feedAdapter, this::onFeedLoadMore);
    }

    /**
     * Run as the comment helper's refresh action for the tapped post. It clears the old comments
     * before switching feedItemId, so no comments from the previous post stay visible.
     */
    public final Unit onCommentLoadStart(UserClockData.DataBean item) {
        commentAdapter.replaceData(new ArrayList<>());
        feedItemId = item.getId();
        loadComments();
        return null;
    }

    private void showCommentInput(int parentId, int position, View view) {
        // With position -1 from the send button there is no item, so the reply name is hidden and
        // the box is for a new comment.
        ClockCommentData.DataBean item = commentAdapter.getItem(position);
        View inflate = getLayoutInflater().inflate(R.layout.layout_input_reply1, null);
        EditText et = inflate.findViewById(R.id.et_message);
        et.setTextIsSelectable(true);
        et.requestFocus();
        TextView confirm = inflate.findViewById(R.id.tv_confirm);
        ImageView close = inflate.findViewById(R.id.reply_close);
        TextView replyName = inflate.findViewById(R.id.reply_name);
        if (item != null) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText(getString(R.string.comment_dialog_tip_1, item.getNickName()));
        } else {
            replyName.setVisibility(View.GONE);
        }
        // A parentId of 0 means a top-level comment. Any other value is the id of the comment
        // being answered, whose author is named in the hint.
        if (parentId == 0) {
            confirm.setText(R.string.comment_dialog_tip_2);
        } else {
            confirm.setText(R.string.comment_dialog_tip_3);
            if (item != null) {
                et.setHint(getString(R.string.comment_dialog_tip_4, item.getNickName()));
            }
        }
        if (!TextUtils.isEmpty("")) {
            et.setText("");
            et.setSelection(0);
        }
        //构造PopupWindow，参数2，3指定popupview的宽和高。
        PopupWindow commentWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        commentWindow.setFocusable(true);
        commentWindow.setBackgroundDrawable(new PaintDrawable());
        commentWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        commentWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Text that is empty after trimming is not sent, but the box still closes.
        confirm.setOnClickListener(v -> {
            String str = et.getText().toString();
            if (!TextUtils.isEmpty(str.trim())) {
                sendComment(str, parentId);
            }
            commentWindow.dismiss();
        });
        close.setOnClickListener(v -> dismissPopup(commentWindow, v));
        et.setOnClickListener(this::showKeyboard);
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard so it opens with the box.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void showCommentPopup() {
        // Inflates a fresh layout only to have a view to anchor on, and saves it for reply boxes
        // opened from this popup.
        popupAnchor = getLayoutInflater().inflate(R.layout.activity_main, null);
        // Raised by the navigation bar height so the popup's bottom does not sit under the bar.
        commentPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }

    public final void showKeyboard(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * 关闭输入弹窗
     */
    public static void dismissPopup(PopupWindow commentWindow, View v) {
        // The view argument is unused and exists to match the click-listener shape.
        commentWindow.dismiss();
    }

    /**
     * Same scroll rule as scrollWeekToSelected, posted after onNowClick returns to today.
     */
    public final void scrollWeekToNext() {
        int position = selectedWeekIndex;
        if (weekAdapter != null && position + 1 < weekAdapter.getItemCount()) {
            position += 1;
        }
        if (weekRecycler != null) {
            weekRecycler.smoothScrollToPosition(position);
        }
    }

    /**
     * 发表评论
     */
    public final void sendComment(String content, int replyId) {
        if (presenter != null) {
            // The comment goes to the post in feedItemId, with replyId 0 for a top-level comment.
            // The new comment comes back in showCommentBack.
            presenter.submitComment(new ClockCommentBody(content, feedItemId, replyId));
        }
    }

    public final void onSendMessageClick(View v) {
        showCommentInput(0, -1, popupAnchor);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout flowLayout) {
        // Same rule as the feed's topic tap: position 0 and out-of-range positions are ignored.
        // When showGambitType found the current type, position 0 is that type, so tapping it does
        // nothing.
        if (position != 0 && gambitTypeData != null && gambitTypeData.getData() != null && gambitTypeData.getData().size() > position) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", gambitTypeData.getData().get(position).getId());
            launchActivity(ClockGambitTypeActivity.class, bundle);
        }
        // Always reports the tap as handled.
        return true;
    }

    public final Unit replaceCommentList(List list) {
        // Used by commentLoadMore for a first page.
        commentAdapter.replaceData(list);
        return null;
    }

    public final Unit appendCommentList(List list) {
        // Used by commentLoadMore for later pages.
        commentAdapter.addData(list);
        return null;
    }

    public final void onCommentCloseClick(View v) {
        commentPopup.dismiss();
    }

    @Override
    public void showGambitType(GambitTypeData data) {
        gambitTypeData = data;
        // Moves the current type's topic to the front and marks it selected, then shows at most 6
        // tags. Example: 9 topics with the match at index 4 gives that topic at 0 and the old 0 to
        // 3 at 1 to 4, then tags 0 to 5 are shown. The list is changed in place, so gambitTypeData
        // keeps this order.
        if (gambitTypeData != null && gambitTypeData.getData() != null && gambitTypeData.getData().size() > 0) {
            for (int i = 0; i < gambitTypeData.getData().size(); i++) {
                if (clockTypeId == gambitTypeData.getData().get(i).getId()) {
                    gambitTypeData.getData().get(i).setIsSelection(1);
                    GambitTypeData.DataBean selectData = gambitTypeData.getData().get(i);
                    gambitTypeData.getData().remove(i);
                    gambitTypeData.getData().add(0, selectData);
                    break;
                }
            }
            if (gambitTypeData.getData().size() > 6) {
                List<GambitTypeData.DataBean> list = new ArrayList<>();
                for (int i = 0; i < 6; i++) {
                    list.add(gambitTypeData.getData().get(i));
                }
                gambitTypeAdapter.updateTags(list);
            } else {
                gambitTypeAdapter.updateTags(gambitTypeData.getData());
            }
        }
    }

    @Override
    public void onError(String msg) {
        // Any request error ends the refresh spinner so that the list can be pulled again.
        showError(msg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A nonzero cursor shows that a feed page has already loaded, so returning to the screen
        // reloads everything. The first resume before any data arrives skips this.
        if (lastFeedId != 0) {
            refreshLayout.postDelayed(this::autoRefresh, 100);
        }
    }

    public final Unit replaceFeedList(List list) {
        // Used by feedLoadMore for the first page after a refresh.
        feedAdapter.replaceData(list);
        return null;
    }

    public final Unit appendFeedList(List list) {
        // Used by feedLoadMore for each later page.
        feedAdapter.addData(list);
        return null;
    }

    @Override
    public void initListener() {
        // All these buttons share onViewClicked, which switches on the view id.
        findViewById(R.id.wechat_club).setOnClickListener(this::onViewClicked);
        findViewById(R.id.invite_tv).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_record).setOnClickListener(this::onViewClicked);
        findViewById(R.id.iv_put_social).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_wx).setOnClickListener(this::onViewClicked);
        findViewById(R.id.mBtIntroduce).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void loadData() {

    }

    @Override
    public ClockDetailPresenter createPresenter() {
        return new ClockDetailPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clock_detail;
    }

    @Override
    public void initIntentData() {
        super.initIntentData();
        // The id extra takes precedence over ftypeId. With neither, the type stays 0 and
        // showClockList may fill it in.
        if (getIntent().hasExtra("id")) {
            clockTypeId = getIntent().getIntExtra("id", 0);
        } else if (getIntent().hasExtra("ftypeId")) {
            clockTypeId = getIntent().getIntExtra("ftypeId", 0);
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(context, true, 0);
        // Adds the status bar height as the action bar's top margin, because immersive mode draws
        // content under the status bar. The cast assumes a ConstraintLayout parent.
        ViewGroup.MarginLayoutParams lp2 = (ConstraintLayout.LayoutParams) actionbar.getLayoutParams();
        lp2.topMargin = StatusBarUtil.getStatusBarHeight(context);
        actionbar.setLayoutParams(lp2);
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        // The callback sets the club button's bottom margin from the navigation bar height.
        HuaWeiBottomUtils.hasBar(getActivity(), this::adjustBottomMargin);
        // The feed list is built first because the refresh handler and its delayed auto-refresh
        // use the feed adapter and its helper. The comment popup creates commentLoadMore, which
        // feed comment taps need.
        initFeedList();
        initRefresh();
        initCommentPopup();
    }

    @Override
    public void bindViews() {
        refreshLayout = findViewById(R.id.mPtrClassicFrameLayout);
        feedRecycler = findViewById(R.id.mRecyclerView);
        actionbar = findViewById(R.id.mCustomActionbar);
        wechatClubLayout = findViewById(R.id.wechat_club);
        wxButtonLayout = findViewById(R.id.bt_wx);
    }

    public void onViewClicked(View view) {
        // Every button here needs a logged-in user.
        if (BaseApplication.checkLogin(getActivity())) {
            switch (view.getId()) {
                case R.id.wechat_club://获取老师点评
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                            .setClickName(Constants.StatisticsEventId.CLOCK_TEACHER_COMMENT)
                            .setExtendString("打卡活动-获得老师点评按钮点击")
                            .build());
                    WxConfigUtils.onBackFlow("counselor", "打卡活动-获得老师点评按钮点击");
                    break;
                case R.id.bt_wx://进入打卡群
                    EventBus.getDefault().post(new AlpacaClickEvent.Builder().setType(AlpacaClickEvent.ALPACA_CLICK_EVENT_TYPE_BACK_FLOW_CLICK)
                            .setClickName(Constants.StatisticsEventId.CLOCK_WECHAT_GROUP)
                            .setExtendString("打卡活动-打卡群按钮点击")
                            .build());
                    WxConfigUtils.onBackFlow("打卡活动-打卡群按钮点击");
                    break;
                case R.id.invite_tv://立即邀请
                    // Inviting is allowed only after today's check-in, as recorded by
                    // showClockList.
                    if (!hasClocked) {
                        showToast("你今天还未打卡哦，请先打卡");
                        return;
                    }
                    MobclickAgent.onEvent(this, "Sign_in_invitation_button");
                    ClockShareActivity.launch(getActivity(), 0, clockTypeId);
                    break;
                case R.id.iv_record://我的打卡
                    Bundle bundle = new Bundle();
                    // The record screen gets the check-in day count, and the tap does nothing
                    // until the day-strip data has arrived.
                    if (clockInfo != null) {
                        bundle.putInt("clockDay", clockInfo.getClockDay());
                        launchActivity(ClockRecordActivity.class, bundle);
                    }
                    break;
                case R.id.iv_put_social://发表动态
                    launchActivity(PostDynamicActivity.class);
                    break;
                case R.id.mBtIntroduce://打卡说明
                    if (weekAdapter != null && weekAdapter.getSelectedItem() != null) {
                        // Opens the guide page for the selected day's ftypeId.
                        SimpleUtils.onAvClick(new WebData("https://app.example/appPageIelts/ieltsClock/ieltsClock.html?ftypeId=" + weekAdapter.getSelectedItem().getFtypeId() + "&goclick=0", getString(R.string.clock_in_guiding)));
                    }
                    break;
            }
        }
    }

    /**
     * 切换打卡日期
     */
    public final void refreshHeaderState() {
        // Sets the header button text, which onNowClick reads back, and the content line for the
        // selected day. Today gives either the invite label when already checked in or the
        // check-in label, with a right icon. Any other day gives the back-to-today label with no
        // icon.
        if (weekAdapter != null && weekAdapter.getSelectedItem() != null) {
            String contentName = weekAdapter.getSelectedItem().getQuestionTitle();
            if (weekAdapter.getSelectedItem().getIsToDay() == 1) {
                TextViewDrawableUtils.setTextViewRightDrawable(getActivity(), nowText, R.mipmap.ic_clock_fanhuib);
                if (weekAdapter.getSelectedItem().getIsClock() == 1) {
                    //立即邀请
                    nowText.setText(R.string.clock_detail_bt_6);
                } else {
                    nowText.setText(R.string.clock_detail_bt_5);
                }
            } else {
                TextViewDrawableUtils.setTextViewRightDrawable(getActivity(), nowText, -1);
                nowText.setText(R.string.clock_detail_bt_4);
            }
            // Types 1 to 3 prefix the title with a category label and no left icon. Types 4 and 5
            // keep the bare title with a type icon. Other types change neither, so the last left
            // icon set stays.
            switch (weekAdapter.getSelectedItem().getType()) {
                case 1:
                    TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), contentText, -1);
                    contentName = "口语机经  " + contentName;
                    break;
                case 2:
                case 3:
                    TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), contentText, -1);
                    contentName = "剑雅真题  " + contentName;
                    break;
                case 4:
                    TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), contentText, R.mipmap.ic_clock_ht);
                    break;
                case 5://听力打卡
                    TextViewDrawableUtils.setTextViewLeftDrawable(getActivity(), contentText, R.mipmap.ic_clock_jt);
                    break;
                default:
                    break;
            }
            contentText.setText(contentName);
        }
    }

    @Override
    public void onDeleteCommentSuccess(int type, int position) {
        // Despite the name, this is the like-toggle result. Type 1 is a feed post and any other
        // type is a comment. The like flag and count are flipped locally, with a random like tip
        // shown only when liking.
        if (type == 1) {
            //打卡点赞
            UserClockData.DataBean like = feedAdapter.getItem(position);
            if (like == null) {
                return;
            }
            if (like.getIsLike() == 0) {
                like.setIsLike(1);
                TastyToast.makeText(this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                like.setLikeCount(like.getLikeCount() + 1);
            } else {
                like.setIsLike(0);
                like.setLikeCount(like.getLikeCount() - 1);
            }
            LinearLayoutManager layoutManager = (LinearLayoutManager) feedRecycler.getLayoutManager();
            if (layoutManager != null) {
                int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                //列表有头部，位置加一
                int positionItem = position + 1;
                if (positionItem >= firstVisibleItem && positionItem <= lastVisibleItem) {
                    feedAdapter.notifyItemChanged(positionItem);
                }
            }
        } else {
            //评论点赞
            ClockCommentData.DataBean data = commentAdapter.getItem(position);
            if (data == null) {
                return;
            }
            if (data.getIsLike() == 0) {
                data.setIsLike(1);
                TastyToast.makeText(this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                data.setLikeCount(data.getLikeCount() + 1);
            } else {
                data.setIsLike(0);
                data.setLikeCount(data.getLikeCount() - 1);
            }
            // The comment list has no header, so the data position is the adapter position.
            commentAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void onPraiseSuccess(int id, int position) {
        // Removes the comment only if the row at that position still has the same id, so a list
        // that changed meanwhile keeps its rows. The success toast shows either way.
        if (position > -1) {
            if (commentAdapter.getData().size() > position &&
                    id == commentAdapter.getData().get(position).getId()) {
                commentAdapter.remove(position);
            }
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    @Override
    public void onCancelPraiseSuccess(int id, int position) {
        // Same id check for a feed post removal. This uses the data position with no header
        // offset, as adapter remove does.
        if (position != -1) {
            if (position < feedAdapter.getData().size() &&
                    feedAdapter.getData().get(position).getId() == id) {
                feedAdapter.remove(position);
            }
        }
        showToast(getString(R.string.community_toast_delete_success));
    }

    /**
     * Any RefreshClockEvent on the EventBus triggers a full refresh on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshClockEvent event) {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void showTip(String message) {
        // Besides the toast, ends the refresh and tells the feed helper the request failed, so
        // loading more can be tried again.
        showToast(message);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (feedLoadMore != null) {
            feedLoadMore.onRequestFaild();
        }
    }

    @Override
    public void showCommentBack(CommentBackData data) {
        if (data != null && data.getData() != null) {
            // A posted comment is put at the top of the comment list, which scrolls up to show it.
            commentAdapter.addData(0, data.getData());
            commentRecycler.smoothScrollToPosition(0);
        }
    }

    @Override
    public String getPageName() {
        // The analytics page name includes the type id, so each type is counted separately.
        return tag + clockTypeId;
    }

    @Override
    public void showClockComment(ClockCommentData data) {
        // A null or empty response gives an empty list. The helper receives the count and chooses
        // whether to replace the list, for a first page, or append to it.
        List<ClockCommentData.DataBean> list = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            list.addAll(data.getData());
        }
        if (commentLoadMore != null) {
            commentLoadMore.onRequestComplete(list.size(),
                    () -> replaceCommentList(list),
                    () -> appendCommentList(list));
        }
        // The popup is shown after every comment page, the first as well as later ones.
        showCommentPopup();
    }

    @Override
    public void showUserClock(UserClockData data) {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        List<UserClockData.DataBean> list = new ArrayList<>();
        // The cursor moves to the id of the last item in the page. An empty page leaves it
        // unchanged.
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            list.addAll(data.getData());
            lastFeedId = data.getData().get(data.getData().size() - 1).getId();
        }
        if (feedLoadMore != null) {
            feedLoadMore.onRequestComplete(list.size(),
                    () -> replaceFeedList(list),
                    () -> appendFeedList(list));
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            // Volume keys always change the media stream, adjusting only on key down, and return
            // true on both down and up, so the event never reaches the default handling.
            case KeyEvent.KEYCODE_VOLUME_DOWN://声音减小
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP://声音增加
                AudioManager audioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                if (event.getAction() == KeyEvent.ACTION_DOWN) audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        // All other keys get the normal handling.
        return super.dispatchKeyEvent(event);
    }
}
