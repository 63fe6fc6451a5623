/*
 * Shows one listening category passed in as the serialized "data" extra: a blurred backdrop and
 * plain cover from the same picture, title, description and practice count, above a paged list
 * fetched by genre and list type. Each of the four tabs sets themeType to its position plus one
 * and starts a pull-to-refresh. The refresh handler hands requestThemeList to loadMoreHelper, and
 * the load-more listener calls the same method for later pages. The first load is posted 100 ms
 * after setup, so by then initRecyclerView has created the loadMoreHelper that onRefreshBegin
 * uses.
 */
package com.torbebex.client.ui.activity.detaillisten;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.manager.ImageLoader;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.client.ytkorean.library_base.utils.BlurTransformation;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.AppContext;
import com.torbebex.client.R;
import com.torbebex.client.entity.TabEntity;
import com.torbebex.client.entity.listening.DetailListenContentBean;
import com.torbebex.client.entity.listening.RightDetailListenData;
import com.torbebex.client.net.NetCallback;
import com.torbebex.client.ui.activity.detaillisten.adapter.DetailListenItemContentAdapter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.StickyNestedScrollLayout;
import com.lzy.okgo.OkGo;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import kotlin.Unit;

import okhttp3.Call;

/**
 * 精听素材-列表
 */
public class DetailListenContentActivity extends BaseActivity {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.mBackGroud)
    ImageView mBackGroud;
    @BindView(R.id.mCover)
    ImageView mCover;
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mDesc)
    TextView mDesc;
    @BindView(R.id.mCount)
    TextView mCount;
    @BindView(R.id.mTopView)
    RelativeLayout mTopView;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptrframe)
    PtrClassicFrameLayout ptrframe;

    @BindView(R.id.mStickyNestedScrollLayout)
    StickyNestedScrollLayout mStickyNestedScrollLayout;
    @BindView(R.id.mTabView)
    CommonTabLayout mTabView;


    /**
     * Category chosen on the list screen; its genre goes out as the "genre" parameter of every
     * request, and initData reads it without a null check, so the "data" extra must be present.
     */
    private DetailListenContentBean.DataBean dataBean;
    private LoadMoreHelp loadMoreHelper;
    private DetailListenItemContentAdapter contentAdapter;


    // 当前标签对应的列表类型，从 1 开始
    private int themeType = 1;

    /**
     * Filled from tabTitles in the same order, so a tab's index plus one is the themeType sent;
     * for example the fourth title gives type 4.
     */
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private String[] tabTitles = new String[]{"顺序", "倒序", "未读", "收藏"};

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_listen_content;
    }

    @Override
    public void initData() {
        StatusBarUtil.setImmersionMode(this.getActivity());
        // DetailListenListActivity puts the tapped cover item under "data" as a Serializable, and
        // this cast expects that same DataBean type.
        dataBean = (DetailListenContentBean.DataBean) getIntent().getSerializableExtra("data");
        Glide.with(getActivity())
                .load(dataBean.getCoverPicture())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(getActivity(), 25, 4)))
                .into(mBackGroud);
        ImageLoader.getInstance().loadImage(mCover, dataBean.getCoverPicture());
        mTitle.setText(dataBean.getGenre());
        mDesc.setText(dataBean.getDescribe());
        // Divides by 1000 and keeps one decimal; for example 12345 practices show as "12.3k人练习"
        // and 800 as "0.8k人练习".
        mCount.setText(String.format("%.1fk人练习", dataBean.getExerciseCount() / 1000.0f));
        ivClose.setOnClickListener(this::onOrderDialogClick);
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i]));
        }
        mTabView.setTabData(tabEntities);
        mTabView.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(final int position) {
                // While ptrframe is refreshing, both the type change and autoRefresh wait 500 ms. A
                // request sent during that wait still carries the previous themeType.
                if (ptrframe.isRefreshing()) {
                    mTabView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // unbind in the generated binding sets ptrframe to null, so a task
                            // that runs after the views are released does nothing.
                            if (ptrframe != null) {
                                themeType = position + 1;
                                ptrframe.autoRefresh();
                            }
                        }
                    }, 500);
                } else {
                    themeType = position + 1;
                    ptrframe.autoRefresh();
                }
            }

            // Reselecting the current tab does not reload; only a change of tab does.
            @Override
            public void onTabReselect(int position) {

            }
        });
        initPtrFrame();
        initRecyclerView();
    }

    private void onOrderDialogClick(View view) {
        finish();
    }

    @Override
    public void initListeners() {

    }

    private void initPtrFrame() {
        ptrframe.setResistance(4.0f);
        ptrframe.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrframe.disableWhenHorizontalMove(true);
        ptrframe.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list cannot scroll further up and, if the
                // sticky layout exists, it also reports being at its top, so pulling inside a
                // scrolled list scrolls content first.
                boolean b = PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
                if (mStickyNestedScrollLayout != null) {
                    return mStickyNestedScrollLayout.isAtTop() && b;
                }
                return b;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Refreshes go through loadMoreHelper rather than calling requestThemeList
                // directly; the response handler treats page index 1 as a fresh list.
                loadMoreHelper.onRefresh(this::refreshThemeList);
            }

            // The helper takes a Kotlin-typed callback that must return Unit; null is what gets
            // returned.
            private Unit refreshThemeList() {
                requestThemeList();
                return null;
            }
        });
        // The close durations below are in milliseconds; with pull-to-refresh off the refresh
        // starts on release, and the header stays visible while loading.
        ptrframe.setLastUpdateTimeRelateObject(this);
        ptrframe.setDurationToClose(200);
        ptrframe.setDurationToCloseHeader(500);
        ptrframe.setPullToRefresh(false);
        ptrframe.setKeepHeaderWhenRefresh(true);
        // The first load runs as a refresh so it uses the same paging path as a user pull; the
        // null check covers the views being released before the 100 ms pass.
        ptrframe.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrframe != null) {
                    ptrframe.autoRefresh();
                }
            }
        }, 100);

    }

    private void initRecyclerView() {
        loadMoreHelper = new LoadMoreHelp();
        // Sent as "pageSize" on each request, and the item count of each response is reported back
        // to the helper.
        loadMoreHelper.setPageSize(20);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        contentAdapter = new DetailListenItemContentAdapter(new ArrayList<>());

        mRecyclerView.setAdapter(contentAdapter);

        contentAdapter.setOnItemChildClickListener(this::onItemChildClick);

        // Later pages call loadNextPage, which sends whatever page index loadMoreHelper currently
        // holds with the current themeType.
        loadMoreHelper.init(mRecyclerView, contentAdapter, this::loadNextPage);
    }

    /**
     * Every tap logs the analytics event and marks the row selected, but the detail screen opens
     * only when checkLogin returns true; it receives the item's id, collect flag and genre.
     */
    private void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MobclickAgent.onEvent(this.getActivity(),"Shadow_following_the_number_of_items_read");
        contentAdapter.setSelectedPosition(position);
        if (AppContext.checkLogin(getActivity())) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", contentAdapter.getData().get(position).getId());
            bundle.putInt("collect", contentAdapter.getData().get(position).getIsCollect());
            bundle.putString("genre", contentAdapter.getData().get(position).getGenre());
            navigateWithExtras(NewDetailListenConetentActivity.class, bundle);
        }
    }

    private Unit loadNextPage() {
        requestThemeList();
        return null;
    }


    /**
     * 精听素材 - 话题列表
     */
    private void requestThemeList() {
        // Tagged with the activity's uuid; the type and page parameters are read at send time, so
        // a tab change takes effect on the next request.
        OkGo.<RightDetailListenData>get(HttpUrl.listenGetListUrl)//
                .tag(uuid)
                .params("genre", dataBean.getGenre())
                .params("type", themeType)
                .params("page", loadMoreHelper.getPageIndex())
                .params("pageSize", loadMoreHelper.getPageSize())
                .execute(new NetCallback<RightDetailListenData>(this) {
                    @Override
                    public void onCallResponse(RightDetailListenData rightDetailListenData) {
                        handleResponse(rightDetailListenData);
                    }

                    protected void handleResponse(RightDetailListenData rightDetailListenData) {
                        // An empty or data-less body clears the list only on page 1, so a failed
                        // later page keeps the rows already shown.
                        if (rightDetailListenData == null || rightDetailListenData.getData() == null) {
                            if (loadMoreHelper.getPageIndex() == 1) {
                                contentAdapter.replaceData(new ArrayList<>());
                            }
                            return;
                        }

                        if (rightDetailListenData.getData().getThemeList() != null) {
                            // The helper gets the number of items returned plus two actions,
                            // replacing the list or appending to it, and decides between them.
                            loadMoreHelper.onRequestComplete(rightDetailListenData.getData().getThemeList().size(), () -> {
                                contentAdapter.replaceData(rightDetailListenData.getData().getThemeList());
                                return null;
                            }, () -> {
                                contentAdapter.addData(rightDetailListenData.getData().getThemeList());
                                return null;
                            });
                        } else {
                            if (loadMoreHelper.getPageIndex() == 1) {
                                contentAdapter.replaceData(new ArrayList<>());
                            }
                        }
                    }

                    @Override
                    public void onCallError(int code, String message, Call call, Exception e) {
                        // Only a toast is shown; the rows already loaded stay as they are.
                        showToast(message);
                    }

                    @Override
                    public void onAfter() {
                        // onAfter runs after both success and error, so refreshComplete is reached
                        // either way.
                        ptrframe.refreshComplete();
                    }
                });
    }
}
