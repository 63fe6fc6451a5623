/*
 * Shows one paged social feed tab with pull-to-refresh, inline video playback, likes, sharing,
 * deletion and a popup comment thread. It sends its loads, likes, deletes and comments to
 * SocialTabPresenter and gets the results back through the SocialTabContract.View callbacks here.
 * A refresh resets the topic filter, then requests the topic types and the feed. Two load-more
 * helpers decide whether each result page replaces or extends its list. The scroll listener keeps
 * mVideoPlayer pointed at one visible row's player and starts it when scrolling stops. Opening
 * comments stores the feed id in mCurrentClockId, which later comment pages and new comments
 * reuse, and each loaded comment page reshows the popup that the reply box anchors to.
 */
package com.torbebex.client.ui.social.fragment;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.ShowCommonDialogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.client.ytkorean.library_base.widgets.DialogCurrency;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.addVideoEvent;
import com.torbebex.client.ui.clock.activity.ClockGambitTypeActivity;
import com.torbebex.client.ui.clock.activity.ClockListActivity;
import com.torbebex.client.ui.clock.adapter.ClockCommentListAdapter;
import com.torbebex.client.ui.clock.adapter.ClockFeedAdapter;
import com.torbebex.client.ui.clock.adapter.GambitTypeAdapter;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.social.activity.PostDynamicActivity;
import com.torbebex.client.ui.activity.social.PostExpActivity;
import com.torbebex.client.ui.social.contract.SocialTabContract;
import com.torbebex.client.ui.social.presenter.SocialTabPresenter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.limuyang2.shadowlayoutlib.ShadowRelativeLayout;

