/*
 * Searches speaking experience entries by keyword and lists the results in pages. Pressing the
 * search button resets the page index to 1, stores the box text in searchKey and asks the
 * presenter. The presenter answers with showSearchResult or showSearchError, and both hand the
 * outcome to loadMoreHelper. Scrolling on calls loadNextPage with the same searchKey. Editing the
 * box only toggles the clear and search buttons and empties the list when the text becomes empty;
 * it never starts a search.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.utils.SoftKeyboardUtil;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.R;
import com.torbebex.client.entity.read.ReadExpDetailData;
import com.torbebex.client.ui.experience.adapter.SpeakExpAdapter;
import com.torbebex.client.ui.experience.contract.SpeakRealExpSearchContract;
import com.torbebex.client.ui.experience.presenter.SpeakRealExpSearchPresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 搜索实经
 */
@SuppressLint("NonConstantResourceId")
public class SpeakRealExpSearchActivity extends BaseActivity<SpeakRealExpSearchPresenter> implements SpeakRealExpSearchContract.View, TextWatcher {

    public EditText searchEdit;
    public LinearLayout topLayout;
    public ImageView clearButton;
    public TextView searchButton;
    public RecyclerView recyclerView;

    // 下拉刷新和上拉加载
    public LoadMoreHelp loadMoreHelper;

    public SpeakExpAdapter adapter;

    /**
     * Starts empty and changes only when the search button is pressed.
     */
    private String searchKey = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_speak_real_exp;
    }

    @Override
    public void findViews() {
        searchEdit = findViewById(R.id.et_search);
        topLayout = findViewById(R.id.ll_top);
        clearButton = findViewById(R.id.bt_clear);
        searchButton = findViewById(R.id.bt_search);
        recyclerView = findViewById(R.id.mRecyclerView);
    }

    @Override
    public void bindClickListeners() {
        findViewById(R.id.bt_cancel).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_clear).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_search).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(getThisActivity());
        StatusBarUtil.setMode(this, true, -1);

        // Immersion mode draws content under the status bar, so the top bar is pushed down by the
        // status bar height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) topLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtil.getStatusBarHeight(getThisActivity());
        topLayout.setLayoutParams(layoutParams);

        searchEdit.addTextChangedListener(this);

        initRecycler();
    }

    private void search() {
        // The text is captured when search is pressed, so later pages keep the query of that search
        // even if the box is edited afterwards.
        presenter.searchRealExp(loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex(), searchKey);
    }

    private void initRecycler() {
        adapter = new SpeakExpAdapter(new ArrayList<>());
        // The empty view shows whenever there are no results, including after the box is cleared.
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemChildClickListener(this::onItemChildClick);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.init(recyclerView, adapter, this::loadNextPage);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.rl_speak_all) {
            // Reads through this.adapter, because the parameter of the same name has the raw
            // adapter type.
            ReadExpDetailData.DataBean.ExperienceListBean item = this.adapter.getItem(position);
            if (item == null) return;

            MobclickAgent.onEvent(getThisActivity(), "speak_real_exp_search_item", String.valueOf(item.getId()));

            int categoryId = 0, questionId = 0;
            // Uses the theme when it is non-empty and falls back to the title field otherwise.
            String title = !TextUtils.isEmpty(item.getTheme()) ? item.getTheme() : item.getTitle();
            // categoryId and questionId are always 0 on this path.
            SpeakSentListActivity.startChecked(getThisActivity(), item.getId(), 0, item.getIsExamed(), categoryId, questionId, -1, title);
        }
    }

    private Unit loadNextPage() {
        search();
        return null;
    }

    @Override
    public SpeakRealExpSearchPresenter createPresenter() {
        return new SpeakRealExpSearchPresenter(this);
    }

    public final Unit replaceList(List<ReadExpDetailData.DataBean.ExperienceListBean> list) {
        adapter.replaceData(list);
        return null;
    }

    public final Unit appendList(List<ReadExpDetailData.DataBean.ExperienceListBean> list) {
        adapter.addData(list);
        return null;
    }

    @Override
    public void showSearchResult(ReadExpDetailData data) {
        if (loadMoreHelper != null) {

            // A null response or result list becomes an empty list, so loadMoreHelper still gets a
            // count.
            List<ReadExpDetailData.DataBean.ExperienceListBean> list = new ArrayList<>();
            if (data != null && data.getData() != null && data.getData().getExperienceList() != null) {
                list.addAll(data.getData().getExperienceList());
            }

            loadMoreHelper.onRequestComplete(list.size(), () -> replaceList(list), () -> appendList(list));
        }
    }

    @Override
    public void showSearchError(String msg) {
        showToast(msg);

        if (loadMoreHelper != null) {
            // Unlike showSearchResult, this leaves the list as it was and only shows the toast and
            // reports to the helper.
            loadMoreHelper.onRequestFaild();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_cancel:
                finish();
                break;
            case R.id.bt_clear:
                // Clearing the text fires afterTextChanged, which hides both buttons and empties
                // the list.
                searchEdit.setText("");
                break;
            case R.id.bt_search:
                SoftKeyboardUtil.hideKeyboard(activity);

                // Resetting the index first makes a new query start at page 1, even after several
                // pages of an earlier query were loaded.
                loadMoreHelper.setPageIndex(1);
                searchKey = searchEdit.getText().toString();
                search();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Keeps the cursor at the end after each change.
        searchEdit.setSelection(searchEdit.getText().length());
        if (!TextUtils.isEmpty(searchEdit.getText().toString())) {
            clearButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.VISIBLE);
        } else {
            // Empty text hides both buttons and swaps in an empty list, while searchKey keeps the
            // previous query.
            clearButton.setVisibility(View.GONE);
            searchButton.setVisibility(View.GONE);

            //清空列表数据
            adapter.replaceData(new ArrayList<>());
        }
    }
}
