/*
 * Shows a paged, pull-to-refresh list of the user's writing homework submissions, lets the user
 * open a corrected submission's result and asks for a re-correction. loadData wires the back
 * button, then builds the adapter and the LoadMoreHelp pager, then sets up the refresh layout,
 * whose delayed auto-refresh triggers the first load. Every load goes through requestRecords,
 * which reads page size and index from loadMoreHelper; the presenter answers through showRecords
 * or showRequestFailed. A re-correction sets the row to status 0, sends the request, and on
 * success onReDoSucceeded updates the same row.
 */
package com.torbebex.client.ui.homework;

import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.ToastUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.homework.HomeworkRecordListBean;
import com.torbebex.client.ui.homework.adapter.HomeworkRecordAdapter;
import com.torbebex.client.widgets.CustomActionbar;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

//写作作业提交记录界面
public class WriteHomeworkRecordActivity
        extends BaseActivity<WriteHomeworkRecordPresenter>
        implements WriteHomeworkRecordContract.View {
    public CustomActionbar customActionbar;
    public PtrClassicFrameLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * Created in initRecyclerView and shared by the item click handlers, the refresh callback and
     * the presenter callbacks.
     */
    public HomeworkRecordAdapter recordAdapter;
    /**
     * Holds the paging state: requestRecords reads its page size and index, and showRecords checks
     * its page index.
     */
    public LoadMoreHelp loadMoreHelper;

    @Override
    public WriteHomeworkRecordPresenter createPresenter() {
        return new WriteHomeworkRecordPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_write_homework_record;
    }

    @Override
    public void initViews() {
        // These views must be bound before loadData runs, because it uses all three.
        customActionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void loadData() {
        customActionbar.getBtBackLeft().setOnClickListener(this::onBackClick);

        // Must run before initRefreshLayout: the refresh handler calls loadMoreHelper and
        // recordAdapter, which would still be null otherwise and throw a NullPointerException.
        initRecyclerView();

        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // 设置PtrClassicFrameLayout
        refreshLayout.setResistance(4);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the RecyclerView rather than the content view passed in, so a pull starts
                // a refresh only when the list is already at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload runs through loadMoreHelper so the pager's state and the following
                // request, which reads the page index from the helper, stay in step.
                loadMoreHelper.onRefresh(this::clearAndReload);
            }

            // Returns kotlin Unit, as null, to fit the Kotlin function type the helper accepts.
            private Unit clearAndReload() {
                // Clearing first keeps old rows from showing while the reload is pending.
                recordAdapter.replaceData(new ArrayList<>());
                requestRecords();
                return null;
            }
        });

        refreshLayout.setLastUpdateTimeRelateObject(this);
        // 刷新时滚动回退回弹的时间
        refreshLayout.setDurationToClose(200);
        // 刷新完成后, header停留的时间
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        // 保持打开下拉刷新标题
        refreshLayout.setKeepHeaderWhenRefresh(true);

        // 自动刷新
        refreshLayout.postDelayed(this::autoRefreshList, 100);
    }

    private void initRecyclerView() {
        // 实例化LoadMoreHelper
        loadMoreHelper = new LoadMoreHelp();

        // 配置RecyclerView
        recordAdapter = new HomeworkRecordAdapter(new ArrayList<>());
        // 设置无数据View
        recordAdapter.setEmptyView(createEmptyView(getString(R.string.all_homework_record_empty_tip), R.mipmap.null_course, 0, Gravity.CENTER));
        // 条目的监听器
        recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem gives null when the position has no item, so the guard ignores the tap.
                HomeworkRecordListBean.DataBean item = recordAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                // Only status 1 rows open a result; type 1 opens the AI result screen, any other
                // type opens the normal result screen, and each posts its own click event with the
                // record id.
                if (item.getStatus() == 1) {
                    if (item.getType() == 1) {
                        // 来源于AI
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_ai_result").setId(item.getId()).build());
                        WriteHomeworkAIResultActivity.start(getActivity(), item.getId());
                    } else {
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder().setClickName("homework_look").setId(item.getId()).build());
                        WriteHomeworkResultActivity.start(getActivity(), item.getId());
                    }
                    // The row is marked read locally and redrawn; no request is sent for this.
                    item.setRead(1);
                    recordAdapter.notifyItemChanged(position);
                }
            }
        });
        // 内部控件的监听器：重新批改按钮
        recordAdapter.setOnItemChildClickListener(this::onItemChildClick);
        recyclerView.setAdapter(recordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 配置loadMoreHelper
        loadMoreHelper.init(recyclerView, recordAdapter, this::loadNextPage);
    }

    /**
     * 自动刷新列表
     */
    private void autoRefreshList() {
        // Null check because the posted runnable can run after the views are gone.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        HomeworkRecordListBean.DataBean item = recordAdapter.getItem(position);
        if (item == null) {
            return;
        }

        if (view.getId() == R.id.mBtReDo) {
            // Example: with 2 re-corrections left, the row goes to status 0 now; on success the
            // count becomes 1, status 1 and read 0. With 0 left, only the toast shows.
            if (item.getCorrectionsNum() > 0) {
                // With no presenter the row is left unchanged and no request is sent.
                if (presenter != null) {
                    item.setStatus(0);
                    recordAdapter.notifyItemChanged(position);
                    // Sends the item's data as the work id and its record id as text; the position
                    // comes back in onReDoSucceeded to find the row.
                    presenter.reDo(item.getData(), String.valueOf(item.getId()), position);
                }
            } else {
                ToastUtils.showLong("该文章无重新批改次数！");
            }
        }
    }

    /**
     * 加载下一页
     */
    private Unit loadNextPage() {
        requestRecords();
        return null;
    }

    /**
     * 点击了返回按钮
     */
    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showRecords(HomeworkRecordListBean data) {
        if (refreshLayout != null) {
            // Ends the refresh animation for both refreshes and page loads.
            refreshLayout.refreshComplete();
        }

        // A null response, a null list or an empty list all become an empty list, so the helper
        // receives a size of 0.
        List<HomeworkRecordListBean.DataBean> processedData = new ArrayList<>();
        if ((data != null) && (data.getData() != null) && (data.getData().size() > 0)) {
            processedData.addAll(data.getData());
        }

        // 更新数据
        if (loadMoreHelper != null) {
            // The helper gets the row count and both update actions, and decides whether to
            // replace the list or append to it.
            loadMoreHelper.onRequestComplete(processedData.size(),
                    () -> replaceRecords(processedData),
                    () -> appendRecords(processedData));

            // 是否需要滚动到首行
            if (loadMoreHelper.getPageIndex() == 1) {
                if (recyclerView != null) {
                    recyclerView.postDelayed(WriteHomeworkRecordActivity.this::scrollToTop, 100);
                }
            }
        }
    }

    public final Unit replaceRecords(List<HomeworkRecordListBean.DataBean> data) {
        recordAdapter.replaceData(data);
        return null;
    }

    public final Unit appendRecords(List<HomeworkRecordListBean.DataBean> data) {
        recordAdapter.addData(data);
        return null;
    }

    @Override
    public void showRequestFailed(String msg) {
        // A failure also ends the refresh and tells the pager, so a later pull or page load can
        // start again.
        showError(msg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
    }

    public final void requestRecords() {
        if (presenter != null) {
            // With no presenter, nothing is requested and the refresh animation keeps running.
            presenter.requestRecords(loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex());
        }
    }

    @Override
    public void onReDoSucceeded(int position) {
        HomeworkRecordListBean.DataBean item = recordAdapter.getItem(position);
        if (item == null) {
            return;
        }

        // Example: 3 re-corrections left becomes 2; the row shows as corrected (status 1) and
        // unread (read 0).
        item.setCorrectionsNum(item.getCorrectionsNum() - 1);
        item.setStatus(1);
        item.setRead(0);
        recordAdapter.notifyItemChanged(position);
    }

    public final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showLong(msg);
    }
}
