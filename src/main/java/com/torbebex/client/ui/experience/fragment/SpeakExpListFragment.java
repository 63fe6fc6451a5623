/*
 * Shows one page of speaking-experience items with pull-to-refresh and paged loading, filtered by
 * part, topic, year and month. setupList wires the adapter and a LoadMoreHelp, whose next-page
 * callback and refresh callback both end in requestList, which sends the helper's page size and
 * index with the current filters to the presenter. Results return through showExpDetail, which
 * passes the item count and replace and append callbacks to the helper, or through showToast on
 * failure. The setters called by the parent fragment store a filter and schedule an auto-refresh,
 * so the next request reads the new value. Tapping an item records it as the last one clicked for
 * this part and opens the sentence list.
 */
package com.torbebex.client.ui.experience.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.SharedPreferenceUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.eventbus.CancelTopSignEvent;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.adapter.SpeakExpAdapter;
import com.torbebex.client.ui.experience.contract.SpeakExpListContract;
import com.torbebex.client.ui.experience.presenter.SpeakExpListPresenter;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class SpeakExpListFragment extends BaseFragment<SpeakExpListPresenter> implements SpeakExpListContract.View {

    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    public SpeakExpAdapter adapter;
    public LoadMoreHelp loadMoreHelper;
    public String part;
    /**
     * Filter ids start null until a setter or the arguments provide one, and are passed to the
     * presenter as they stand.
     */
    public String topicId = null;
    public String yearId = null;
    public String monthId = null;

    /**
     * The topic id is stored under "currentId", which initView reads back into topicId.
     */
    public static SpeakExpListFragment newInstance(String part, String topicId) {
        Bundle args = new Bundle();
        args.putString("part", part);
        args.putString("currentId", topicId);
        SpeakExpListFragment fragment = new SpeakExpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public SpeakExpListPresenter createPresenter() {
        return new SpeakExpListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forecast_list;
    }

    @Override
    public void loadData() {
        // not use
    }

    @Override
    public void initView(View rootView) {
        LogUtil.d(TAG, "initView");
        if (getArguments() != null) {
            part = getArguments().getString("part");
            topicId = getArguments().getString("currentId");
        }

        // setupList must run first, because the refresh handler and the delayed auto-refresh both
        // use loadMoreHelper, which it creates.
        setupList();
        setupRefresh();
    }

    @Override
    public void findViews(View view) {
        refreshLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = view.findViewById(R.id.mRecyclerView);
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The refresh is handed to the helper's onRefresh with reloadData as the callback,
                // which issues the request using the helper's page values.
                loadMoreHelper.onRefresh(this::reloadData);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list can no longer scroll up, i.e. it is
                // at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            private Unit reloadData() {
                requestList();
                return null;
            }
        });
        // Auto-refreshing 100 ms after setup triggers the handler above and with it the first page
        // load.
        refreshLayout.postDelayed(this::refreshList, 100);
    }

    private void setupList() {
        adapter = new SpeakExpAdapter(new ArrayList<>(), part);
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        loadMoreHelper = new LoadMoreHelp();
        // The helper calls loadNextPage when the list needs more items.
        loadMoreHelper.init(recyclerView, adapter, this::loadNextPage);
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Only taps on the row's rl_speak_all child are handled.
        if (view.getId() == R.id.rl_speak_all) {
            MobclickAgent.onEvent(getContext(), "Part1_entry_quantity", part);
            ReadExpDetailData.DataBean.ExperienceListBean data = adapter.getItem(i);
            if (data == null) return;
            String theme;
            // Falls back to the title when the theme is null or empty.
            theme = !TextUtils.isEmpty(data.getTheme()) ? data.getTheme() : data.getTitle();
            // The key includes part so each part keeps its own last-clicked id;
            // notifyDataSetChanged redraws every row after the stored id changes.
            SharedPreferenceUtil.getInstance().putNotClear("speakpartlastClick" + part, data.getId());
            adapter.notifyDataSetChanged();
            // jump to details
            SpeakSentListActivity.startChecked(getContext(), data.getId(), 0, data.getIsExamed(), 1, 0, -1, theme);
        }
    }

    /**
     * Without a presenter no request is sent, and the refresh indicator is not completed by any
     * response.
     */
    private void requestList() {
        if (presenter != null) {
            presenter.loadSpeakExperience(
                    loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex(),
                    4, part, 1, topicId, yearId, monthId);
        }
    }

    /**
     * Failure path: shows the message, stops the refresh indicator and tells the helper the
     * request failed.
     */
    @Override
    public void showToast(String msg) {
        showToastMessage(msg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreHelper != null)
            loadMoreHelper.onRequestFaild();
    }

    @Override
    public void showExpDetail(ReadExpDetailData info) {
        if (loadMoreHelper == null) {
            return;
        }

        // Only a first-page response closes the refresh indicator; later pages come from
        // load-more, not from a pull.
        if (refreshLayout != null && loadMoreHelper.getPageIndex() == 1) {
            refreshLayout.refreshComplete();
        }

        List<ReadExpDetailData.DataBean.ExperienceListBean> dataList = new ArrayList<>();
        // A missing or empty response leaves dataList empty and clears the clock hint, so the
        // helper receives a count of 0.
        if (info == null || info.getData() == null || info.getData().getExperienceList() == null || info.getData().getExperienceList().size() <= 0) {
            adapter.setClockHint(null);
        } else {
            dataList.addAll(info.getData().getExperienceList());
            adapter.setClockHint(info.getData().getClockHint());
        }

        // Both callbacks are passed so the helper can choose between replacing the list and
        // appending to it, using the count it receives.
        loadMoreHelper.onRequestComplete(dataList.size(), () -> replaceItems(dataList), () -> appendItems(dataList));
    }

    /**
     * Returns null typed as Unit to match the Kotlin function type the helper's callbacks use.
     */
    public final Unit replaceItems(List<ReadExpDetailData.DataBean.ExperienceListBean> data) {
        adapter.replaceData(data);
        return null;
    }

    public final Unit appendItems(List<ReadExpDetailData.DataBean.ExperienceListBean> data) {
        adapter.addData(data);
        return null;
    }

    public final void refreshList() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public final Unit loadNextPage() {
        requestList();
        return null;
    }

    public final void refreshListForMonth() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public final void refreshListForTopic() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public final void refreshListForYear() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Each setter stores its id, then auto-refreshes after 100 ms so requestList reads the new
     * value. refreshLayout is used without a null check, so these setters need findViews to have
     * run.
     */
    public void setMonthId(String monthId) {
        this.monthId = monthId;
        refreshLayout.postDelayed(this::refreshListForMonth, 100);
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
        refreshLayout.postDelayed(this::refreshListForTopic, 100);
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
        refreshLayout.postDelayed(this::refreshListForYear, 100);
    }

    // get cancel top event
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelTopSign(CancelTopSignEvent event) {
        // Handled on the main thread; clears the adapter's clock hint.
        if (adapter != null) {
            adapter.setClockHint(null);
        }
    }
}