public class SocialTabFragment extends BaseFragment<SocialTabPresenter> implements TagFlowLayout.OnTagClickListener, SocialTabContract.View {
    /**
     * Receives the tag list built in onGambitTypesLoaded; that update is skipped while this is
     * null.
     */
    public GambitTypeAdapter mGambitTypeAdapter;
    /**
     * Topic id sent with each feed request; every refresh path resets it to 0, the unfiltered
     * feed.
     */
    public int mTypeId = 0;
    /**
     * Set to 1 by the add button so that the next onResume refreshes the feed once and clears it
     * back to 0.
     */
    public int postFlag = 0;
    /**
     * Player of the row chosen by the scroll listener; onScrollStateChanged and onResume start
     * this player, and openFeedDetail saves its state.
     */
    public SoicalGSYVideoPlayer mVideoPlayer;
    /**
     * Pages the main feed; loadFeed reads its page size, and onUserClockLoaded and onClockMessage
     * report each outcome to it.
     */
    public LoadMoreHelp mLoadMoreHelper;
    public RecyclerView mRecyclerView;
    public PtrClassicFrameLayout mPtrClassicFrameLayout;
    public ImageView mBtAdd;//发布动态
    public ClockFeedAdapter mClockFeedAdapter;
    /**
     * Post-choice dialog; showPostDialog closes and replaces any earlier instance rather than
     * reusing it.
     */
    public DialogCurrency mFabiaoHuiyiDialog;//发表会议，动态
    /**
     * Pages the comment list inside mCommentPop, separately from the feed pager.
     */
    public LoadMoreHelp mCommentLoadMore;
    public ClockCommentListAdapter mCommentListAdapter;
    public RecyclerView mCommentRecyclerView;
    /**
     * Full-screen popup holding the comment list; it is built once in initCommentPopup and only
     * reshown afterwards.
     */
    public PopupWindow mCommentPop;
    /**
     * Feed item whose comments are open; comment page requests and new comments are sent with this
     * id.
     */
    public int mCurrentClockId = 0;
    public LinearLayoutManager mLayoutManager;
    /**
     * Anchor view for the comment popup and reply boxes; it stays null until showCommentPopup
     * first runs.
     */
    public View mPopCommentTopLayout;
    /**
     * Last topic list from onGambitTypesLoaded; onTagClick and the topic-type click index into its
     * data.
     */
    public GambitTypeData mGambitTypeData;
    /**
     * Feed kind read from the "type" argument and passed with every feed request.
     */
    public int feedType = 0;
    /**
     * Mirrors setUserVisibleHint; gates video resume in onResume and the top insertion in
     * addVideoEvent.
     */
    public boolean mIsVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social_detail;
    }

    /**
     * Stores type under "type", which initData reads back into feedType; a fragment created
     * without arguments keeps feedType 0.
     */
    public static SocialTabFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SocialTabFragment communityTabFragment = new SocialTabFragment();
        communityTabFragment.setArguments(bundle);
        return communityTabFragment;
    }

    @Override
    public void initView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mPtrClassicFrameLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        mBtAdd = view.findViewById(R.id.mBtAdd);
    }

    /**
     * Order matters: the feed list and mLoadMoreHelper must exist before initRefreshLayout
     * schedules the first automatic refresh, because onRefreshBegin calls loadFeed, which reads
     * the helper's page size without a null check.
     */
    @Override
    public void initData(View view) {
        if (getArguments() != null) {
            feedType = getArguments().getInt("type", 0);
        }
        initFeedList();
        initRefreshLayout();
        initCommentPopup();
    }

    /* 评论监听事件 */
    public final void initCommentPopup() {
        // MATCH_PARENT in both directions with a translucent dark background makes the popup cover
        // the screen; being focusable with outside touches off, it closes through its back icon.
        mCommentPop = new PopupWindow(getContext());
        mCommentPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mCommentPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style20, null);
        mCommentPop.setContentView(view);
        mCommentPop.setBackgroundDrawable(new ColorDrawable(0x23000000));
        mCommentPop.setOutsideTouchable(false);
        mCommentPop.setFocusable(true);
        mCommentLoadMore = new LoadMoreHelp();
        mCommentListAdapter = new ClockCommentListAdapter(new ArrayList<>());
        mCommentListAdapter.setOnItemChildClickListener(this::onCommentChildClick);
        mCommentRecyclerView = view.findViewById(R.id.comment_vp);
        if (mCommentRecyclerView != null) {
            mCommentRecyclerView.setAdapter(mCommentListAdapter);
        }
        mCommentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Reaching the end of the comment list calls loadMoreComments, which requests the next
        // page for the same mCurrentClockId.
        mCommentLoadMore.init(mCommentRecyclerView, mCommentListAdapter, this::loadMoreComments);
        ImageView ivBack = view.findViewById(R.id.iv_back);
        TextView tvSendMsg = view.findViewById(R.id.tv_send_msg);
        tvSendMsg.setOnClickListener(this::onSendCommentClick);
        ivBack.setOnClickListener(this::onCommentCloseClick);
        mCommentPop.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Returns null typed as Unit so it fits the callback that mCommentLoadMore.init takes;
     * onFeedLoadMore and the replace and append helpers follow the same shape.
     */
    public final Unit loadMoreComments() {
        loadComments();
        return null;
    }


    public final void onCommentCloseClick(View view) {
        mCommentPop.dismiss();
    }

    /**
     * Opens the reply box for a top-level comment: type 0 marks a new comment, and position -1
     * matches no list item, so BaseQuickAdapter.getItem gives null and no reply name is shown.
     */
    public final void onSendCommentClick(View v) {
        showReplyDialog(0, -1, mPopCommentTopLayout);
    }

    private void initFeedList() {
        //feed
        mLoadMoreHelper = new LoadMoreHelp();
        mClockFeedAdapter = new ClockFeedAdapter(new ArrayList<>(), getActivity());
        mClockFeedAdapter.setEmptyView(createPresenterEmpty());
        mClockFeedAdapter.setOnItemChildClickListener((adapter, view, position) -> onFeedChildClick(adapter, view, position));
        mRecyclerView.setAdapter(mClockFeedAdapter);
        mLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Reaching the end of the feed calls onFeedLoadMore, which runs loadFeed with the current
        // mTypeId and feedType.
        mLoadMoreHelper.init(mRecyclerView, mClockFeedAdapter, () -> onFeedLoadMore());
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // With more than two rows visible, the row after the first is taken as the current
                // one, e.g. f=3, l=6 selects row 4. With two or fewer, direction decides: dy>0
                // with f=3, l=4 selects row 4, otherwise row 3. Tapping the chosen player's start
                // icon opens that row's detail screen.
                int f = mLayoutManager.findFirstVisibleItemPosition();
                int l = mLayoutManager.findLastVisibleItemPosition();
                Log.i(TAG, "onScrolled: f=" + f + ".....l=" + l);
                if (l - f > 1) {
                    View pView = mLayoutManager.findViewByPosition(f + 1);
                    if (pView != null) {
                        // A chosen row without a player sets mVideoPlayer to null, so nothing
                        // starts when scrolling stops.
                        mVideoPlayer = pView.findViewById(R.id.mVideoPlayer);
                        if (mVideoPlayer != null) {
                            mVideoPlayer.setOnClickStartIconListener(() -> {
                                openFeedDetail(f + 1);
                            });
                        }
                    }
                } else {
                    View pView;
                    if (dy > 0) {
                        pView = mLayoutManager.findViewByPosition(l);
                        if (pView != null) {
                            mVideoPlayer = pView.findViewById(R.id.mVideoPlayer);
                            if (mVideoPlayer != null) {
                                mVideoPlayer.setOnClickStartIconListener(() -> {
                                    openFeedDetail(l);
                                });
                            }
                        }
                    } else {
                        pView = mLayoutManager.findViewByPosition(f);
                        if (pView != null) {
                            mVideoPlayer = pView.findViewById(R.id.mVideoPlayer);
                            if (mVideoPlayer != null) {
                                mVideoPlayer.setOnClickStartIconListener(() -> {
                                    openFeedDetail(f);
                                });
                            }
                        }
                    }
                }
            }

            // Requires the login check to pass, then sends the row's id and the whole item to
            // ExpDetailActivity.
            private void openFeedDetail(int position) {
                if (BaseApplication.checkLogin(getContext())) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", mClockFeedAdapter.getItem(position).getId());
                    bundle.putSerializable("data", mClockFeedAdapter.getItem(position));
                    if (mVideoPlayer != null) {
                        // Saves the player state into GSYVideoManager.sharedPlayer before leaving. onResume
                        // restarts playback only when x is non-null.
                        GSYVideoManager.sharedPlayer = mVideoPlayer.saveState();
                    }
                    openActivity(ExpDetailActivity.class, bundle);

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starts playback only when the list comes to rest and only if the chosen player
                // is not already playing, so repeated idle events do not restart it.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //在剧中停止的时候才播放就可以了
                    if (mVideoPlayer != null
                            && !mVideoPlayer.isInPlayingState()) {
                        mVideoPlayer.startPlayLogic();
                    }
                }
            }
        });
    }

    @Override
    public SocialTabPresenter createPresenter() {
        return new SocialTabPresenter(this);
    }

    private Unit onFeedLoadMore() {
        loadFeed();
        return null;
    }

    /**
     * Dispatches taps inside a feed row by view id; the row must still exist and the user must
     * pass the login check before any action runs.
     */
    private void onFeedChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserClockData.DataBean dataBean = mClockFeedAdapter.getItem(position);
        if (dataBean == null) return;
        if (BaseApplication.checkLogin(getContext())) {
            switch (view.getId()) {
                case R.id.iv_dynamicDetails:
                    // Kind 2 marks a feed item for the shared more dialog, which also gets whether
                    // the row's userId equals the signed-in Constants.User.userId; its callback is
                    // deleteClock with the item id and row position.
                    ShowCommonDialogUtil.showSelectMoreDialog(mActivity,
                            dataBean.getId(),
                            getString(R.string.community_dialog_delete_1),
                            position,
                            2,
                            Constants.User.userId != null && Constants.User.userId.equals(dataBean.getUserId()),
                            this::deleteClock);
                    break;
                case R.id.layout_transpond:
                    // contentType 1 shares the dynamic page; contentType 0 shares the clock page
                    // with texts picked by type 1 to 5, where 2 and 3 share the same texts. Any
                    // other contentType shares the exam-memory page. A contentType 0 row whose
                    // type is outside 1 to 5 shows no share dialog.
                    if (dataBean.getContentType() == 1) {
                        ShowCommonDialogUtil.showShareLink(getActivity(), "https://share.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + dataBean.getId(), getString(R.string.share_title_community_dynamic, dataBean.getUserName()), getString(R.string.share_summary_community_dynamic));
                    } else if (dataBean.getContentType() == 0) {
                        switch (dataBean.getType()) {
                            case 1:
                                ShowCommonDialogUtil.showShareLink(getActivity(), "https://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dataBean.getId(), getString(R.string.share_title_clock_speak), getString(R.string.share_summary_clock_speak));
                                break;
                            case 2:
                            case 3:
                                ShowCommonDialogUtil.showShareLink(getActivity(), "https://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dataBean.getId(), getString(R.string.share_title_clock_exp), getString(R.string.share_summary_clock_exp));
                                break;
                            case 4:
                                ShowCommonDialogUtil.showShareLink(getActivity(), "https://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dataBean.getId(), getString(R.string.share_title_clock_speak_frame), getString(R.string.share_summary_clock_speak_frame));
                                break;
                            case 5:
                                ShowCommonDialogUtil.showShareLink(getActivity(), "https://share.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + dataBean.getId(), getString(R.string.share_title_clock_shadow_reading), getString(R.string.share_summary_clock_shadow_reading));
                                break;
                        }
                    } else {
                        ShowCommonDialogUtil.showShareLink(getActivity(), "http://share.example/static/H5/examMemories.html?id=" + dataBean.getId(), getString(R.string.share_title_clock_exam_memory), getString(R.string.share_summary_clock_exam_memory));
                    }
                    break;
                case R.id.layout_like:
                    requestLike(dataBean.getId(), 1, position);
                    break;
                case R.id.layout_comment:
                case R.id.ll_comment_parent:
                    // Opening comments goes through mCommentLoadMore.onRefresh, whose callback
                    // clears the old thread, records this row's id and requests the first page.
                    mCommentLoadMore.onRefresh(() -> showCommentsFor(dataBean));
                    break;
                case R.id.tv_comment_speak:
                    ClockListActivity.start(getContext(), dataBean.getId());
                    break;
                case R.id.tv_gambitName:
                    //话题详情
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("typeId", dataBean.getGambitId());
                    openActivity(ClockGambitTypeActivity.class, bundle2);
                    break;
                case R.id.tv_gambit_type:
                    // Position 0 opens nothing; any other position indexes mGambitTypeData
                    // directly.
                    if (position != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", mGambitTypeData.getData().get(position).getId());
                        openActivity(ClockGambitTypeActivity.class, bundle);
                    }
                    break;
                default: //打开动态详情

                    // Any other tap opens the detail screen like openFeedDetail does, but without
                    // saving a video state.
                    if (BaseApplication.checkLogin(getContext())) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dataBean.getId());
                        bundle.putSerializable("data", dataBean);
                        openActivity(ExpDetailActivity.class, bundle);
                    }
                    break;
            }
        }
    }

    /**
     * Clearing before the request keeps comments of the previously opened item out of the new
     * thread.
     */
    public final Unit showCommentsFor(UserClockData.DataBean dataBean) {
        mCommentListAdapter.replaceData(new ArrayList<>());
        mCurrentClockId = dataBean.getId();
        loadComments();
        return null;
    }


    @Override
    public void onLazyInit() {
    }

    /**
     * Hiding the tab pauses the shared GSYVideoManager player; becoming visible only records the
     * flag, and playback resumes through onResume or the next idle scroll.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisible = isVisibleToUser;
        if (!mIsVisible) {
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void bindListeners(View view) {
        view.findViewById(R.id.mBtAdd).setOnClickListener(this::onAddClick);
    }

    /**
     * postFlag is set before the login check, so the next onResume refreshes the feed whether or
     * not the check passes.
     */
    public void onAddClick(View view) {
        if (view.getId() == R.id.mBtAdd) {
            postFlag = 1;
            if (BaseApplication.checkLogin(getContext())) {
                showPostDialog();
            }
        }
    }

    /* 弹出动态、口语会议弹窗 */
    public void showPostDialog() {
        //发表会议，动态底部弹出框
        if (mFabiaoHuiyiDialog != null) {
            // An earlier dialog is dismissed if showing and dropped, so a fresh view is inflated
            // each time.
            if (mFabiaoHuiyiDialog.isShowing()) {
                mFabiaoHuiyiDialog.dismiss();
            }
            mFabiaoHuiyiDialog = null;
        }
        View view = View.inflate(getActivity(), R.layout.dialog_post, null);
        TextView mMmdd = view.findViewById(R.id.pop_mm_dd);
        TextView mWeek = view.findViewById(R.id.pop_week);
        TextView mName = view.findViewById(R.id.pop_name);
        TextView mTips = view.findViewById(R.id.pop_tips);
        ShadowRelativeLayout mPostBlog = view.findViewById(R.id.rl_post_blog);
        ShadowRelativeLayout mPostIelts = view.findViewById(R.id.rl_post_ielts);

        mMmdd.setText(TimeUtil.longToString(System.currentTimeMillis(), "MM/dd"));
        String hourText = TimeUtil.longToString(System.currentTimeMillis(), "HH");
        // The greeting depends on the hour and on whether a nickname is set: hours below 12 use
        // tip_1 or tip_4, 12 to 18 use tip_2 or tip_5, and 19 onward use tip_3 or tip_6; e.g. 18
        // picks tip_2 with a nickname and 19 picks tip_3.
        if (!TextUtils.isEmpty(Constants.User.nickName)) {
            int hour = Integer.parseInt(hourText);
            if (hour < 12) {
                mName.setText(getString(R.string.community_post_dialog_tip_1, Constants.User.nickName));
            } else if (hour < 19) {
                mName.setText(getString(R.string.community_post_dialog_tip_2, Constants.User.nickName));
            } else {
                mName.setText(getString(R.string.community_post_dialog_tip_3, Constants.User.nickName));
            }
        } else {
            int hour = Integer.parseInt(hourText);
            if (hour < 12) {
                mName.setText(R.string.community_post_dialog_tip_4);
            } else if (hour < 19) {
                mName.setText(R.string.community_post_dialog_tip_5);
            } else {
                mName.setText(R.string.community_post_dialog_tip_6);
            }
        }
        mWeek.setText(TimeUtil.getWeekStr(new Date(System.currentTimeMillis())));
        Random random = new Random();
        // nextInt(15) yields 0 to 14, so HttpUrl.motivationalQuotes needs at least 15 entries.
        mTips.setText(HttpUrl.motivationalQuotes.get(random.nextInt(15)));
        //发布动态
        mPostBlog.setOnClickListener(this::onPostDynamicClick);
        //发布口语圈
        mPostIelts.setOnClickListener(this::onPostExpClick);
        // Back and outside touches do not cancel it; both post buttons dismiss it before opening
        // their screen.
        mFabiaoHuiyiDialog = new DialogCurrency.Builder(getActivity()).withCustomView(view).withCancelable(false).withCanceledOnTouchOutside(false).withSingleButton(true).build();
        mFabiaoHuiyiDialog.show();
    }

    public final void onPostExpClick(View v) {
        //发布口语圈
        mFabiaoHuiyiDialog.dismiss();
        // The analytics event is logged before the post screen opens.
        MobclickAgent.onEvent(getContext(), "fabiaohuiyi");
        Bundle bundle2 = new Bundle();
        openActivity(PostExpActivity.class, bundle2);
    }

    public final void onPostDynamicClick(View v) {
        //发布动态
        mFabiaoHuiyiDialog.dismiss();
        Bundle bundle2 = new Bundle();
        openActivity(PostDynamicActivity.class, bundle2);
    }

    /**
     * type 1 marks a feed item and 2 a comment; the position is passed through so the answer can
     * be matched to its row.
     */
    public final void requestLike(int id, int type, int position) {
        if (mPresenter != null) {
            mPresenter.loadClockStatus(id, type, position);
        }
    }

    private void initRefreshLayout() {
        // Resistance 4 divides finger travel by four, ratio 1 triggers once the pull reaches the
        // header height, and with pull-to-refresh off the refresh starts on release, not mid-pull.
        mPtrClassicFrameLayout.setResistance(4F);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1f);
        mPtrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when mRecyclerView cannot scroll further up, so pulling
                // mid-list scrolls the list instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each refresh returns to the unfiltered feed and reloads the topics along with
                // the feed.
                mTypeId = 0;
                fetchGambitTypes();
                loadFeed();
            }
        });

        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(1000);
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);
        // The first load starts as an automatic refresh 100 ms after setup.
        mPtrClassicFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mPtrClassicFrameLayout != null) {
                    mPtrClassicFrameLayout.autoRefresh();
                }
            }
        }, 100);
    }

    public final void fetchGambitTypes() {
        if (mPresenter != null) {
            mPresenter.loadGambitTypes();
        }
    }

    /**
     * Tag 0 is the synthetic entry added in onGambitTypesLoaded and opens nothing; tag p maps to
     * server entry p-1, e.g. tag 3 opens the topic of data item 2. Returning true consumes the
     * click.
     */
    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        int index = position > 0 ? position - 1 : 0;
        if (position != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", mGambitTypeData.getData().get(index).getId());
            openActivity(ClockGambitTypeActivity.class, bundle);
        }
        return true;
    }

    /**
     * Ends the refresh animation only; the message itself is not displayed.
     */
    @Override
    public void showMessage(String message) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    /**
     * A pending postFlag resets the filter, jumps to the top and refreshes once. Playback restarts
     * only while visible and only when both a chosen player and a saved shared state exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mClockFeedAdapter != null && postFlag == 1) {
            postFlag = 0;
            mTypeId = 0;
            mRecyclerView.scrollToPosition(0);
            mPtrClassicFrameLayout.autoRefresh();
        }
        if (mIsVisible) {
            if (mVideoPlayer != null && GSYVideoManager.sharedPlayer != null) {

                mVideoPlayer.startPlayLogic();
            }
        }

    }

    /**
     * Ends the refresh header first, then gives mLoadMoreHelper a non-null copy of the page, empty
     * when the response or its list is missing; the helper calls either the replace or the append
     * callback.
     */
    @Override
    public void onUserClockLoaded(UserClockData data) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        List<UserClockData.DataBean> dataList = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            dataList.addAll(data.getData());
        }
        if (mLoadMoreHelper != null) {
            mLoadMoreHelper.onRequestComplete(dataList.size(),
                    () -> replaceFeedData(dataList),
                    () -> appendFeedData(dataList));
        }
    }

    /** 加载数据 */
    public final void loadFeed() {
        // Sends the current topic filter, the feed page size and feedType.
        if (mPresenter != null) {
            mPresenter.loadUserClocks(mTypeId, mLoadMoreHelper.getPageSize(), feedType);
        }
    }

    /** 加载评论 */
    public final void loadComments() {
        // Requests a comment page for mCurrentClockId using the comment pager's size and index.
        if (mPresenter != null) {
            mPresenter.loadComments(mCurrentClockId, mCommentLoadMore.getPageSize(), mCommentLoadMore.getPageIndex());
        }
    }

    public final Unit appendFeedData(List<UserClockData.DataBean> dataList) {
        mClockFeedAdapter.addData(dataList);
        return null;
    }

    public final Unit replaceFeedData(List<UserClockData.DataBean> dataList) {
        mClockFeedAdapter.replaceData(dataList);
        return null;
    }


    /**
     * Stores the topics and, when the tag adapter exists and the list is non-empty, builds tags
     * from a synthetic first entry (id 0, marked selected) plus at most five server entries: 8
     * topics give 6 tags, 3 give 4. Null or empty data leaves the tags unchanged.
     */
    @Override
    public void onGambitTypesLoaded(GambitTypeData data) {
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        mGambitTypeData = data;
        if (mGambitTypeAdapter != null && mGambitTypeData != null && mGambitTypeData.getData() != null && mGambitTypeData.getData().size() > 0) {
            if (mGambitTypeData.getData().size() > 5) {
                List<GambitTypeData.DataBean> dataList = new ArrayList<>();
                GambitTypeData.DataBean dataBean = new GambitTypeData.DataBean();
                dataBean.setGambit("综合");
                dataBean.setId(0);
                dataBean.setIsSelection(1);
                dataList.add(dataBean);
                for (int i = 0; i < 5; i++) {
                    dataList.add(mGambitTypeData.getData().get(i));
                }

                mGambitTypeAdapter.updateTags(dataList);
            } else {
                List<GambitTypeData.DataBean> dataList = new ArrayList<>();
                GambitTypeData.DataBean dataBean = new GambitTypeData.DataBean();
                dataBean.setGambit("综合");
                dataBean.setId(0);
                dataBean.setIsSelection(1);
                dataList.add(dataBean);
                dataList.addAll(mGambitTypeData.getData());
                mGambitTypeAdapter.updateTags(dataList);
            }

        }
    }


    /**
     * Handled as a failed feed request: shows the message, ends the refresh header and lets
     * mLoadMoreHelper record the failure.
     */
    @Override
    public void onClockMessage(String message) {
        showToast(message);
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.refreshComplete();
        }
        if (mLoadMoreHelper != null) {
            mLoadMoreHelper.onRequestFaild();
        }
    }

    /**
     * Removes a comment row and toasts deletion success. The row goes only if position is in range
     * and still holds clockId, so a list that changed since the request is left alone; the toast
     * shows either way.
     */
    @Override
    public void onLikeChanged(int clockId, int position) {
        if (mCommentListAdapter != null) {
            if (position != -1 && position < mCommentListAdapter.getData().size()) {
                if (mCommentListAdapter.getData().get(position).getId() == clockId) {
                    mCommentListAdapter.remove(position);
                }
            }
        }

        showToast(getString(R.string.community_toast_delete_success));


    }

    /**
     * Each page result, including load-more pages, also calls showCommentPopup, which sets
     * mPopCommentTopLayout before any reply box can use it.
     */
    @Override
    public void onCommentsLoaded(ClockCommentData comments) {
        List<ClockCommentData.DataBean> dataList = new ArrayList<>();
        if (comments != null && comments.getData() != null && comments.getData().size() > 0) {
            dataList.addAll(comments.getData());
        }
        if (mCommentLoadMore != null) {
            mCommentLoadMore.onRequestComplete(dataList.size(), () -> {
                mCommentListAdapter.replaceData(dataList);
                return null;
            }, () -> {
                mCommentListAdapter.addData(dataList);
                return null;
            });
        }

        showCommentPopup();
    }

    /** 显示评论框 */
    public final void showCommentPopup() {
        // The anchor is a freshly inflated view kept for later reply boxes; the bottom offset
        // equals the navigation bar height, raising the popup by that amount.
        mPopCommentTopLayout = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        mCommentPop.showAtLocation(mPopCommentTopLayout, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
    }

    /**
     * Applies a like toggle locally: itemType 1 targets the feed, any other value the comment
     * list. A like sets isLike to 1, adds one to the count and toasts; an unlike sets 0 and
     * subtracts one.
     */
    @Override
    public void onItemUpdated(int itemType, int position) {
        switch (itemType) {
            case 1:
                UserClockData.DataBean item = mClockFeedAdapter.getItem(position);
                if (item == null) return;
                if (item.getIsLike() == 0) {
                    item.setIsLike(1);
                    List<String> praiseToast = HttpUrl.likeTips;
                    // Shows a like toast picked at random from HttpUrl.likeTips. Only a new like
                    // shows one.
                    TastyToast.makeText(getContext(), praiseToast.get(HttpUrl.randomInt(praiseToast.size())), 0, 1);
                    item.setLikeCount(item.getLikeCount() + 1);
                } else {
                    item.setIsLike(0);
                    item.setLikeCount(item.getLikeCount() - 1);
                }
                // Feed rows are redrawn at position + 1 and only when that row is on screen; e.g.
                // position 2 with rows 0 to 5 visible redraws row 3, while rows 5 to 9 visible
                // redraw nothing.
                LinearLayoutManager manager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                if (manager == null) return;
                int end = manager.findLastVisibleItemPosition();
                int start = manager.findFirstVisibleItemPosition();
                if (position + 1 >= start && position + 1 <= end) {
                    mClockFeedAdapter.notifyItemChanged(position + 1);
                }
                break;
            default:
                ClockCommentData.DataBean item1 = mCommentListAdapter.getItem(position);
                if (item1 == null) return;
                if (item1.getIsLike() == 0) {
                    item1.setIsLike(1);
                    List<String> praiseToast = HttpUrl.likeTips;
                    TastyToast.makeText(getContext(), praiseToast.get(HttpUrl.randomInt(praiseToast.size())), 0, 1);
                    item1.setLikeCount(item1.getLikeCount() + 1);
                } else {
                    item1.setIsLike(0);
                    item1.setLikeCount(item1.getLikeCount() - 1);
                }
                // Comment rows are redrawn at position itself, with no visibility check.
                mCommentListAdapter.notifyItemChanged(position);
                break;
        }
    }


    /** 刷新，并更新状态 */
    public void refreshFromTop() {
        // Null checks let callers use this before the views are bound; the reload itself runs
        // through onRefreshBegin.
        mTypeId = 0;
        if (mRecyclerView != null) {
            mRecyclerView.scrollToPosition(0);
        }
        if (mPtrClassicFrameLayout != null) {
            mPtrClassicFrameLayout.autoRefresh();
        }

    }

    /**
     * Callback from the feed more dialog; the row position travels with the id so the result can
     * be matched to its row.
     */
    public void deleteClock(int id, int position) {
        if (mPresenter != null) {
            mPresenter.deleteClock(id, position);
        }
    }

    /**
     * Runs on the main thread and inserts the event's items at the top of the feed only while the
     * tab is visible; hidden tabs ignore the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVideoEvent(addVideoEvent event) {
        if (mIsVisible) {
            mClockFeedAdapter.addData(0, event.getData().getData());

        }

    }

    /**
     * Removes the feed row if it still holds clockId, then scrolls to the top and refreshes the
     * whole feed before toasting deletion success.
     */
    @Override
    public void onCommentCountChanged(int clockId, int position) {
        if (position != -1 && position < mClockFeedAdapter.getData().size()) {
            if (mClockFeedAdapter.getData().get(position).getId() == clockId) {
                mClockFeedAdapter.remove(position);
            }
        }
        mRecyclerView.scrollToPosition(0);
        mPtrClassicFrameLayout.autoRefresh();
        showToast(getString(R.string.community_toast_delete_success));
    }

    /**
     * A new comment goes to the top of the thread and the list scrolls there; a null response or
     * null data changes nothing.
     */
    @Override
    public void onCommentPosted(CommentBackData comment) {
        if (comment == null || comment.getData() == null) {
            return;
        }
        mCommentListAdapter.addData(0, comment.getData());
        mCommentRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Login is checked before the item lookup; kind 3 marks a comment in the shared more dialog,
     * whose callback is deleteComment.
     */
    public final void onCommentChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (BaseApplication.checkLogin(getContext())) {
            ClockCommentData.DataBean dataBean = mCommentListAdapter.getItem(position);
            if (dataBean == null) return;
            switch (view.getId()) {
                case R.id.iv_comment_more:
                    ShowCommonDialogUtil.showSelectMoreDialog(mActivity,
                            dataBean.getId(),
                            getString(R.string.community_dialog_delete_2),
                            position,
                            3,
                            Constants.User.userId != null && Constants.User.userId.equals(dataBean.getUserId()),
                            this::deleteComment);
                    break;
                case R.id.iv_msg_like:
                    requestLike(dataBean.getId(), 2, position);
                    break;
                // Any other tap opens a reply to this comment, passing its id as the reply type.
                default:
                    //评论
                    if (BaseApplication.checkLogin(getContext())) {
                        showReplyDialog(dataBean.getId(), position, mPopCommentTopLayout);
                    }

                    break;
            }
        }
    }

    /** 删除评论 */
    public void deleteComment(int id, int index) {
        // Callback from the comment more dialog with the comment id and list index.
        if (mPresenter != null) {
            mPresenter.unlikeClock(id, index);
        }
    }

    /** 回复评论 */
    public final void showReplyDialog(int type, int position, View view) {
        // type 0 starts a top-level comment; any other value is the id of the comment being
        // answered. position selects the answered item, and one outside the list hides the reply
        // name and keeps the default hint. The box is anchored to view at the bottom, and the
        // keyboard is toggled open after showing.
        String userHint = "";
        ClockCommentData.DataBean item = mCommentListAdapter.getItem(position);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply1, null);
        EditText mEtMsg = contentView.findViewById(R.id.et_message);
        mEtMsg.setTextIsSelectable(true);
        mEtMsg.requestFocus();
        TextView replySend = contentView.findViewById(R.id.tv_confirm);
        ImageView replyClose = contentView.findViewById(R.id.reply_close);

        TextView replyName = contentView.findViewById(R.id.reply_name);
        if (item != null) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText(getString(R.string.comment_dialog_tip_1, item.getNickName()));
        } else {
            replyName.setVisibility(View.GONE);
        }
        if (type == 0) {
            replySend.setText(R.string.comment_dialog_tip_2);
        } else {
            replySend.setText(R.string.comment_dialog_tip_3);
            if (item != null) {
                mEtMsg.setHint(getString(R.string.comment_dialog_tip_4, item.getNickName()));
            }
        }
        if (!TextUtils.isEmpty(userHint)) {
            mEtMsg.setText("");
            mEtMsg.setSelection(0);
        }

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; adjust-resize keeps the input
        // above the keyboard.
        final PopupWindow mEditPopupWindow = new PopupWindow(contentView, -1, -2);
        mEditPopupWindow.setFocusable(true);
        mEditPopupWindow.setBackgroundDrawable(new PaintDrawable());
        mEditPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mEditPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Each listener captures this box's own popup and field, so a send or close affects only
        // this box.
        replySend.setOnClickListener(v -> onReplySendClick(mEtMsg, type, mEditPopupWindow, v));
        replyClose.setOnClickListener(v -> onReplyCloseClick(mEditPopupWindow, v));
        mEtMsg.setOnClickListener(v -> onReplyEditClick(v));

        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public final void onReplyEditClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Dismisses the box and hides the keyboard through the close button's window token.
     */
    public final void onReplyCloseClick(PopupWindow mEditPopupWindow, View v) {
        mEditPopupWindow.dismiss();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Blank or whitespace-only text is not sent, but the box closes in both cases; non-blank text
     * is sent untrimmed.
     */
    public final void onReplySendClick(EditText mEtMsg, int type, PopupWindow mEditPopupWindow, View v) {
        String mContent = mEtMsg.getText().toString();
        if (!TextUtils.isEmpty(mContent.trim())) {
            sendComment(mContent, 0, type);
        }
        mEditPopupWindow.dismiss();
    }

    /**
     * The body is tied to mCurrentClockId, the item whose thread is open; from onReplySendClick
     * the third value is the reply type, 0 for a top-level comment or the answered comment's id.
     */
    public final void sendComment(String content, int clockId, int position) {
        if (mPresenter != null) {
            mPresenter.postComment(new ClockCommentBody(content, mCurrentClockId, position));
        }
    }
}
