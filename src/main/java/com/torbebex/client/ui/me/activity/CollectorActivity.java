/*
 * Shows a fixed menu of five collection categories, each with a count fetched by the presenter,
 * and opens a detail screen for the tapped one. initData asks the presenter for the counts.
 * onCollectorNumLoaded builds the five rows in a fixed order from those counts and hands them to
 * the adapter. A row tap passes that row's strategy number and title to CollectorDetailActivity in
 * a Bundle.
 */
package com.torbebex.client.ui.me.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.torbebex.client.R;
import com.torbebex.client.entity.collector.CollectorNumData;
import com.torbebex.client.ui.me.adapter.CollectorMenuAdapter;
import com.torbebex.client.ui.me.contract.CollectorContract;
import com.torbebex.client.ui.me.presenter.CollectorPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class CollectorActivity extends BaseActivity<CollectorPresenter> implements CollectorContract.View {

    public CustomActionbar actionbar;
    public RecyclerView recyclerView;

    public CollectorMenuAdapter menuAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_collector;
    }

    @Override
    public void initData() {
        if (presenter != null) {
            presenter.loadCollectorNum();
        }
    }

    @Override
    public void initView() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        setupMenu();
    }

    private void setupMenu() {
        // Starts with no rows; they appear only once onCollectorNumLoaded calls replaceData.
        menuAdapter = new CollectorMenuAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(menuAdapter);
        // Whole-row clicks, unlike the child-view clicks used on the booking list.
        menuAdapter.setOnItemClickListener(this::onMenuItemClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMenuItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns early when no bean exists at the tapped position, so nothing is opened.
        CollectorNumData.DataListBean dataListBean = menuAdapter.getItem(position);
        if (dataListBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // CollectorDetailActivity hands the strategy to RealExperienceFragment.newInstance and
        // uses the title as its header.
        bundle.putInt("strategy", dataListBean.getStrategy());
        bundle.putString("title",dataListBean.getTitle());
        navigateWithExtras(CollectorDetailActivity.class, bundle);
    }


    @Override
    public CollectorPresenter createPresenter() {
        return new CollectorPresenter(this);
    }

    @Override
    public void onCollectorNumLoaded(CollectorNumData data) {
        // Rebuilt from scratch on each load, so replaceData swaps the whole menu instead of adding
        // to it.
        List<CollectorNumData.DataListBean> mDataList = new ArrayList<>();
        int greNum = 0;
        int fellowReadNum = 0;
        int wordNum = 0;
        int ieltsNum = 0;
        int sentenceNum = 0;
        // A null response or data block leaves every count at 0, so all five rows still appear,
        // showing zero.
        if (data != null && data.getData() != null) {
            greNum = data.getData().getGreNum();
            fellowReadNum = data.getData().getFollowReadNum();
            ieltsNum = data.getData().getIeltsNum();
            sentenceNum = data.getData().getSentenceNum();
            wordNum = data.getData().getWordNum();
        }

        // The leading numbers run 5, 2, 3, 1, 4 down the list, so the on-screen row order does not
        // follow them; each row's format string receives its count.
        CollectorNumData.DataListBean dataListBean = new CollectorNumData.DataListBean(5,wordNum,R.mipmap.ic_danci,"%s 个","单词","");
        mDataList.add(dataListBean);
        CollectorNumData.DataListBean dataListBean1 = new CollectorNumData.DataListBean(2,fellowReadNum,R.mipmap.ic_jingtinggendu,"%s 个","影子跟读","");
        mDataList.add(dataListBean1);
        CollectorNumData.DataListBean dataListBean2 = new CollectorNumData.DataListBean(3,ieltsNum,R.mipmap.ic_jianqiao,"%s 篇","剑雅真题","");
        mDataList.add(dataListBean2);
        CollectorNumData.DataListBean dataListBean3 = new CollectorNumData.DataListBean(1,greNum,R.mipmap.ic_jijing,"%s 题","机经","(听说读写)");
        mDataList.add(dataListBean3);
        CollectorNumData.DataListBean dataListBean4 = new CollectorNumData.DataListBean(4,sentenceNum,R.mipmap.ic_juzi,"%s 句","句子","(精听单句)");
        mDataList.add(dataListBean4);
        menuAdapter.replaceData(mDataList);
    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }
}
