/*
 * Displays a server-fetched feed of check-in posts in a pull-to-refresh list and lets the user
 * like, share or delete each post, or open a full-screen comment panel for it. initData wires the
 * feed list and builds the comment popup once, then loadRecords pages the feed using the lastId
 * cursor. A comment tap stores the post id in selectedId, and loadComments pages that post's
 * comments using commentPage before showing the popup. Replies are typed in a second, short-lived
 * popup and sent by postComment, which inserts the result at the top of the comment list.
 * Deletions arrive as event bus messages, which are checked against the adapters before rows are
 * removed.
 */
package com.torbebex.client.ui.activity.clock;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.rallavel.rvhelper.interfaces.OnRefreshListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.ui.activity.clock.Adapter.ClockCommentListAdapt;
import com.torbebex.client.ui.activity.clock.Adapter.ClockFeedAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.ShowFlowDialogUtils;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.client.ytkorean.library_base.utils.SpannableUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 雅思记录
 */
public class ClockRecordActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener, OnRefreshListener {
    /**
     * Feed list; its refresh and load-more callbacks both lead back to loadRecords.
     */
    @BindView(R.id.clock_detail_rv)
    OptimumRecyclerView clockDetailRv;

    /**
     * Holds the feed rows; the positions passed to onItemClick, sendLike and delDy all index into
     * its data.
     */
    private ClockFeedAdapter feedAdapter;
    @BindView(R.id.invite_tv)
    TextView inviteTv;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_record)
    ImageView ivRecord;
    @BindView(R.id.tv_card_title)
    TextView tvCardTitle;
    @BindView(R.id.wechat_club)
    TextView wechatClub;

    /**
     * Cursor for the feed. 0 asks for the first page and makes the next success replace the list.
     * Any other value is the id of the last loaded post and makes the next success append.
     */
    private int lastId = 0;


    /**
     * Full-screen comment panel, built once in initPopupWindow and reused for every post.
     */
    private PopupWindow popupWindow;
    /**
     * Comments of the post in selectedId; cleared and reloaded whenever another post's comment
     * area is tapped.
     */
    private ClockCommentListAdapt commentAdapter;
    /**
     * Next comment page to request, starting at 1; loadComments advances it only when a full page
     * of 20 comes back.
     */
    private int commentPage = 1;
    private OptimumRecyclerView commentRecyclerView;
    /**
     * Id of the post whose comments are shown; used both for listing comments and as the target of
     * new ones.
     */
    private int selectedId = 0;
    /**
     * Window decor view captured when the panel is shown. Reply popups anchor to it, so they can
     * only open after showPopupWindow has run.
     */
    private View popupRootView;
    private TextView noDataTv;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @Override
    public void initData() {
        tvCardTitle.setText("我的打卡记录");
        // Expects the launching Intent to carry extras with an int under clockDay; without extras,
        // getExtras returns null and this line throws.
        inviteTv.setText("坚持打卡：" + getIntent().getExtras().getInt("clockDay") + "天");
        ivRecord.setVisibility(View.GONE);
        tvPerson.setVisibility(View.GONE);

        feedAdapter = new ClockFeedAdapter(this, this);
        clockDetailRv.setAdapter(feedAdapter);
        clockDetailRv.setLayoutManager(new LinearLayoutManager(this));
        // Load-more and pull-to-refresh both route back to this activity: onLoadMore fetches the
        // page after lastId, and onRefresh resets lastId to 0 first.
        clockDetailRv.getLoadMoreContainer().setAutoLoadMore(false);
        clockDetailRv.setNumberBeforeMoreIsCalled(1);
        clockDetailRv.setLoadMoreHandler(this);
        clockDetailRv.setRefreshListener(this);

        // The first request goes out with lastId still 0, so its result replaces the adapter
        // contents.
        loadRecords();
        // The comment panel and commentAdapter must exist before any row click, because the
        // comment branch of onItemClick calls commentAdapter.clear().
        initPopupWindow();
    }

    @Override
    public void initListeners() {

    }

    /**
     * No presenter is used; every request is made directly from this activity with OkGo and tagged
     * with uuid.
     */
    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Called only after onViewClicked has checked that the config chain down to getClockComment is
     * non-null. The same advisor code appears in the dialog text and is also passed again as a
     * separate argument.
     */
    private void showWechatDialog() {
        SpannableString spannableString = new SpannableString("专业口语老师\n限时免费点评");
        SpannableString content1 = SpannableUtil.changeTextColor(Color.parseColor("#ffff33"), spannableString, "限时免费点评");
        ShowFlowDialogUtils.showCommonDialog(getActivity(),"口语点评", SpannableStringBuilder.valueOf(content1), "备考顾问微信号：" + Constants.AppConfig.configData.getData().getClockComment().getWxCode(), "1.打开微信选择“+”菜单中“添加好友”\n" +
                "2.粘贴微信号，即可搜索并添加顾问", R.drawable.intro_20200313,
                Constants.AppConfig.configData.getData().getClockComment().getWxCode(), null,false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_clockrecord;
    }


    /**
     * Requests the page that follows the post whose id is in lastId.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        loadRecords();
    }

    /**
     * Dispatches on the id of the clicked child view, with position indexing feedAdapter. Comment
     * taps reset comment paging and reload, and like taps send a type 1 like. Share taps pick a
     * page and texts by the post's contentType and type, and the detail icon asks for deletion.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.ll_comment_parent:
            case R.id.layout_comment:
                // Resetting to page 1 and clearing first makes loadComments replace rather than
                // append, so comments of a previously opened post do not linger.
                commentPage = 1;
                commentAdapter.clear();
                selectedId = feedAdapter.getItem(position).getId();
                loadComments();
                break;
            case R.id.layout_like:
                // Type 1 marks a like on a feed post; the comment panel sends type 2 for comments.
                // The success handler of sendLike uses this same value to decide which adapter to
                // update.
                sendLike(feedAdapter.getItem(position).getId(), 1, position);
                break;
            case R.id.layout_transpond:
                // contentType 1 shares the community post page and returns, while contentType 0 is
                // further split by type. Every other contentType falls through to the exam
                // memories page after this block.
                if (feedAdapter.getData().get(position).getContentType() == 1) {
                    // AppContext.isDebug only chooses between the development and production host;
                    // the path, id parameter and texts are identical in both branches.
                    if (AppContext.isDebug) {
                        ShowPopWinowUtil.showShareLink(this, "http://dev.app.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(),
                                feedAdapter.getItem(position).getUserName() + "在示例雅思社区更新了一条动态。",
                                "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);
                    } else {
                        ShowPopWinowUtil.showShareLink(this, "http://app.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(),
                                feedAdapter.getItem(position).getUserName() + "在示例雅思社区更新了一条动态。",
                                "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);
                    }
                    return;
                }
                if (feedAdapter.getData().get(position).getContentType() == 0) {
                    // Types 1 to 5 each share the check-in page, and types 2 and 3 use the same
                    // texts. Any other type returns without sharing, so it never reaches the
                    // fallback below.
                    switch (feedAdapter.getData().get(position).getType()) {
                        case 1:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                            }

                            return;
                        case 2:
                        case 3:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，示例战团更有名师免费点评！", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，示例战团更有名师免费点评！", R.drawable.ic_launcher_share);
                            }
                            return;
                        case 4:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "用示例逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "用示例逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                            }
                            return;
                        case 5:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://app.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(),
                                        "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                            }
                            return;
                        default:
                            return;
                    }
                }
                // Reached only when contentType is neither 0 nor 1.
                if (AppContext.isDebug) {
                    ShowPopWinowUtil.showShareLink(this, "http://dev.app.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(),
                            "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在示例雅思", R.drawable.sharekaochang);
                } else {
                    ShowPopWinowUtil.showShareLink(this, "http://app.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(),
                            "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在示例雅思", R.drawable.sharekaochang);
                }
                break;
            case R.id.iv_dynamicDetails:
                // Only shows a confirmation; the row is removed later by delDy, when a DelDyEvent
                // with a matching id and position is received.
                ShowPopWinowUtil.showDelRecordDiglog(this, feedAdapter.getItem(position).getId(), "是否确认删除该条动态", position);

                break;
            case R.id.tv_comment_speak:
                Bundle bundle = new Bundle();
                // ClockListActivity receives the post id under the key "id" and its like state
                // under "isLike".
                bundle.putInt("id", feedAdapter.getItem(position).getId());
                bundle.putInt("isLike", feedAdapter.getItem(position).getIsLike());
                navigateWithExtras(ClockListActivity.class, bundle);
                break;
        }
    }

    /**
     * Pull-to-refresh restarts paging from the first page; the result replaces the list because
     * lastId is 0 when onSuccess checks it.
     */
    @Override
    public void onRefresh(PtrFrameLayout ptrFrameLayout) {
        lastId = 0;
        loadRecords();
    }

    /**
     * Requests up to 20 posts after lastId with lookType 1. A full page of 20 keeps load-more
     * enabled and a shorter page ends it. An empty or non-success reply either sets the empty
     * state (first page) or ends load-more (later pages).
     */
    private void loadRecords() {
        OkGo.<String>get(HttpUrl.clockDynamicListUrl).tag(uuid)
                .params("id", lastId)
                .params("size", 20)
                .params("lookType", 1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(className, response.body(), "");
                        UserClockData data = GsonUtil.fromJson(response.body(), UserClockData.class);
                        if (data.getMsg().equals("success") && data.getData() != null && data.getData().size() > 0) {
                            // A lastId still at 0 means this is the first page or a refresh, so
                            // the list is replaced; otherwise the page is appended.
                            if (lastId == 0) {
                                feedAdapter.update(data.getData());
                            } else {
                                feedAdapter.addAll(data.getData());
                            }
                            // Example: a page whose last post has id 8123 makes the next
                            // onLoadMore request id=8123, so paging follows post ids rather than a
                            // page number.
                            lastId = data.getData().get(data.getData().size() - 1).getId();
                            // Fewer than 20 rows ends load-more, so a page of 13 rows stops
                            // further loading. Exactly 20 keeps it on even if the next page turns
                            // out empty, which the else branch below then handles.
                            if (data.getData().size() < 20) {
                                if (clockDetailRv != null) {
                                    clockDetailRv.loadMoreFinish(false, false);
                                }
                            } else {

                                if (clockDetailRv != null) {
                                    clockDetailRv.loadMoreFinish(false, true);
                                }
                            }
                            // The pull-to-refresh indicator is ended on every successful non-empty
                            // page, whether it came from a refresh or a load-more.
                            if (clockDetailRv != null) {
                                clockDetailRv.refreshComplete();
                            }
                        } else {
                            // An empty first page sets the list's empty type. An empty later page
                            // only stops further loading and keeps the rows already shown.
                            if (lastId == 0) {
                                clockDetailRv.setEmptyType(2147483632);
                                clockDetailRv.refreshComplete();
                            } else {
                                if (clockDetailRv != null) {
                                    clockDetailRv.loadMoreFinish(false, false);
                                    clockDetailRv.refreshComplete();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network failures are reported as a "net_error" analytics event and end
                        // the refresh and load-more states. The list and cursor are left unchanged.
                        MobclickAgent.onEvent(getActivity(), "net_error");
                        if (clockDetailRv != null) {
                            clockDetailRv.loadMoreFinish(false, true);
                            clockDetailRv.refreshComplete();
                        }
                    }
                });
    }
    /**
     * Toggles a like, choosing the direction from the row's current isLike rather than from the
     * server reply. The local row changes only after the server answers success: type 1 updates
     * feedAdapter at position, and any other type updates commentAdapter.
     */
    private void sendLike(int id, final int type, final int position) {
        OkGo.<String>get(HttpUrl.addClockLikeUrl).tag(uuid)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (GsonUtil.fromJson(response.body(), BaseData.class).getMsg().equals("success")) {
                            if (type == 1) {
                                // Liking sets isLike, adds one to likeCount and puts the user's
                                // icon first among the liker avatars, creating the list if it is
                                // null or empty.
                                if (feedAdapter.getItem(position).getIsLike() == 0) {
                                    feedAdapter.getItem(position).setIsLike(1);
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() + 1);
                                    if (feedAdapter.getItem(position).getLikeUser() != null && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        UserClockData.DataBean.UserBean userBean = new UserClockData.DataBean.UserBean();
                                        userBean.setIcon(Constants.User.icon);
                                        feedAdapter.getItem(position).getLikeUser().add(0, userBean);
                                    } else {
                                        List<UserClockData.DataBean.UserBean> userBeans = new ArrayList<>();
                                        UserClockData.DataBean.UserBean userBean = new UserClockData.DataBean.UserBean();
                                        userBean.setIcon(Constants.User.icon);
                                        userBeans.add(userBean);
                                        feedAdapter.getItem(position).setLikeUser(userBeans);
                                    }
                                } else {
                                    // Unliking clears isLike, removes liker entries at index below
                                    // 3 whose icon equals the user's non-empty icon, and subtracts
                                    // one from likeCount.
                                    feedAdapter.getItem(position).setIsLike(0);
                                    if (feedAdapter.getItem(position).getLikeUser() != null && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        for (int i = 0; i < feedAdapter.getItem(position).getLikeUser().size(); i++) {
                                            if (i < 3 && !TextUtils.isEmpty(Constants.User.icon) && Constants.User.icon.equals(feedAdapter.getItem(position).getLikeUser().get(i).getIcon())) {
                                                feedAdapter.getItem(position).getLikeUser().remove(i);
                                            }
                                        }
                                    }
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() - 1);
                                }
                                // Only the changed row is rebound.
                                feedAdapter.notifyItemChanged(position);
                            } else {
                                // Comment likes change only the flag and the count; there is no
                                // avatar list to maintain.
                                if (commentAdapter.getItem(position).getIsLike() == 0) {
                                    commentAdapter.getItem(position).setIsLike(1);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() + 1);
                                } else {
                                    commentAdapter.getItem(position).setIsLike(0);
                                    commentAdapter.getItem(position).setLikeCount(commentAdapter.getItem(position).getLikeCount() - 1);
                                }
                                commentAdapter.notifyItemChanged(position);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
    }

    /**
     * Posts a new comment on the post in selectedId, with replyId sent as the reply target.
     * showReplyInput passes 0 from the panel's send button and a comment id from reply taps.
     */
    private void postComment(String content, int praise, int replyId) {
        OkGo.<String>post(HttpUrl.saveClockCommentUrl).tag(uuid)
                .upJson(GsonUtil.toJson(new ClockCommentBody(content, selectedId, replyId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData data = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (data.getMsg().equals("success")) {
                            // The returned comment is placed at position 0 and the panel scrolls
                            // there, so it shows without a reload; commentPage is left unchanged.
                            commentAdapter.insert(data.getData(), 0);
                            commentAdapter.notifyDataSetChanged();
                            commentRecyclerView.getRecyclerView().smoothScrollToPosition(0);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
    }
    /**
     * Requests page commentPage, 20 per page, of comments for selectedId. Any success reply opens
     * the panel, even when there are no comments. A non-success message is shown as a toast and
     * the panel stays closed, and network errors only log an analytics event.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.clockCommentListUrl).tag(uuid)
                .params("perPage", 20)
                .params("page", commentPage)
                .params("id", selectedId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        ClockCommentData data = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (data != null && data.getMsg().equals("success")) {
                            if (data.getData() != null && data.getData().size() > 0) {
                                // Page 1 replaces the comments, as happens after a new post is
                                // tapped; later pages append.
                                if (commentPage == 1) {
                                    commentAdapter.update(data.getData());
                                } else {
                                    commentAdapter.addAll(data.getData());
                                }
                                // A full page advances commentPage and keeps load-more on. For
                                // example, a first page of 20 moves to page 2, while 8 rows leave
                                // commentPage at 1 and end load-more.
                                if (data.getData().size() % 20 == 0) {
                                    commentPage++;
                                    if (commentRecyclerView != null) {
                                        commentRecyclerView.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (commentRecyclerView != null) {
                                        commentRecyclerView.loadMoreFinish(false, false);
                                    }
                                }
                            }else{
                                commentRecyclerView.loadMoreFinish(false, false);
                                commentRecyclerView.refreshComplete();
                            }
                            // Runs on every successful reply, including load-more pages received
                            // while the panel is already open.
                            showPopupWindow();
                        } else if (data != null) {
                            showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        MobclickAgent.onEvent(getActivity(), "net_error");
                    }
                });
    }

    /**
     * Builds the comment panel once: a full-screen, focusable popup over a translucent black
     * background, holding the comment list plus send and back buttons. The back icon dismisses it.
     */
    private void initPopupWindow() {
        popupWindow = new PopupWindow(this);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View contentView = LayoutInflater.from(this).inflate(R.layout.layout_popupwindow_style20, null);
        popupWindow.setContentView(contentView);
        //设置半透明的黑色背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x23000000));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(true);

        // Both reply views, and any view not listed here, open the reply input for that comment
        // when the user is logged in and start the login screen otherwise. The like icon sends a
        // type 2 like, and the more icon asks for deletion.
        commentAdapter = new ClockCommentListAdapt(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_msg_reply:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(position).getId(), position, popupRootView);
                        } else {
                            OneLoginActivity.startFromActivity(ClockRecordActivity.this, true);
                        }

                        break;
                    case R.id.iv_msg_like:
                        sendLike(commentAdapter.getItem(position).getId(), 2, position);
                        break;
                    case R.id.tv_msg_reply_second:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(position).getId(), position, popupRootView);
                        } else {
                            OneLoginActivity.startFromActivity(ClockRecordActivity.this, true);
                        }
                        break;
                    case R.id.iv_comment_more:
                        ShowPopWinowUtil.showDelRecordCommentDiglog(ClockRecordActivity.this, commentAdapter.getItem(position).getId(), "是否确认删除该条评论", position);
                        break;
                    default:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(position).getId(), position, popupRootView);
                        } else {
                            OneLoginActivity.startFromActivity(ClockRecordActivity.this, true);
                        }
                        break;
                }
            }
        });

        commentRecyclerView = (OptimumRecyclerView) contentView.findViewById(R.id.comment_vp);
        commentRecyclerView.setAdapter(commentAdapter);
        commentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        commentRecyclerView.getLoadMoreContainer().setAutoLoadMore(false);
        commentRecyclerView.setNumberBeforeMoreIsCalled(1);
        // Load-more in the panel reuses loadComments, which reads commentPage and selectedId, so
        // it always continues the post currently open.
        commentRecyclerView.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments();
            }
        });
        noDataTv = (TextView) contentView.findViewById(R.id.no_data);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_back);
        TextView textView = (TextView) contentView.findViewById(R.id.tv_send_msg);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A mainId of 0 with position -1 means a new comment with no reply target shown.
                showReplyInput(0, -1, popupRootView);
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Stores the decor view so reply popups can anchor to it, then shows the panel at the bottom,
     * offset by the navigation bar height.
     */
    private void showPopupWindow() {
        popupRootView = getWindow().getDecorView();
        popupWindow.showAtLocation(popupRootView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(this));
    }

    /**
     * Builds a fresh bottom popup with a text box on each call. Position -1 hides the reply-to
     * name. mainId 0 labels the button as a new message; otherwise it is labelled as a reply and,
     * given a position, hints the target's nickname.
     */
    private void showReplyInput(final int mainId, final int position, View view1) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.layout_input_reply1, null);

        final EditText editText = (EditText) view.findViewById(R.id.et_message);

        editText.setTextIsSelectable(true);

        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        ImageView ivClose = (ImageView) view.findViewById(R.id.reply_close);
        TextView textView = (TextView) view.findViewById(R.id.reply_name);

        if (position != -1) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("回复：" + commentAdapter.getItem(position).getNickName());
        } else {
            textView.setVisibility(View.GONE);
        }
        if (mainId == 0) {
            tvConfirm.setText("留言");
        } else {
            tvConfirm.setText("回复");
            if (position != -1) {
                editText.setHint("回复@" + commentAdapter.getItem(position).getNickName());
            }
        }


        if (!TextUtils.isEmpty("")) {
            editText.setText("");
            editText.setSelection(0);
        }

        // 将该PopupWindow显示在指定位置
        final PopupWindow pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the EditText take input, and SOFT_INPUT_ADJUST_RESIZE resizes the window
        // for the keyboard so the input stays above it.
        pop.setFocusable(true);
        pop.setBackgroundDrawable(new PaintDrawable());
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.showAtLocation(view1, Gravity.BOTTOM, 0, 0);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = editText.getText().toString();
                // Whitespace-only text is discarded, and the popup closes either way; the
                // untrimmed text is what gets sent, with mainId as the reply id.
                if (!TextUtils.isEmpty(content.trim())) {
                    postComment(content, 0, mainId);
                }
                pop.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Tapping the box toggles the soft keyboard with SHOW_IMPLICIT.
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
            }
        });
        // toggleSoftInput flips the keyboard state, so this shows it when hidden; HIDE_NOT_ALWAYS
        // is the hide flag and applies only when hiding.
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    /**
     * Removes a deleted post only if the event's position is in range and the row there still has
     * the event's id, so a stale position cannot remove a different post. The list scrolls to the
     * top in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDy(final DelDyEvent event) {
        if (event.getPosition() != -1 && event.getPosition() < feedAdapter.getData().size() &&
                feedAdapter.getData().get(event.getPosition()).getId() == event.getId()) {
            feedAdapter.remove(event.getPosition());
        }
        clockDetailRv.getRecyclerView().scrollToPosition(0);
    }
    /**
     * Applies the same position and id checks as delDy to the comment list, without scrolling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDyComment(final DelDyCommentEvent event) {
        if (event.getPosition() > -1 && (commentAdapter.getData().size() > event.getPosition()) && event.getId() == commentAdapter.getData().get(event.getPosition()).getId()) {
            commentAdapter.remove(event.getPosition());
        }
    }


    /**
     * The group button opens the contact dialog only when the app config is loaded down to
     * getClockComment, since showWechatDialog dereferences each level. Otherwise a toast reports
     * the failure.
     */
    @OnClick({R.id.iv_close, R.id.wechat_club})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.wechat_club:
                //微信群
                if (Constants.AppConfig.configData != null && Constants.AppConfig.configData.getData() != null && Constants.AppConfig.configData.getData().getClockComment() != null) {
                    showWechatDialog();
                } else {
                    showToast("获得分享信息失败");
                }

                break;
        }
    }


}
