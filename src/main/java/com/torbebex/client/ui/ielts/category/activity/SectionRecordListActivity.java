/*
 * Lists a user's past submission records for one section, whose id comes from the launching
 * intent. The presenter comes from createPresenter. loadData asks it to load records for
 * sectionId, and it answers through the contract's showRecordList or showEmpty. sectionId is
 * assigned in initView, so loadData must run after initView, or it requests id 0.
 */
package com.torbebex.client.ui.ielts.category.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionRecordListData;
import com.torbebex.client.ui.ielts.category.adapter.SectionRecordListAdapter;
import com.torbebex.client.ui.ielts.category.contract.SectionRecordListContract;
import com.torbebex.client.ui.ielts.category.presenter.SectionRecordListPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;

/**
 * @description 新分类历史记录列表
 */
public class SectionRecordListActivity extends BaseActivity<SectionRecordListPresenter> implements SectionRecordListContract.View {

    public SectionRecordListAdapter adapter;
    /**
     * Holds the section id read from the "id" extra. It stays 0 until initView runs.
     */
    public int sectionId;

    public CustomActionbar actionbar;
    public RecyclerView recyclerView;

    @Override
    public SectionRecordListPresenter createPresenter() {
        return new SectionRecordListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_section_record_list;
    }

    @Override
    public void loadData() {
        // Skips the request if no presenter exists.
        if (presenter != null) {
            presenter.loadRecordListPage(sectionId);
        }
    }

    @Override
    public void initView() {
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        // The launching intent must carry an extras bundle. If the "id" key is missing, sectionId
        // becomes 0.
        sectionId = getIntent().getExtras().getInt("id");
        initRecyclerView();
    }

    @Override
    public void bindViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.mRecycleView);
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with an empty list and receives rows later through replaceData.
        adapter = new SectionRecordListAdapter(new ArrayList<>());
        // The empty view is attached before any data arrives, because the list starts empty.
        adapter.setEmptyView(getEmptyView());
        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showRecordList(SectionRecordListData data) {
        // A null record list leaves the current rows in place. Otherwise replaceData swaps the
        // whole list rather than appending, so each load replaces the previous one.
        if (data.getData() != null){
            adapter.replaceData(data.getData());
        }
    }

    @Override
    public void showEmpty(String msg) {
        // Only shows the message as a toast. Rows already in the list stay as they are.
        showToast(msg);
    }
}
