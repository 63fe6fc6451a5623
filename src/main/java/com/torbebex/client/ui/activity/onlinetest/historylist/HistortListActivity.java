/*
 * Shows a paged list of past test entries and opens a result screen for a tapped entry. initData
 * sets the title and back button, creates the LoadMoreHelp, then builds the list, which starts the
 * first request. loadHistory fetches one page from examListUrl with the helper's page size and
 * index, parses it into historyBean, and gives the item count and two list-update callbacks back
 * to the helper. reloadData is how the helper asks for another page.
 */
package com.torbebex.client.ui.activity.onlinetest.historylist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.net.HttpUrl;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.torbebex.client.R;
import com.torbebex.client.entity.onlinetest.HistoryListBean;
import com.torbebex.client.ui.activity.onlinetest.result.TestResultActivity;
import com.client.ytkorean.library_base.utils.GsonUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import kotlin.Unit;

public class HistortListActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.ll_weFreeMode)
    LinearLayout llWeFreeMode;
    @BindView(R.id.head_all)
    LinearLayout headAll;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    /**
     * Pagination state; it must exist before setupRecyclerView, which wires it to the list and
     * reads its page size and index for the first request.
     */
    private LoadMoreHelp loadMoreHelper;
    private HistoryListAdapter adapter;
    /**
     * Last parsed response, written in onSuccess and read again inside the callbacks handed to the
     * helper.
     */
    private HistoryListBean historyBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_list;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        tvTitle.setText("我的历史测评报告");

        // The left header icon only closes the screen.
        ivLeft.setOnClickListener(v -> onOrderDialogClick(v));

        loadMoreHelper = new LoadMoreHelp();
        setupRecyclerView();
    }

    @Override
    public void initListeners() {

    }

    private void onOrderDialogClick(View view) {
        finish();
    }

    private void setupRecyclerView() {
        rvHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryListAdapter(new ArrayList<>());
        rvHistory.setAdapter(adapter);
        // Fires for views the adapter registers as child-clickable, here each row's item_all; the
        // tapped item's id goes under the key "id" to TestResultActivity.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter1, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",adapter.getItem(position).getId());
                navigateWithExtras(TestResultActivity.class,bundle);
            }
        });
        // The helper gets reloadData to request later pages; loadHistory then fetches the first
        // one.
        loadMoreHelper.init(rvHistory, adapter, this::reloadData);
        loadHistory();
    }

    /**
     * Bridges the helper's Kotlin callback, typed to return Unit, to loadHistory.
     */
    private Unit reloadData() {
        loadHistory();
        return null;
    }

    private void loadHistory() {
        // The pageSize and pageNum params are read from the helper on each call, so they follow
        // whatever page it is on.
        OkGo.<String>get(HttpUrl.examListUrl)
                .tag(uuid)
                .params("pageSize",loadMoreHelper.getPageSize())
                .params("pageNum",loadMoreHelper.getPageIndex())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                         historyBean = GsonUtil.fromJson(response.body(), HistoryListBean.class);
                        // Count is 0 when parsing yields null or no data list, for example an
                        // empty body.
                        int size = historyBean != null && historyBean.getData() != null ? historyBean.getData().size() : 0;
                        // The first callback replaces the whole list with this page and the second
                        // appends it; the helper decides which one runs.
                        loadMoreHelper.onRequestComplete(size,
                                () -> {
                                    if( historyBean != null && historyBean.getData() != null) {
                                        adapter.replaceData(historyBean.getData());
                                    }
                                    return null;
                                },
                                () -> {adapter.addData(historyBean.getData());
                                    return null;}
                        );
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        showToast("请求失败，请稍后重试");
                        loadMoreHelper.onRequestFaild();
                    }
                });
    }


}
