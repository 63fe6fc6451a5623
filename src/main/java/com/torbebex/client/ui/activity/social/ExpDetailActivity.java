/*
 * Shows one social post with its paged comment list, and lets the user like the post or a comment,
 * write or reply to a comment, share the post, and delete it or a comment. initData takes the post
 * from a serializable "data" extra and loads comments at once; without one it fetches the post by
 * the "id" extra in loadDynamic, whose onFinish then starts loadComments. Comments go into
 * SocialExpDetailAdapter behind two leading placeholder rows, so comment rows start at adapter
 * index 2. Clicks come back through onViewClicked and onItemClick. Deletions come back through the
 * EventBus subscribers, which finish the screen or remove a row in place.
 */
package com.torbebex.client.ui.activity.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.entity.social.SingleExpData;
import com.torbebex.client.eventbus.DelDyCommentEvent;
import com.torbebex.client.eventbus.DelDyEvent;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.activity.social.adapter.SocialExpDetailAdapter;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.torbebex.client.ui.frame.util.ValidateUtil;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The adapter reports row clicks through ItemClickListener.onItemClick with the clicked child view
 * and the row's adapter position; the LoadMoreHandler callback is left empty.
 */
public class ExpDetailActivity extends BaseActivity implements LoadMoreHandler, ItemClickListener {

