/*
 * Shows a list of collection categories, each with a count of saved items, and opens a detail
 * screen for the tapped category. bindViews must run before initView, because initView uses the
 * action bar and recycler view that bindViews looks up. loadData asks the presenter for the
 * counts. onCollectorNumLoaded, a method of the view contract, turns the result into six fixed
 * rows and swaps them into the adapter.
 */
package com.torbebex.client.ui.me.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorNumData;
import com.torbebex.client.ui.me.activity.CollectorDetailActivity;
import com.torbebex.client.ui.me.adapter.CollectorMenuAdapter;
import com.torbebex.client.ui.me.contract.CollectorContract;
import com.torbebex.client.ui.me.presenter.CollectorPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

public class CollectorFragment extends BaseFragment<CollectorPresenter> implements CollectorContract.View {
    public RecyclerView recyclerView;
    public CustomActionbar customActionbar;
    public CollectorMenuAdapter menuAdapter;

    public static CollectorFragment newInstance() {
        Bundle bundle = new Bundle();
        CollectorFragment fragment = new CollectorFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initRecyclerView() {
        // The adapter starts with no data, so the list stays empty until onCollectorNumLoaded
        // calls replaceData.
        menuAdapter = new CollectorMenuAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    // Opens the detail page for the clicked collection category
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CollectorNumData.DataListBean data = menuAdapter.getItem(position);
        // Skips clicks on positions for which the adapter returns no item.
        if (data == null) return;
        Bundle bundle = new Bundle();
        // The category is sent as its strategy code, not its list position, because the display
        // order (5, 2, 3, 1, 4, 7) differs from the codes.
        bundle.putInt("strategy", data.getStrategy());
        bundle.putString("title", data.getTitle());
        navigateWithExtras(CollectorDetailActivity.class, bundle);
    }

    @Override
    public void onCollectorNumLoaded(CollectorNumData data) {
        List<CollectorNumData.DataListBean> list = new ArrayList<>();
        // AI对话
        int aiNum = 0;
        // 机经
        int greNum = 0;
        // 跟读
        int followReadNum = 0;
        // 剑雅真题
        int ieltsNum = 0;
        // 句子
        int sentenceNum = 0;
        // 单词
        int wordNum = 0;
        // If the response or its inner data is null, every count stays 0, so all six rows still
        // appear with zero counts.
        if (data != null && data.getData() != null) {
            aiNum = data.getData().getAiNum();
            greNum = data.getData().getGreNum();
            followReadNum = data.getData().getFollowReadNum();
            ieltsNum = data.getData().getIeltsNum();
            sentenceNum = data.getData().getSentenceNum();
            wordNum = data.getData().getWordNum();
        }
        // The first argument is the strategy code that onItemClick forwards. These lines set the
        // display order, so moving one moves its row without changing which category the row
        // opens.
        list.add(new CollectorNumData.DataListBean(5, wordNum, R.drawable.collect_danci, "%s 个", "单词", ""));
        list.add(new CollectorNumData.DataListBean(2, followReadNum, R.drawable.collect_jtgd, "%s 个", "影子跟读", ""));
        list.add(new CollectorNumData.DataListBean(3, ieltsNum, R.drawable.collect_jyzt, "%s 篇", "剑雅真题", ""));
        list.add(new CollectorNumData.DataListBean(1, greNum, R.drawable.collect_jijing, "%s 题", "机经", "(听说读写)"));
        list.add(new CollectorNumData.DataListBean(4, sentenceNum, R.drawable.collect_juzi, "%s 句", "句子", "(精听单句)"));
        list.add(new CollectorNumData.DataListBean(7, aiNum, R.drawable.aikgdh, "%s 句", "AI考官对话", ""));
        // Replaces the adapter's list on each load rather than appending to it, so reloading does
        // not duplicate rows.
        menuAdapter.replaceData(list);
    }

    @Override
    public void loadData() {
        // The load is skipped if no presenter has been created.
        if (null != mPresenter) mPresenter.loadCollectorNum();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_collector;
    }

    @Override
    public void initView(final View view) {
        // Throws a NullPointerException if bindViews has not yet assigned customActionbar.
        customActionbar.setVisibility(View.GONE);
        initRecyclerView();
    }

    @Override
    public void bindViews(final View view) {
        customActionbar = view.findViewById(R.id.mCustomActionbar);
        recyclerView = view.findViewById(R.id.mRecyclerView);
    }


    @Override
    public CollectorPresenter createPresenter() {
        // The presenter is given this fragment so it can deliver results through the contract's
        // view methods.
        return new CollectorPresenter(this);
    }
}
