/*
 * Shows the user's practice records as a paged list with pull-to-refresh and load-more, both
 * sharing one LoadMoreHelp for page index and page size. setupList builds the adapter and the
 * helper, and setupPullRefresh installs the refresh handler and starts an automatic refresh.
 * Refresh and load-more both end in requestRecords, which asks the presenter for the helper's
 * current page. The presenter answers with onRecordLoaded or showFailure. A tap on a record opens
 * a detail screen chosen by its record type.
 */
package com.torbebex.client.ui.me.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.torbebex.client.R;
import com.torbebex.client.entity.me.PracticeRecordData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.IeltsWritingDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.me.adapter.PracticeRecordAdapter;
import com.torbebex.client.ui.me.contract.PracticeRecordContract;
import com.torbebex.client.ui.me.presenter.PracticeRecordPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class PracticeRecordFragment extends BaseFragment<PracticeRecordPresenter> implements PracticeRecordContract.View {
    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;

    public PracticeRecordAdapter adapter;
    /**
     * Holds the paging position shared by refresh, load-more and the result callbacks;
     * requestRecords reads its page index and size.
     */
    public LoadMoreHelp loadMoreHelper;

    public static PracticeRecordFragment newInstance() {
        Bundle args = new Bundle();
        PracticeRecordFragment fragment = new PracticeRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public PracticeRecordPresenter createPresenter() {
        return new PracticeRecordPresenter(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_practice_record;
    }

    @Override
    public void initData(View view) {
        // setupList must run first because the refresh handler uses loadMoreHelper and
        // recyclerView.
        setupList();
        setupPullRefresh();
    }

    @Override
    public void initView(View view) {
        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
    }

    private void setupList() {
        adapter = new PracticeRecordAdapter(new ArrayList<>());
        // The empty view takes the empty tip text, an image and two numeric arguments passed as
        // they are.
        adapter.setEmptyView(createEmptyView(getString(R.string.empty_tip), R.drawable.null_191218, 0, 17));
        // The shared record footer is reused with its history button hidden.
        adapter.setFooterView(createFooterView());
        adapter.setOnItemClickListener((adapter1, view, position) -> onRecordItemClick(adapter1, view, position));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setShowLoadMoreEnd(false);
        // Passes onLoadMore as the helper's callback, so scrolling for more calls requestRecords
        // with the helper's next page.
        loadMoreHelper.init(recyclerView, adapter, this::onLoadMore);
    }

    private void setupPullRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list can be pulled down, meaning it is not
                // scrolled away from its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The helper is told about the refresh before the request goes out; the lambda
                // returns null to satisfy the Kotlin Unit return type.
                loadMoreHelper.onRefresh(()-> {
                    requestRecords();
                    return null;
                });
            }
        });
        // After 100 ms the first page is loaded through autoRefresh, which goes through
        // onRefreshBegin like a manual pull.
        refreshLayout.postDelayed(this::triggerAutoRefresh, 100);
    }

    private void triggerAutoRefresh() {
        // Guards against the view having been cleared before the delayed call runs.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    private View createFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_section_record_footer, null, false);
        footerView.findViewById(R.id.mBtHistory).setVisibility(View.GONE);
        return footerView;
    }

    private void onRecordItemClick(BaseQuickAdapter adapter, View view, int position) {
        PracticeRecordData.DataBean dataBean = this.adapter.getItem(position);
        if (dataBean == null) {
            return;
        }
        // Types 1 and 4 open the section view with topic type 1, and 3 and 5 with topic type 3,
        // both showing answers. Type 2 opens writing detail, 6 opens the writing-experience
        // detail, and 7 opens the speaking list; any other type does nothing.
        if (dataBean.getRecordType() == 1 || dataBean.getRecordType() == 4) {
            SectionPageBody sectionPageBody = new SectionPageBody();
            sectionPageBody.setRecordId(dataBean.getRecordId());
            sectionPageBody.setCurrentId(dataBean.getObjId());
            sectionPageBody.setShowAnswer(true);
            sectionPageBody.setTopicType(1);
            SectionActivity.startSectionActivity(mContext, sectionPageBody);
        } else if (dataBean.getRecordType() == 3 || dataBean.getRecordType() == 5) {
            SectionPageBody sectionPageBody = new SectionPageBody();
            sectionPageBody.setRecordId(dataBean.getRecordId());
            sectionPageBody.setCurrentId(dataBean.getObjId());
            sectionPageBody.setShowAnswer(true);
            sectionPageBody.setTopicType(3);
            SectionActivity.startSectionActivity(mContext, sectionPageBody);
        } else if (dataBean.getRecordType() == 2) {
            //写
            IeltsWritingDetailActivity.launchWithPageIndex(mContext, dataBean.getObjId(), 2);
        } else if (dataBean.getRecordType() == 6) {
            //写作机经
            String topicName = "";
            if (!TextUtils.isEmpty(dataBean.getTitle())) {
                // String.replace removes every occurrence of the prefix text; a null or empty
                // title leaves topicName empty.
                topicName = dataBean.getTitle().replace("写作机经", "");
            }
            WriteExpDetailActivity.startWithPageIndex(getActivity(), dataBean.getObjId(), 0, topicName, "", 3);
        } else if (dataBean.getRecordType() == 7) {
            //说
            SpeakSentListActivity.startChecked(getContext(), dataBean.getObjId(), dataBean.getTopicId(), 0, 0, 1, -1, "");
        }
    }

    /**
     * Returns null because the helper expects a Kotlin function returning Unit.
     */
    private Unit onLoadMore() {
        requestRecords();
        return null;
    }

    public void requestRecords() {
        // Skips the request when no presenter exists; the helper then gets no completion call from
        // here.
        if (mPresenter != null)
            mPresenter.loadPracticeRecords(loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
    }

    @Override
    public void onRecordLoaded(PracticeRecordData data) {
        if (loadMoreHelper != null) {
            // Only a page-1 response ends the pull-to-refresh header; load-more responses leave it
            // alone.
            if (refreshLayout != null && loadMoreHelper.getPageIndex() == 1) {
                refreshLayout.refreshComplete();
            }

            List<PracticeRecordData.DataBean> recordList = new ArrayList<>();
            // Null data or a null or empty list becomes an empty list, so the helper sees a count
            // of 0 rather than a null.
            if (data != null && data.getData() != null && data.getData().size() > 0) {
                recordList.addAll(data.getData());
            }
            // The helper gets the item count and two callbacks: the first replaces the adapter's
            // contents and the second appends to them.
            loadMoreHelper.onRequestComplete(recordList.size(), () -> {
                adapter.replaceData(recordList);
                return null;
            }, () -> {
                adapter.addData(recordList);
                return null;
            });
        }
    }

    @Override
    public void showFailure(String mes) {
        // Failure also ends the refresh header and tells the helper the request failed before the
        // message is passed to showMessage.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
        if (loadMoreHelper != null) {
            loadMoreHelper.onRequestFaild();
        }
        showMessage(mes);
    }
}
