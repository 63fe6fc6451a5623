/*
 * Shows past practice results as a paged list. LoadMoreHelp holds the page size and index:
 * setupList registers onLoadMore with it and makes the first request, and showHistoryList hands it
 * the number of records returned so it can call either refreshHistoryData or appendHistoryData.
 * Tapping an item opens the result screen with that record's id; a failed request shows a toast
 * and tells the helper.
 */
package com.torbebex.client.ui.home.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.HistoryListBean;
import com.torbebex.client.ui.home.adapter.HistoryListAdapter;
import com.torbebex.client.ui.home.contract.OnlinePracticeHistoryListContract;
import com.torbebex.client.ui.home.presenter.OnlinePracticeHistoryListPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;

import kotlin.Unit;

@SuppressLint("NonConstantResourceId")
public class OnlinePracticeHistoryListActivity extends BaseActivity<OnlinePracticeHistoryListPresenter> implements OnlinePracticeHistoryListContract.View {

    public CustomActionbar actionBar;
    public RecyclerView recyclerView;
    public HistoryListAdapter historyAdapter;
    public LoadMoreHelp loadMoreHelper;
    public HistoryListBean historyData;

    @Override
    public OnlinePracticeHistoryListPresenter createPresenter() {
        return new OnlinePracticeHistoryListPresenter(this);
    }

    public void onRetry() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public void initData() {
        actionBar.getBtBackLeft().setOnClickListener(this::onBackClick);
        // Created before setupList, which passes it to init and reads its page values for the
        // first request.
        loadMoreHelper = new LoadMoreHelp();
        setupList();
    }

    @Override
    public void initViews() {
        actionBar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.rv_history);
    }

    private void setupList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        historyAdapter = new HistoryListAdapter(new ArrayList<>());
        recyclerView.setAdapter(historyAdapter);
        // The empty view is what the list shows while it has no records.
        historyAdapter.setEmptyView(getEmptyView());
        historyAdapter.setOnItemChildClickListener(this::onHistoryItemClick);
        loadMoreHelper.init(recyclerView, historyAdapter, this::onLoadMore);
        requestHistory();
    }

    private void onBackClick(View view){
        finish();
    }

    private void onHistoryItemClick(BaseQuickAdapter adapter, View view, int position) {
        HistoryListBean.DataBean item = historyAdapter.getItem(position);
        // Any child click on a row opens that record's result; a position with no item is ignored.
        if (item == null)return;
        Bundle bundle = new Bundle();
        bundle.putInt("id", item.getId());
        openActivity(OnlinePracticeResultActivity.class, bundle);
    }

    /**
     * Called by the helper when more rows are needed; returns null as the Unit result the callback
     * type requires.
     */
    private Unit onLoadMore() {
        requestHistory();
        return null;
    }

    /**
     * 请求历史记录数据
     */
    public final void requestHistory(){
        // Page values come from the helper, so each call requests the page it currently points at.
        if(presenter == null)return;
        presenter.loadHistory(loadMoreHelper.getPageSize(),
                loadMoreHelper.getPageIndex());
    }

    @Override
    public void showHistoryList(HistoryListBean res) {
        this.historyData = res;
        // A null response or data list counts as 0 records, which the helper receives like an
        // empty page.
        int size = (this.historyData != null
                && this.historyData.getData() != null)
                ? this.historyData.getData().size() : 0;
        loadMoreHelper.onRequestComplete(size,
                this::refreshHistoryData,
                this::appendHistoryData);
    }

    /**
     * Replaces the rows with this response, leaving them unchanged when the response has no data.
     */
    public final Unit refreshHistoryData(){
        if (this.historyData != null && this.historyData.getData() != null)
            historyAdapter.replaceData(this.historyData.getData());
        return null;
    }

    /**
     * Adds this response's rows after those already shown.
     */
    public final Unit appendHistoryData(){
        historyAdapter.addData(this.historyData.getData());
        return null;
    }

    @Override
    public void onError(String str) {
        showToast(str);
        // Tells the helper the page failed, after the message is shown.
        loadMoreHelper.onRequestFaild();
    }
}