    /**
     * One-based comment page that loadComments asks for next; it only grows, by one, each time a
     * full page of 20 comments arrives.
     */
    private int pageIndex = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.optimum_rv)
    OptimumRecyclerView optimumRv;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    private SocialExpDetailAdapter socialAdapter;
    /**
     * Post id from the "id" extra, or -1 when the extra is absent; the post, comment list, new
     * comments and post deletion all use it.
     */
    private int dynamicId;
    private String logTag = "ExpDetailActivity";
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_like_second)
    ImageView ivLikeSecond;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.tv_send_msg)
    TextView tvSendMsg;
    /**
     * The post being shown, taken from the intent extra or replaced by the loadDynamic response;
     * the like button and the share texts read it.
     */
    private UserClockData.DataBean dynamicData;
    /**
     * Holds only the first page of comments, which buildCommentList puts behind the placeholder
     * rows.
     */
    private List<ClockCommentData.DataBean> comments;
    /**
     * Inflated without a parent; it is only used as the anchor view passed to the reply popup's
     * showAtLocation.
     */
    private View rootView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_expdetail;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        rootView = LayoutInflater.from(this).inflate(R.layout.activity_main, null);
        Intent intent = getIntent();
        // Read before any request, because loadDynamic and loadComments both send this id.
        dynamicId = intent.getIntExtra("id", -1);

        socialAdapter = new SocialExpDetailAdapter(this, this);
        socialAdapter.setVideoPlayer(GSYVideoManager.sharedPlayer);
        optimumRv.setAdapter(socialAdapter);
        optimumRv.setLayoutManager(new LinearLayoutManager(this));
        // Automatic load-more is off and this activity is the load-more handler, but its
        // onLoadMore is empty, so comment pages are requested only by the loadComments calls made
        // from setup.
        optimumRv.getLoadMoreContainer().setAutoLoadMore(false);
        optimumRv.setNumberBeforeMoreIsCalled(1);
        optimumRv.setLoadMoreHandler(this);
        // When the caller passed the post, no post request is made; the title uses getUserName
        // here, while loadDynamic uses the nested user's getNickNameX.
        dynamicData = (UserClockData.DataBean) intent.getExtras().getSerializable("data");
        if (dynamicData != null) {
            tvTitle.setText(dynamicData.getUserName() + "的动态详情");
            // An isLike of 1 shows the red icon; any other value shows the grey one.
            if (dynamicData.getIsLike() == 1) {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
            } else {
                ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
            }
            socialAdapter.setClockData(dynamicData);
            loadComments();
        } else {
            loadDynamic();
        }
    }


    /**
     * iv_right is bound here but has no case of its own, so a tap on it falls to default and does
     * nothing.
     */
    @OnClick({R.id.iv_right, R.id.iv_left, R.id.iv_like_second, R.id.iv_share, R.id.tv_send_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // The adapter's video is released before finish so playback stops with the screen;
                // handleBackPressed does the same.
                socialAdapter.releaseVideo();
                finish();
                break;
            case R.id.iv_like_second:
                // Type 1 likes the post itself; the position 0 is not read for this type.
                toggleLike(dynamicData.getId(), 1, 0);
                break;
            case R.id.tv_send_msg:
                // Writing needs login; type 0 with index -1 makes a top-level comment with no
                // reply name in the popup.
                if (AppContext.isLoggedIn) {
                    showReplyPopup(0, -1, rootView);
                } else {
                    OneLoginActivity.startFromActivity(ExpDetailActivity.this, false);
                }
                break;
            case R.id.iv_share:
                // Until the post has loaded there is nothing to share, so the tap is ignored.
                if (dynamicData == null) {
                    break;
                }
                // contentType 1 shares the community page, 0 shares the check-in page with text
                // chosen by getType(), and any other value shares the exam page with its own icon.
                // Each branch picks the debug or release host from AppContext.isDebug.
                if (dynamicData.getContentType() == 1) {
                    if (AppContext.isDebug) {
                        ShowPopWinowUtil.showShareLink(this, "http://dev.studyapp.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + dynamicData.getId(), dynamicData.getUserName() + "在星帆学院社区更新了一条动态。", "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);
                    } else {
                        ShowPopWinowUtil.showShareLink(this, "http://studyapp.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + dynamicData.getId(), dynamicData.getUserName() + "在星帆学院社区更新了一条动态。", "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);
                    }
                } else if (dynamicData.getContentType() == 0) {
                    // Only types 1 to 5 have share texts; 2 and 3 share the same text, and any
                    // other type shows no share popup.
                    switch (dynamicData.getType()) {
                        case 1:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                            }
                            break;
                        case 2:
                        case 3:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，星帆战团更有名师免费点评！", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，星帆战团更有名师免费点评！", R.drawable.ic_launcher_share);
                            }
                            break;
                        case 4:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "用星帆逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "用星帆逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                            }
                            break;
                        case 5:
                            if (AppContext.isDebug) {
                                ShowPopWinowUtil.showShareLink(this, "http://dev.studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                            } else {
                                ShowPopWinowUtil.showShareLink(this, "http://studyapp.example/appPageIelts/clockSharePage/clockSharePage.html?id="+dynamicData.getId(), "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                            }
                            break;
                    }
                } else {
                    if (AppContext.isDebug) {
                        ShowPopWinowUtil.showShareLink(this, "http://dev.studyapp.example/static/H5/examMemories.html?id=" + dynamicData.getId(), "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在星帆学院", R.drawable.sharekaochang);
                    } else {
                        ShowPopWinowUtil.showShareLink(this, "http://studyapp.example/static/H5/examMemories.html?id=" + dynamicData.getId(), "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在星帆学院", R.drawable.sharekaochang);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Used only when no post came with the intent; it fetches the post by dynamicId and fills the
     * title, like icon and adapter header.
     */
    private void loadDynamic() {

        OkGo.<String>get(HttpUrl.clockDynamicInfoUrl).tag(requestTag).params("dynamicId", dynamicId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(logTag, response.body(), "");
                        SingleExpData singleExpData = GsonUtil.fromJson(response.body(), SingleExpData.class);
                        Log.i(logTag, "onSuccess: " + GsonUtil.toJson(singleExpData));
                        // Replaces the post object, so like and share read the server's copy from
                        // here on.
                        dynamicData = singleExpData.getData();
                        dynamicData.setTitle(singleExpData.getData().getTitle());
                        tvTitle.setText(dynamicData.getUser().getNickNameX() + "的动态详情");
                        if (dynamicData.getIsLike() == 1) {
                            ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
                        } else {
                            ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
                        }
                        // Gives the adapter the post for its header rows.
                        socialAdapter.setClockData(dynamicData);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish is used rather than onSuccess so the comments still load when
                        // the post request fails.
                        loadComments();
                    }
                });
    }

    /**
     * position is the adapter index of the clicked row; the casts below expect that row to hold a
     * ClockCommentData.DataBean.
     */
    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.iv_comment_more:
                // The comment id and position go to the delete dialog; delDyComment later removes
                // the row only when both still match.
                ShowPopWinowUtil.showDelRecordCommentDiglog(this,
                        ((ClockCommentData.DataBean) socialAdapter.getItem(position)).getId(),
                        "是否确认删除该条评论",
                        position);

                break;
            case R.id.iv_msg_like:
                // Type 2 likes a comment; the position lets toggleLike update that row.
                toggleLike(((ClockCommentData.DataBean) socialAdapter.getItem(position)).getId(), 2, position);
                break;
            case R.id.tv_comment_speak:
                // Opens the check-in list for this post with the post's current like state.
                Bundle bundle = new Bundle();
                bundle.putInt("id", dynamicId);
                bundle.putInt("isLike", dynamicData.getIsLike());
                navigateWithExtras(ClockListActivity.class, bundle);
                break;
            case R.id.iv_dynamicDetails:
                // Position -1 marks deletion of the whole post; delDy closes the screen for events
                // carrying -1.
                ShowPopWinowUtil.showDelRecordDiglog(this, dynamicId,
                        "是否确认删除该条动态",
                        -1);
                break;
            default:
                // Any other view in a row opens a reply to that comment, passing the comment id as
                // the popup's type and the row position as its index.
                if (AppContext.isLoggedIn) {
                    showReplyPopup(((ClockCommentData.DataBean) socialAdapter.getItem(position)).getId(), position, rootView);
                } else {
                    OneLoginActivity.startFromActivity(ExpDetailActivity.this, true);
                }
                break;
        }
    }

    /**
     * Sends the same request to like or unlike; the direction comes from the current local isLike,
     * and local state changes only after the server returns the msg "success". Type 1 updates the
     * post, and any other type updates the comment at position.
     */
    private void toggleLike(int id, int type, int position) {
        OkGo.<String>get(HttpUrl.addClockLikeUrl).tag(requestTag)
                .params("id", id).params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseData baseData = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (baseData.getMsg().equals("success")) {
                            if (type == 1) {
                                if (dynamicData.getIsLike() == 0) {
                                    dynamicData.setIsLike(1);
                                    // A random tip from HttpUrl.likeTips is shown on liking only,
                                    // never on unliking.
                                    TastyToast.makeText(ExpDetailActivity.this, HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())), 0, 1);
                                    ivLikeSecond.setImageResource(R.drawable.ic_dianzan_hong_0211);
                                } else {
                                    dynamicData.setIsLike(0);
                                    ivLikeSecond.setImageResource(R.drawable.ic_dianzan_grey_0211);
                                }
                            } else {
                                // Example: a comment with isLike 0 and likeCount 5 becomes isLike
                                // 1 and likeCount 6, then its row is redrawn; unliking it again
                                // gives 0 and 5.
                                if (((ClockCommentData.DataBean) socialAdapter.getItem(position)).getIsLike() == 0) {
                                    ((ClockCommentData.DataBean) socialAdapter.getItem(position)).setIsLike(1);
                                    TastyToast.makeText(ExpDetailActivity.this,
                                            HttpUrl.likeTips.get(HttpUrl.randomInt(HttpUrl.likeTips.size())),
                                            0,
                                            1);
                                    ((ClockCommentData.DataBean) socialAdapter.getItem(position)).setLikeCount(((ClockCommentData.DataBean) socialAdapter.getItem(position)).getLikeCount() + 1);
                                } else {
                                    ((ClockCommentData.DataBean) socialAdapter.getItem(position)).setIsLike(0);
                                    ((ClockCommentData.DataBean) socialAdapter.getItem(position)).setLikeCount(((ClockCommentData.DataBean) socialAdapter.getItem(position)).getLikeCount() - 1);
                                }
                                // Only the comment row needs a redraw; the post's like icon is set
                                // directly above.
                                socialAdapter.notifyItemChanged(position);
                            }
                        }
                    }
                });
    }

    /**
     * Requests 20 comments for page pageIndex of dynamicId; page 1 replaces the list and later
     * pages append.
     */
    private void loadComments() {

        OkGo.<String>get(HttpUrl.clockCommentListUrl)
                .tag(requestTag)
                .params("perPage", 20)
                .params("page", pageIndex)
                .params("id", dynamicId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(logTag, "onSuccess: " + response.body());
                        ClockCommentData clockCommentData = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (clockCommentData != null && clockCommentData.getMsg().equals("success")) {
                            // Page 1 is kept in comments and rebuilt with the placeholder rows, so
                            // a refresh resets the list to a clean header.
                            if (pageIndex == 1) {
                                comments = clockCommentData.getData();
                                socialAdapter.update(buildCommentList());
                            } else {
                                // An empty later page ends load-more and finishes the refresh
                                // state.
                                if (clockCommentData.getData() == null || clockCommentData.getData().size() <= 0) {
                                    if (optimumRv != null) {
                                        optimumRv.loadMoreFinish(false, false);
                                        optimumRv.refreshComplete();
                                    }
                                } else {
                                    socialAdapter.addAll(clockCommentData.getData());
                                }
                            }
                            // A page whose size is a positive multiple of 20, which with perPage
                            // 20 means exactly 20, may have more after it. Example: 20 comments
                            // move pageIndex to 2 and leave load-more open with true; 13 comments
                            // pass false and close it.
                            if (clockCommentData.getData() != null && clockCommentData.getData().size() > 0 && clockCommentData.getData().size() % 20 == 0) {
                                pageIndex++;
                                if (optimumRv != null) {
                                    optimumRv.loadMoreFinish(false, true);
                                }
                            } else {
                                if (optimumRv != null) {
                                    optimumRv.loadMoreFinish(false, false);
                                }
                            }
                        } else if (clockCommentData != null) {
                            // A response that is not "success" has its msg shown as a toast; a
                            // null parse result is silently ignored.
                            ExpDetailActivity.this.showToast(clockCommentData.getMsg());
                        }

                    }

                });
    }

    // The first two empty entries are placeholders for the header rows of the adapter
    private List<ClockCommentData.DataBean> buildCommentList() {
        List<ClockCommentData.DataBean> list = new ArrayList<>();
        ClockCommentData.DataBean dataBean1 = new ClockCommentData.DataBean();
        list.add(dataBean1);
        ClockCommentData.DataBean dataBean2 = new ClockCommentData.DataBean();
        list.add(dataBean2);
        // With no comments the list still holds the two placeholders, so the header rows still
        // show.
        if (ValidateUtil.isNotEmpty(comments)) {
            list.addAll(comments);
        }
        return list;
    }


    /**
     * type is 0 for a new comment or the target comment's id for a reply, and it is sent unchanged
     * by sendComment; index is the target row, or -1 for none.
     */
    private void showReplyPopup(final int type, final int index, View view) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View popupView = inflater.inflate(R.layout.layout_input_reply1, null);
        final EditText input = popupView.findViewById(R.id.et_message);
        input.setTextIsSelectable(true);
        final TextView tvConfirm = popupView.findViewById(R.id.tv_confirm);
        final ImageView replyClose = popupView.findViewById(R.id.reply_close);
        final TextView replyName = popupView.findViewById(R.id.reply_name);
        // Without a target row the reply-to name is hidden.
        if (index == -1) {
            replyName.setVisibility(View.GONE);
        } else {
            replyName.setVisibility(View.VISIBLE);
            if (((ClockCommentData.DataBean) socialAdapter.getItem(index)).getNickName() != null) {
                replyName.setText("回复：" + ((ClockCommentData.DataBean) socialAdapter.getItem(index)).getNickName());
            } else {
                replyName.setText("");
            }

        }


        // A nonzero type always comes from onItemClick with a real row index, so the target
        // comment is read from that row; a comment without a nickname gets the plain comment label
        // and no hint.
        if (type == 0) {
            tvConfirm.setText("留言");
        } else {
            if (((ClockCommentData.DataBean) socialAdapter.getItem(index)).getNickName() != null) {
                tvConfirm.setText("回复");
                if (index != -1) {
                    input.setHint("回复@" + ((ClockCommentData.DataBean) socialAdapter.getItem(index)).getNickName());
                }
            } else {
                tvConfirm.setText("留言");
            }
        }
        if (!TextUtils.isEmpty("")) {
            input.setText("");
            input.setSelection(0);
        }
        // Full width with wrapped height; focusable so the EditText can take typing, and
        // ADJUST_RESIZE so the keyboard resizes the popup instead of covering it.
        final PopupWindow popup = new PopupWindow(popupView, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new PaintDrawable());
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Shown at the bottom of the screen.
        popup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // 监听
        tvConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = input.getText().toString();
                if (!TextUtils.isEmpty(content.trim())) {
                    sendComment(content, 0, type);
                }

                popup.dismiss();
            }
        });

        replyClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });

        // Tapping the field toggles the soft keyboard, so a hidden keyboard can be brought back.
        input.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getApplicationContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.SHOW_IMPLICIT);
            }
        });

        // Toggles the soft keyboard once as the popup opens.
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Posts the text, the post id and the type as JSON; index is not read here. On success the
     * returned comment is inserted at position 2, right after the placeholder rows, and the list
     * scrolls to the top to show it.
     */
    private void sendComment(String content, int index, int type) {
        OkGo.<String>post(HttpUrl.saveClockCommentUrl)
                .tag(requestTag)
                .upJson(GsonUtil.toJson(new ClockCommentBody(content, dynamicId, type)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData postCommentBean = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (postCommentBean.getMsg().equals("success")) {
                            socialAdapter.insert(postCommentBean.getData(), 2);
                            // Refreshes every row after the insert, not just the new one.
                            socialAdapter.notifyDataSetChanged();
                            optimumRv.getRecyclerView().smoothScrollToPosition(0);
                        }
                    }
                });
    }

    /**
     * Only an event with position -1 closes the screen; events with any other position are ignored
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDy(DelDyEvent event) {
        if (event.getPosition() == -1) {
            finish();
        }
    }

    /**
     * The bounds and id checks let a stale event whose row has moved or gone change nothing.
     * Example: an event with position 3 and id 42 removes row 3 only if that row's comment id is
     * 42.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delDyComment(DelDyCommentEvent event) {
        if (event.getPosition() > -1) {
            if (socialAdapter.getData().size() > event.getPosition()) {
                if (event.getId() == ((ClockCommentData.DataBean) socialAdapter.getData().get(event.getPosition())).getId()) {
                    socialAdapter.remove(event.getPosition());
                }
            }
        }
    }

    @Override
    public void initListeners() {
    }

    /**
     * Left empty: load-more requests from the list trigger no fetch.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
    }

    /**
     * Pauses the shared video player while the screen is not in front.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void handleBackPressed() {
        // When GSYVideoManager.backFromWindowFull reports the press as handled, the activity stays open and the
        // video is kept.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Otherwise the video is released before the default back handling closes the screen, as
        // with the left header button.
        socialAdapter.releaseVideo();
        super.handleBackPressed();
    }

}
