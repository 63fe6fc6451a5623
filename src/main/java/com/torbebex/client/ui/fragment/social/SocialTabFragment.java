/*
 * Runs one tab of a social feed: a row of topic tags, a paged list of posts with inline video,
 * pull-to-refresh, and a bottom comment popup with reply input. A pull refresh, started once
 * automatically about 100 ms after setup, calls loadGambitTypes and loadFeedPage together. The
 * feed pages by cursor: lastItemId is 0 for a fresh load that replaces the list, otherwise the id
 * of the last loaded post, and onLoadMore reuses it. A tap on a post's comment area sets
 * currentClockId and commentPage, then loadComments fills commentAdapter and shows the popup;
 * replies go through showReplyInput and sendComment, which reads currentClockId. Every request is
 * tagged with uuid, and a pull is accepted only while the app bar is fully expanded.
 */
package com.torbebex.client.ui.fragment.social;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.BaseData;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.widgets.SoicalGSYVideoPlayer;
import com.client.ytkorean.library_base.widgets.tastytoast.TastyToast;
import com.rallavel.loadmore.LoadMoreContainer;
import com.rallavel.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.rallavel.rvhelper.OptimumRecyclerView;
import com.rallavel.rvhelper.interfaces.ItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.clock.ClockCommentData;
import com.torbebex.client.entity.clock.CommentBackData;
import com.torbebex.client.entity.clock.GambitTypeData;
import com.torbebex.client.entity.clock.UserClockData;
import com.torbebex.client.entity.netbody.ClockCommentBody;
import com.torbebex.client.eventbus.addVideoEvent;
import com.torbebex.client.ui.activity.clock.Adapter.ClockCommentListAdapt;
import com.torbebex.client.ui.activity.clock.Adapter.ClockFeedAdapter;
import com.torbebex.client.ui.activity.clock.ClockGambitTypeActivity;
import com.torbebex.client.ui.activity.clock.ClockListActivity;
import com.torbebex.client.ui.activity.clock.GambitTypeMoreActivity;
import com.torbebex.client.ui.social.activity.ExpDetailActivity;
import com.torbebex.client.ui.activity.usermanager.OneLoginActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.client.ytkorean.library_base.utils.HuaWeiBottomUtils;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.torbebex.client.utils.ShowPopWinowUtil;
import com.torbebex.client.widgets.AppBarStateChangeListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the load-more handler and item click listener of the feed list, and as the click
 * listener of the topic tags.
 */
public class SocialTabFragment extends BaseFragment implements LoadMoreHandler, ItemClickListener, TagFlowLayout.OnTagClickListener {

