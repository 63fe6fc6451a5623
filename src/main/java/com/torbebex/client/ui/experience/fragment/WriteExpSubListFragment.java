/*
 * Shows a pull-to-refresh, paged list of entries for one part and topic, and opens an entry's
 * detail screen when one of its child views is tapped. initData reads the arguments, builds the
 * adapter and LoadMoreHelp, and then wires the pull-to-refresh layout. The first load is started
 * by an automatic refresh shortly after setup. Page requests go through the presenter with
 * LoadMoreHelp's page size and index. Results come back through showSubList, and failures come
 * back through onError, which both end the refresh animation and update LoadMoreHelp.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.experience.adapter.WriteExpSubAdapter;
import com.torbebex.client.ui.experience.contract.WriteExpSubListContract;
import com.torbebex.client.ui.experience.presenter.WriteExpSubListPresenter;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class WriteExpSubListFragment extends BaseFragment<WriteExpSubListPresenter> implements WriteExpSubListContract.View {

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;

    public WriteExpSubAdapter adapter;
    public LoadMoreHelp loadMoreHelper;

    /**
     * Part argument, 1 by default. It goes into each request and chooses the label and statistics
     * event passed on when an entry is opened.
     */
    public int partType = 1;
    /**
     * Topic filter sent with each request. An empty string means no filter.
     */
    public String gambit = "";

    public static WriteExpSubListFragment newInstance(int part, String gambit) {
        Bundle bundle = new Bundle();
        bundle.putInt("part", part);
        bundle.putString("gambit", gambit);

        WriteExpSubListFragment fragment = new WriteExpSubListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public WriteExpSubListPresenter createPresenter() {
        return new WriteExpSubListPresenter(this);
    }

    @Override
    public void showSubList(ReadExpDetailData data) {
        if (loadMoreHelper != null) {
            // The pull-to-refresh header is closed only for the first page, since later pages
            // arrive through load-more and not through the refresh gesture.
            if (refreshLayout != null && loadMoreHelper.getPageIndex() == 1) {
                refreshLayout.refreshComplete();
            }
            final List<ReadExpDetailData.DataBean.ExperienceListBean> allList = new ArrayList<>();
            // A null response, missing data or an empty list all become an empty allList, so
            // LoadMoreHelp receives 0 and never a null list.
            if (data != null && data.getData() != null && data.getData().getExperienceList() != null
                    && data.getData().getExperienceList().size() > 0) {
                allList.addAll(data.getData().getExperienceList());
            }
            // LoadMoreHelp picks the callback: the first replaces the adapter's list and the
            // second appends to it.
            loadMoreHelper.onRequestComplete(allList.size(), () -> {
                adapter.replaceData(allList);
                return null;
            }, () -> {
                adapter.addData(allList);
                return null;
            });
        }
    }

    /**
     * Shows the message as a toast, then ends both the refresh animation and the load-more state,
     * so the list can be pulled or scrolled again.
     */
    @Override
    public void onError(String errMsg) {
        showToast(errMsg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forecast_list;
    }

    @Override
    public void initData(View view) {
        if (getArguments() != null) {
            // Bundle.getString returns null when "gambit" is absent, and that null is then sent in
            // requests unchanged.
            partType = getArguments().getInt("part", 1);
            gambit = getArguments().getString("gambit");
            // "全部" means no topic filter
            if ("全部".equals(gambit)) {
                gambit = "";
            }
        }

        // initAdapter must run first, because the refresh handler and the delayed auto-refresh
        // both use loadMoreHelper.
        initAdapter();
        setupRefresh();
    }

    @Override
    public void bindViews(View view) {
        refreshLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = view.findViewById(R.id.mRecyclerView);
    }

    private void initAdapter() {
        adapter = new WriteExpSubAdapter(new ArrayList<>());
        adapter.setEmptyView(getEmptyView());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> onItemChildClick(adapter1, view1, position));

        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.init(recyclerView, adapter, () -> {
            requestData();
            return null;
        });
    }

    /**
     * Reacts only to child views that the adapter registers for clicks, and does nothing unless
     * BaseApplication.checkLogin returns true.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (BaseApplication.checkLogin(getContext())) {
            ReadExpDetailData.DataBean.ExperienceListBean item = this.adapter.getItem(position);
            if (item == null) {
                return;
            }

            String function;
            // partType 1 passes "小作文" and any other value passes "大作文", each with its own
            // statistics event.
            if (partType == 1) {
                function = "小作文";
                MobclickAgent.onEvent(getContext(), "Big_composition_item_quantity");
            } else {
                function = "大作文";
                MobclickAgent.onEvent(getContext(), "Small_composition_items");
            }
            WriteExpDetailActivity.startWithFunction(getActivity(), item.getId(), 1, function, gambit);
        }
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the RecyclerView cannot scroll further up, so
                // a downward drag in the middle of the list just scrolls it.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Runs the reload through LoadMoreHelp.onRefresh, so the helper can reset its
                // paging before reloadData asks for a page.
                loadMoreHelper.onRefresh(() -> {
                    reloadData();
                    return null;
                });
            }
        });

        // The 100 ms delay gives the layout time to attach before the refresh is triggered. This
        // refresh is what makes the first request.
        refreshLayout.postDelayed(this::autoRefresh, 100);
    }

    private void requestData() {
        if (mPresenter != null) {
            // Requests the page at LoadMoreHelp's current index and size, filtered by partType and
            // gambit.
            mPresenter.loadSubList(loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex(), 4, partType, 2, gambit);
        }
    }

    private void autoRefresh() {
        // Null check for a view that may be gone by the time the delayed call runs.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void reloadData() {
        requestData();
    }
}