    @BindView(R.id.contentList)
    OptimumRecyclerView contentList;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;
    @BindView(R.id.tabList)
    TagFlowLayout tabList;
    @BindView(R.id.ll_moreTopic)
    LinearLayout llMoreTopic;
    @BindView(R.id.tv_moreTopic)
    TextView tvMoreTopic;
    @BindView(R.id.ll_hotTopic)
    LinearLayout llHotTopic;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.appbar_21)
    AppBarLayout appbar21;
    @BindView(R.id.topright)
    ImageView topright_Img;
    private int page = 1;
    public int scrollOffset = 0;
    /**
     * 1 only while the app bar is fully expanded, else 0; checkCanDoRefresh accepts a pull only at
     * 1.
     */
    private int appbarState = 0;
    /**
     * Feed cursor, holding the id of the last loaded post; 0 makes the next loadFeedPage replace
     * the list rather than append.
     */
    private int lastItemId = 0;
    /**
     * Set to 1 when the post button is tapped; onResume clears it and refreshes once.
     */
    private int postFlag = 0;
    /**
     * 1-based page of the comment list, moved forward only after a full page of 20 arrives.
     */
    private int commentPage = 1;
    /**
     * Id of the post whose comments are open; sendComment attaches new comments to it.
     */
    private int currentClockId = 0;
    /**
     * Read from the "type" argument; 0 sends no dynamicTab filter in loadFeedPage.
     */
    private int tabType = 0;
    /**
     * Player inside the item chosen by onScrolled; a scroll that comes to rest starts it and
     * onResume may restart it.
     */
    private SoicalGSYVideoPlayer videoPlayer;
    /**
     * Mirrors setUserVisibleHint; it gates video restart in onResume and inserts from
     * addVideoEvent.
     */
    private boolean isVisibleToUser = false;
    private TagAdapter tagAdapter;
    /**
     * Full topic response as returned by the server, without the "综合" entry added for display; tag
     * clicks and the more-topics screen read it.
     */
    private GambitTypeData gambitTypeData;
    private ClockFeedAdapter feedAdapter;
    private LayoutInflater inflater;
    private LinearLayoutManager layoutManager;
    private PopupWindow commentPopup;
    /**
     * Inflated in showCommentPopup and passed to showReplyInput as the location view; it stays
     * null until the comment popup has been shown once.
     */
    private View anchorView;
    private TextView noDataText;
    private OptimumRecyclerView commentList;
    private ClockCommentListAdapt commentAdapter;

    /**
     * Stores the tab type under "type"; initViews reads it back with a default of 0.
     */
    public static SocialTabFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SocialTabFragment fragment = new SocialTabFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The inflater is set first because showGambitTabs uses it. The comment popup is built here so
     * that commentAdapter and commentList exist before any comment tap or like callback reaches
     * them.
     */
    @Override
    public void initViews(View view) {
        inflater = getLayoutInflater();
        tabType = getArguments().getInt("type", 0);
        tabList.setOnTagClickListener(this);
        initContentList();
        initRefresh();
        initCommentPopup();
    }

    /**
     * Wires the feed list to feedAdapter with this fragment as load-more handler, and adds a
     * scroll listener that tracks which item's video player is current.
     */
    private void initContentList() {
        feedAdapter = new ClockFeedAdapter(this, this);
        contentList.getRecyclerView().setVerticalScrollBarEnabled(false);
        contentList.setAdapter(feedAdapter);
        layoutManager = new LinearLayoutManager(getContext());
        contentList.setLayoutManager(layoutManager);
        contentList.getLoadMoreContainer().setAutoLoadMore(false);
        contentList.setNumberBeforeMoreIsCalled(1);
        contentList.setLoadMoreHandler(this);
        contentList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (null == videoPlayer) {
                        return;
                    }

                    if (!videoPlayer.isInPlayingState()) {
                        videoPlayer.startPlayLogic();
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int f = layoutManager.findFirstVisibleItemPosition();
                int l = layoutManager.findLastVisibleItemPosition();
                Log.i(pageName, "onScrolled: f=" + f + ".....l=" + l);
                if (l - f > 1) {
                    f++;
                } else if (dy > 0) {
                    f = l;
                }
                View itemView = layoutManager.findViewByPosition(f);
                if (null != itemView) {
                    videoPlayer = (SoicalGSYVideoPlayer) itemView.findViewById(R.id.mVideoPlayer);
                    if (null != videoPlayer) {
                        // The chosen position goes into a final local so the start-icon lambda
                        // opens the detail screen for that same post.
                        final int position = f;
                        videoPlayer.setOnClickStartIconListener(() -> {
                            if (AppContext.isLoggedIn) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", feedAdapter.getItem(position).getId());
                                bundle.putSerializable("data", feedAdapter.getItem(position));
                                if (videoPlayer != null) {
                                    // The player's saved state goes into the static
                                    // GSYVideoManager.sharedPlayer before leaving; onResume
                                    // restarts local playback only while that static is non-null.
                                    GSYVideoManager.sharedPlayer = videoPlayer.saveState();
                                }
                                navigateWithExtras(ExpDetailActivity.class, bundle);
                            } else {
                                OneLoginActivity.startFromFragment(SocialTabFragment.this, true);
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Sets up the pull-to-refresh frame, its automatic first refresh, and the app bar listener
     * that decides when a pull is allowed.
     */
    private void initRefresh() {
        ptrframe.setResistance(4f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1f);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Accepts a pull only with the app bar fully expanded, so a downward drag while it
                // is collapsed goes to the app bar or list instead.
                return appbarState == 1;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The cursor is reset before loadFeedPage so the response replaces the list
                // instead of appending; topics are reloaded in parallel.
                lastItemId = 0;
                loadGambitTypes();
                loadFeedPage();
            }
        });
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(1000);
        // With pull-to-refresh off in this library, the refresh fires when the finger is released
        // past the threshold, not while still pulling.
        ptrframe
                .setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // Starts the first load automatically after a short delay; the null check covers views
        // unbound before the delay ends.
        ptrframe.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);
        // Only the EXPANDED state allows pulls; collapsed and all intermediate states count as 0.
        appbar21.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    appbarState = 1;
                } else if (state == State.COLLAPSED) {
                    appbarState = 0;
                } else {
                    appbarState = 0;
                }
            }
        });
    }

    /**
     * Builds the tag row from the topic list: a local "综合" entry with id 0, marked selected, then
     * at most five server topics. Example: 8 topics give 6 tags (综合 plus the first five); 3 topics
     * give 4 tags. A null parse, a message other than "success", or an empty list leaves the
     * current tags as they are. Success does not close the refresh header; loadFeedPage does that.
     */
    private void loadGambitTypes() {
        OkGo.<String>get(HttpUrl.gambitsUrl)
                .tag(uuid)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(pageName, response.body(), "");
                        gambitTypeData = GsonUtil.fromJson(response.body(), GambitTypeData.class);
                        if (null != gambitTypeData && "success".equals(gambitTypeData.getMsg()) && gambitTypeData.getData() != null && gambitTypeData.getData().size() > 0) {
                            if (gambitTypeData.getData().size() > 5) {//超过5个设置仅仅展示5个
                                List<GambitTypeData.DataBean> gambitTypes = new ArrayList<>();
                                GambitTypeData.DataBean bean = new GambitTypeData.DataBean();
                                bean.setGambit("综合");
                                bean.setId(0);
                                bean.setIsSelection(1);
                                gambitTypes.add(bean);
                                for (int i = 0; i < 5; i++) {
                                    gambitTypes.add(gambitTypeData.getData().get(i));
                                }
                                showGambitTabs(gambitTypes);
                            } else {
                                List<GambitTypeData.DataBean> gambitTypes = new ArrayList<>();
                                GambitTypeData.DataBean bean = new GambitTypeData.DataBean();
                                bean.setGambit("综合");
                                bean.setId(0);
                                bean.setIsSelection(1);
                                gambitTypes.add(bean);
                                gambitTypes.addAll(gambitTypeData.getData());
                                showGambitTabs(gambitTypes);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A request cancelled with the page ends here after its views are unbound
                        if (ptrframe != null) {
                            ptrframe.refreshComplete();
                        }
                    }
                });
    }

    /**
     * Each tag is styled first by selection, then by activity type, so the hot and new colours
     * (types 1 and 2) replace the selected or unselected look. The "综合" entry is shown bare and
     * every other topic is wrapped in "#" marks.
     */
    private void showGambitTabs(List<GambitTypeData.DataBean> data) {
        tagAdapter = new TagAdapter<GambitTypeData.DataBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, GambitTypeData.DataBean dataBean) {
                RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.item_tv_gambit, tabList, false);
                TextView mTxt = relativeLayout.findViewById(R.id.tv_content);
                ImageView mTag = relativeLayout.findViewById(R.id.iv_tag);
                if (dataBean.getIsSelection() == 1) {
                    mTxt.setBackgroundResource(R.drawable.bg_gambit_type_checked);
                    mTxt.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mTxt.setBackgroundResource(R.drawable.bg_gambit_type_unchecked);
                    mTxt.setTextColor(Color.parseColor("#333333"));
                }
                if (dataBean.getActivityType() == 1) {//1热门2新
                    mTag.setVisibility(View.VISIBLE);
                    mTag.setImageResource(R.drawable.hot);
                    mTxt.setBackgroundResource(R.drawable.bg_gambit_type_red);
                    mTxt.setTextColor(Color.parseColor("#ff2f2f"));
                } else if (dataBean.getActivityType() == 2) {
                    mTag.setVisibility(View.VISIBLE);
                    mTag.setImageResource(R.drawable.new0903);
                    mTxt.setBackgroundResource(R.drawable.bg_gambit_type_blue);
                    mTxt.setTextColor(Color.parseColor("#006aff"));
                } else {
                    mTag.setVisibility(View.GONE);
                }
                if ("综合".equals(dataBean.getGambit())) {
                    mTxt.setText(dataBean.getGambit());
                } else {
                    mTxt.setText("#" + dataBean.getGambit() + "#");
                }
                return relativeLayout;
            }
        };
        // tabList can be null when the response arrives after the views are unbound; the adapter
        // is still notified.
        if (null != tabList) {
            tabList.setAdapter(tagAdapter);
        }
        tagAdapter.notifyDataChanged();
    }

    /**
     * Cursor paging with 20 items per page. Example: after a refresh, id=0 returns 20 posts; the
     * list is replaced, lastItemId becomes the id of the 20th post, and loadMoreFinish(false,
     * true) reports more to come. The next load sends that id and appends; if 7 come back,
     * loadMoreFinish(false, false) ends paging. A null, failed or empty first page switches the
     * list to its empty state through setEmptyType.
     */
    private void loadFeedPage() {
        HttpParams params = new HttpParams();
        // Tab 0 sends no dynamicTab parameter, so the server's unfiltered feed is requested.
        if (tabType != 0) {
            params.put("dynamicTab", tabType);
        }
        params.put("id", lastItemId);
        // The page size of 20 must match the "< 20" check below. Change both together.
        params.put("size", 20);
        OkGo.<String>get(HttpUrl.clockDynamicListUrl)
                .tag(uuid)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtil.printJson(pageName, response.body(), "");
                        Log.i(pageName, "onSuccess: " + response.body());
                        UserClockData userClockData = GsonUtil.fromJson(response.body(), UserClockData.class);
                        if (null != userClockData && userClockData.getMsg().equals("success") && userClockData.getData() != null && userClockData.getData().size() > 0) {
                            if (lastItemId == 0) {
                                feedAdapter.update(userClockData.getData());
                            } else {
                                feedAdapter.addAll(userClockData.getData());
                            }
                            // The last post's id becomes the cursor for the next request.
                            lastItemId = userClockData.getData().get(userClockData.getData().size() - 1).getId();
                            if (userClockData.getData().size() < 20) {
                                if (contentList != null) {
                                    contentList.loadMoreFinish(false, false);
                                }
                            } else {
                                if (contentList != null) {
                                    contentList.loadMoreFinish(false, true);
                                }
                            }
                        } else {
                            if (lastItemId == 0) {
                                contentList.setEmptyType(2147483632);
                            } else {
                                if (contentList != null) {
                                    contentList.loadMoreFinish(false, false);
                                    contentList.refreshComplete();
                                }
                            }
                        }
                        // The refresh header is closed after every successful response, whether or
                        // not posts arrived.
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

    @OnClick({
            R.id.topright,
            R.id.ll_moreTopic,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_moreTopic:
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", gambitTypeData);
                bundle.putInt("type", 1);
                navigateWithExtras(GambitTypeMoreActivity.class, bundle);
                break;
            case R.id.topright:
                postFlag = 1;
                if (AppContext.isLoggedIn) {
                    ShowPopWinowUtil.showPostSoical(this);
                } else {
                    OneLoginActivity.startFromFragment(this, true);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != feedAdapter && null != feedAdapter.getData() && postFlag == 1 && lastItemId != 0) {
            postFlag = 0;
            lastItemId = 0;
            contentList.getRecyclerView().scrollToPosition(0);
            appbar21.setExpanded(true);
            ptrframe.autoRefresh();
        }

        // Playback restarts only while the tab is visible, a current player exists, and a shared
        // player state has been stored.
        if (isVisibleToUser && null != videoPlayer && null != GSYVideoManager.sharedPlayer) {
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_social_detail;
    }

    @Override
    public void loadData() {

    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * Resets the cursor, scrolls to the top, expands the app bar and starts a refresh; each view
     * is null-checked so callers may use it before binding or after unbinding.
     */
    public void resetAndRefresh() {
        lastItemId = 0;
        if (null != contentList) {
            contentList.getRecyclerView().scrollToPosition(0);
        }
        if (null != appbar21) {
            appbar21.setExpanded(true);
        }
        if (null != ptrframe) {
            ptrframe.autoRefresh();
        }
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // Load more only when a cursor exists. The end of the feed is marked by loadFeedPage
        // through loadMoreFinish after a short or empty page.
        if (null != feedAdapter.getData() && lastItemId != 0) {
            loadFeedPage();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (AppContext.isLoggedIn) {
            switch (view.getId()) {
                case R.id.tv_gambit_type://分类
                    // Position 0 is skipped; other positions open the topic screen for that
                    // topic's id.
                    if (position != 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("typeId", gambitTypeData.getData().get(position).getId());
                        navigateWithExtras(ClockGambitTypeActivity.class, bundle);
                    }
                    break;
                case R.id.tv_gambitName:
                    Bundle bundleTags = new Bundle();
                    bundleTags.putInt("typeId", feedAdapter.getItem(position).getGambitId());
                    navigateWithExtras(ClockGambitTypeActivity.class, bundleTags);
                    break;
                case R.id.iv_dynamicDetails://删除
                    ShowPopWinowUtil.showDelRecordDiglog(this, feedAdapter.getItem(position).getId(), "是否确认删除该条动态", position);
                    break;
                case R.id.layout_like: // 喜欢
                    // Type 1 tells toggleLike that position refers to a feed post, not a comment.
                    toggleLike(feedAdapter.getItem(position).getId(), 1, position);
                    break;
                case R.id.layout_transpond:
                    // The share link and text depend on contentType: 1 shares the post page, 0
                    // shares a check-in page whose title and summary follow the post type (1, 2 or
                    // 3, 4, 5; other types share nothing), and any other value shares the
                    // exam-memory page. AppContext.isDebug picks the development host over the
                    // live one.
                    if (feedAdapter.getData().get(position).getContentType() == 1) {
                        if (AppContext.isDebug) {
                            ShowPopWinowUtil.showShareLink(this, "http://dev.community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(), feedAdapter.getItem(position).getUserName() + "在示例学堂社区更新了一条动态。", "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);//测试
                        } else {
                            ShowPopWinowUtil.showShareLink(this, "http://community.example/appPageIelts/communityDynamic/communityDynamic.html?Id=" + feedAdapter.getItem(position).getId(), feedAdapter.getItem(position).getUserName() + "在示例学堂社区更新了一条动态。", "近期备考热点，大家都在这里围观...", R.drawable.ic_launcher_share);//正式
                        }
                    } else if (feedAdapter.getData().get(position).getContentType() == 0) {
                        switch (feedAdapter.getData().get(position).getType()) {
                            case 1:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(this, "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(this, "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "注意！雅思口语又变难，来和我一起练习话题：Describe\u00a0the\u00a0last\u00a0book\u00a0you\u00a0read.", "微信群打卡，名师在线点评", R.drawable.ic_launcher_share);
                                }
                                break;
                            case 2:
                            case 3:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(this, "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，示例战团更有名师免费点评！", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(this, "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "我完成了今日雅思真经打卡！雅思站团邀请你一起屠鸭", "最新真经、预测已上线，示例战团更有名师免费点评！", R.drawable.ic_launcher_share);
                                }
                                break;
                            case 4:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(this, "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "用示例逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(this, "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "用示例逻辑法练习30天，90%烤鸭口语都涨了一分，好东西强烈推荐！", "你练的都是真题预测必考题库", R.drawable.ic_launcher_share);
                                }
                                break;
                            case 5:
                                if (AppContext.isDebug) {
                                    ShowPopWinowUtil.showShareLink(this, "http://dev.community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                                } else {
                                    ShowPopWinowUtil.showShareLink(this, "http://community.example/appPageIelts/clockSharePage/clockSharePage.html?id=" + feedAdapter.getData().get(position).getId(), "AI精听跟读法，15天听力提一分，比背单词高效百倍！", "AI实时评分，不仅练听力，还能练口语！", R.drawable.ic_launcher_share);
                                }
                                break;
                            default:
                                break;
                        }

                    } else {//考场回忆分享
                        if (AppContext.isDebug) {
                            ShowPopWinowUtil.showShareLink(this, "http://dev.community.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(), "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在示例学堂", R.drawable.sharekaochang);
                        } else {
                            ShowPopWinowUtil.showShareLink(this, "http://community.example/static/H5/examMemories.html?id=" + feedAdapter.getData().get(position).getId(), "今天雅思考试很难？看看我分享的考场回忆就知道啦！", "更多场次考场回忆，最新口语题库练习，Ai实时评分，尽在示例学堂", R.drawable.sharekaochang);
                        }
                    }
                    break;
                case R.id.layout_comment: // 评论
                case R.id.ll_comment_parent:
                    // The comment page is reset and the adapter cleared before loading, so another
                    // post's comments never show under this post; the popup opens only once the
                    // response arrives.
                    commentPage = 1;
                    commentAdapter.clear();
                    currentClockId = feedAdapter.getItem(position).getId();
                    loadComments();
                    break;
                case R.id.tv_comment_speak://点评
                    // Opens the check-in comment list with the post id and its current like flag.
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", feedAdapter.getItem(position).getId());
                    bundle.putInt("isLike", feedAdapter.getItem(position).getIsLike());
                    navigateWithExtras(ClockListActivity.class, bundle);
                    break;
                default:
                    // Any other child opens the detail screen with the post id and the post
                    // object.
                    if (AppContext.isLoggedIn) {
                        Bundle bundle1 = new Bundle();
                        bundle1.putInt("id", feedAdapter.getItem(position).getId());
                        bundle1.putSerializable("data", feedAdapter.getItem(position));
                        navigateWithExtras(ExpDetailActivity.class, bundle1);
                    } else {
                        OneLoginActivity.startFromFragment(SocialTabFragment.this, true);
                    }
                    break;
            }
        } else {
            OneLoginActivity.startFromFragment(SocialTabFragment.this, true);
        }
    }

    /**
     * Flips a like on the server, then mirrors the change locally without refetching. Type 1 uses
     * feedAdapter and type 2 uses commentAdapter, both at position, which must still point to the
     * same item when the response arrives. The new state comes from the local isLike, not from the
     * response. Example: isLike 0 and likeCount 5 become 1 and 6, and the current user's icon is
     * added at the front of likeUser.
     */
    private void toggleLike(int id, final int type, final int position) {
        OkGo.<String>get(HttpUrl.addClockLikeUrl)
                .tag(uuid)
                .params("id", id)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(pageName, "onSuccess: " + response.body());
                        BaseData msg = GsonUtil.fromJson(response.body(), BaseData.class);
                        if (msg.getMsg().equals("success")) {
                            if (type == 1) {
                                if (feedAdapter.getItem(position).getIsLike() == 0) {
                                    feedAdapter.getItem(position).setIsLike(1);
                                    // A random entry of HttpUrl.likeTips is shown as a toast on
                                    // each new like.
                                    int random = HttpUrl.randomInt(HttpUrl.likeTips.size());
                                    TastyToast.makeText(getContext(), HttpUrl.likeTips.get(random), 0, 1);
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() + 1);
                                    if (null != feedAdapter.getItem(position).getLikeUser() && feedAdapter.getItem(position).getLikeUser().size() > 0) {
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
                                    feedAdapter.getItem(position).setIsLike(0);
                                    if (null != feedAdapter.getItem(position).getLikeUser() && feedAdapter.getItem(position).getLikeUser().size() > 0) {
                                        for (int i = 0; i < feedAdapter.getItem(position).getLikeUser().size(); i++) {
                                            // Only the first three avatars are checked, and only
                                            // when the current user has a non-empty icon that
                                            // matches.
                                            if (i < 3 && !TextUtils.isEmpty(Constants.User.icon) && Constants.User.icon.equals(feedAdapter.getItem(position).getLikeUser().get(i).getIcon())) {
                                                feedAdapter.getItem(position).getLikeUser().remove(i);
                                            }
                                        }
                                    }
                                    feedAdapter.getItem(position).setLikeCount(feedAdapter.getItem(position).getLikeCount() - 1);
                                }
                                feedAdapter.notifyItemChanged(position);
                            } else {
                                if (commentAdapter.getItem(position).getIsLike() == 0) {
                                    commentAdapter.getItem(position).setIsLike(1);
                                    int random = HttpUrl.randomInt(HttpUrl.likeTips.size());
                                    TastyToast.makeText(getContext(), HttpUrl.likeTips.get(random), 0, 1);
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

    /**
     * Posts the text as JSON with currentClockId and commentId, which is 0 for a top-level comment
     * from the send button. On success the returned comment is inserted at the top of the list and
     * the list scrolls to it.
     */
    private void sendComment(String text, int type, int commentId) {
        OkGo.<String>post(HttpUrl.saveClockCommentUrl)
                .tag(uuid)
                .upJson(GsonUtil.toJson(new ClockCommentBody(text, currentClockId, commentId)))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        CommentBackData dd = GsonUtil.fromJson(response.body(), CommentBackData.class);
                        if (dd.getMsg().equals("success")) {
                            commentAdapter.insert(dd.getData(), 0);
                            commentAdapter.notifyDataSetChanged();
                            commentList.getRecyclerView().smoothScrollToPosition(0);
                        }
                    }
                });
    }

    /**
     * Loads one page of 20 comments for currentClockId. A page whose size is a multiple of 20
     * moves commentPage forward and keeps load-more open; any other size ends it. Example: 20
     * comments set page 2 next, 13 end paging. showCommentPopup runs after every successful
     * response, and any other message is shown as a toast.
     */
    private void loadComments() {
        OkGo.<String>get(HttpUrl.clockCommentListUrl)
                .tag(uuid)
                .params("perPage", 20)
                .params("page", commentPage)
                .params("id", currentClockId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i(pageName, "onSuccess: " + response.body());
                        ClockCommentData clockCommentData = GsonUtil.fromJson(response.body(), ClockCommentData.class);
                        if (null != clockCommentData && clockCommentData.getMsg().equals("success")) {
                            if (null != clockCommentData.getData() && clockCommentData.getData().size() > 0) {
                                if (commentPage == 1) {
                                    commentAdapter.update(clockCommentData.getData());
                                } else {
                                    commentAdapter.addAll(clockCommentData.getData());
                                }
                                if (clockCommentData.getData().size() % 20 == 0) {
                                    commentPage += 1;
                                    if (commentList != null) {
                                        commentList.loadMoreFinish(false, true);
                                    }
                                } else {
                                    if (commentList != null) {
                                        commentList.loadMoreFinish(false, false);
                                    }
                                }
                            } else {
                                commentList.loadMoreFinish(false, false);
                                commentList.refreshComplete();
                            }
                            showCommentPopup();
                        } else if (null != clockCommentData) {
                            showToast(clockCommentData.getMsg());
                        }
                    }
                });
    }

    private void showCommentPopup() {
        // A freshly inflated view serves as the location view; the y offset of the navigation bar
        // height keeps the popup's bottom edge above that bar.
        anchorView = LayoutInflater.from(getContext()).inflate(R.layout.activity_main, null);
        commentPopup.showAtLocation(anchorView, Gravity.BOTTOM, 0, HuaWeiBottomUtils.getNavigationBarHeight(getContext()));
    }

    /**
     * Builds the full-screen comment popup once, with a translucent dark background, and makes it
     * focusable so it takes input. Its adapter routes like taps to toggleLike with type 2, the
     * more icon to a delete dialog, and reply taps or any other child to showReplyInput for that
     * comment. Load-more calls loadComments, which uses the current commentPage.
     */
    private void initCommentPopup() {
        commentPopup = new PopupWindow(getContext());
        commentPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        commentPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        View popview = LayoutInflater.from(getContext()).inflate(R.layout.layout_popupwindow_style20, null);
        commentPopup.setContentView(popview);
        commentPopup.setBackgroundDrawable(new ColorDrawable(0x23000000));
        commentPopup.setOutsideTouchable(false);
        commentPopup.setFocusable(true);
        commentAdapter = new ClockCommentListAdapt(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int itemPosition) {
                switch (view.getId()) {
                    case R.id.iv_msg_like:
                        toggleLike(commentAdapter.getItem(itemPosition).getId(), 2, itemPosition);
                        break;
                    case R.id.tv_msg_reply:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(itemPosition).getId(), itemPosition, anchorView);
                        } else {
                            OneLoginActivity.startFromFragment(SocialTabFragment.this, true);
                        }
                        break;
                    case R.id.iv_comment_more:
                        ShowPopWinowUtil.showDelRecordCommentDiglog(SocialTabFragment.this, commentAdapter.getItem(itemPosition).getId(), "是否确认删除该条评论", itemPosition);
                        break;
                    case R.id.tv_msg_reply_second:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(itemPosition).getId(), itemPosition, anchorView);
                        } else {
                            OneLoginActivity.startFromFragment(SocialTabFragment.this, true);
                        }
                        break;
                    default:
                        if (AppContext.isLoggedIn) {
                            showReplyInput(commentAdapter.getItem(itemPosition).getId(), itemPosition, anchorView);
                        } else {
                            OneLoginActivity.startFromFragment(SocialTabFragment.this, true);
                        }
                        break;
                }
            }
        });

        commentList = (OptimumRecyclerView) popview.findViewById(R.id.comment_vp);
        if (commentList != null) {
            commentList.setAdapter(commentAdapter);
        }
        // commentList is used here without a null check, so the popup layout must contain a view
        // with id comment_vp.
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.getLoadMoreContainer().setAutoLoadMore(false);
        commentList.setNumberBeforeMoreIsCalled(1);
        commentList.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments();
            }
        });
        noDataText = (TextView) popview.findViewById(R.id.no_data);
        ImageView msgBack = (ImageView) popview.findViewById(R.id.iv_back);
        TextView sendCommentBtn = (TextView) popview.findViewById(R.id.tv_send_msg);
        sendCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentId 0 and position -1 open the input for a top-level comment with no reply
                // name.
                showReplyInput(0, -1, anchorView);
            }
        });
        msgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentPopup.dismiss();

            }
        });
        commentPopup.setAnimationStyle(R.style.popwin_anim_style);
    }

    /**
     * Opens a bottom input popup above v. commentId 0 labels the button "留言"; any other id labels
     * it "回复", and with a known position the hint names that comment's author. Position -1 hides
     * the reply-to name. SOFT_INPUT_ADJUST_RESIZE lets the popup sit above the keyboard.
     */
    private void showReplyInput(final int commentId, int itemPosition, View v) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_input_reply1, null);
        final EditText replyInputRet = (EditText) view.findViewById(R.id.et_message);
        replyInputRet.setTextIsSelectable(true);
        TextView sendBtn = (TextView) view.findViewById(R.id.tv_confirm);
        ImageView msgCloseBtn = (ImageView) view.findViewById(R.id.reply_close);
        TextView replyName = (TextView) view.findViewById(R.id.reply_name);
        if (itemPosition != -1) {
            replyName.setVisibility(View.VISIBLE);
            replyName.setText("回复：" + commentAdapter.getItem(itemPosition).getNickName());
        } else {
            replyName.setVisibility(View.GONE);
        }
        if (commentId == 0) {
            sendBtn.setText("留言");
        } else {
            sendBtn.setText("回复");
            if (itemPosition != -1) {
                replyInputRet.setHint("回复@" + commentAdapter.getItem(itemPosition).getNickName());
            }
        }
        if (!TextUtils.isEmpty("")) {
            replyInputRet.setText("");
            replyInputRet.setSelection(0);
        }

        final PopupWindow reply = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        reply.setFocusable(true);
        reply.setBackgroundDrawable(new PaintDrawable());
        reply.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        reply.showAtLocation(v, Gravity.BOTTOM, 0, 0);

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String con = replyInputRet.getText().toString();
                // Text that is empty after trimming is not sent, but the popup still closes;
                // non-empty text is sent untrimmed.
                if (!TextUtils.isEmpty(con.trim())) {
                    sendComment(con, 0, commentId);
                }
                reply.dismiss();
            }
        });
        msgCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reply.dismiss();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        replyInputRet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        });
        // Toggles the keyboard while the input popup opens.
        InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        int id = 0;
        if (position > 0) {
            id = position - 1;
        } else {
            id = 0;
        }
        if (position != 0) {
            Bundle bundle = new Bundle();
            bundle.putInt("typeId", gambitTypeData.getData().get(id).getId());
            navigateWithExtras(ClockGambitTypeActivity.class, bundle);
        }
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * Delivered on the main thread; the event's post is inserted at the top of the feed only while
     * this tab is visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addVideoEvent(addVideoEvent event) {
        if (isVisibleToUser) {
            feedAdapter.insert(event.getData().getData(), 0);
        }
    }
}
