/*
 * Lists the user's past practice records for one section, with a summary header and a footer link
 * to the practice history. loadData first asks the presenter for the summary, and showRecord
 * builds the header and footer only when the total is above zero. Record pages are fetched through
 * loadRecords, using the page index and size kept by LoadMoreHelp. showRecordList hands each
 * result to the helper, which picks between replacing and appending. Tapping a record, or one of
 * its child views, copies the stored page settings into a new SectionPageBody and reopens
 * SectionActivity in answer-review mode for that record.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.manager.MyActivityManager;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.entity.section.SectionQuestionData;
import com.torbebex.client.entity.section.SectionRecordData;
import com.torbebex.client.entity.section.SectionRecordListData;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.ielts.category.adapter.SectionRecordListAdapter;
import com.torbebex.client.ui.ielts.category.contract.RecordListContract;
import com.torbebex.client.ui.ielts.category.presenter.RecordListPresenter;
import com.torbebex.client.ui.me.activity.MixPageActivity;
import com.torbebex.client.widgets.CircularProgressView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import top.limuyang2.shadowlayoutlib.ShadowLinearLayout;

/**
 * Description：套题练习记录列表展示
 */
@SuppressLint("NonConstantResourceId")
public class RecordListFragment extends BaseFragment<RecordListPresenter> implements RecordListContract.View {

    public RecyclerView recyclerView;
    public LoadMoreHelp loadMoreHelper;
    /**
     * Read from the "id" argument. getInt returns 0 when the key is absent.
     */
    public int sectionId;
    public SectionRecordListAdapter adapter;
    /**
     * Template page settings. Each tap copies them into a new body and does not change this
     * object.
     */
    public SectionPageBody pageBody;
    public HeadHolder headHolder;

    /**
     * The keys must match the ones initView reads back.
     */
    public static RecordListFragment newInstance(int sectionId, SectionPageBody pageBody) {
        Bundle args = new Bundle();
        args.putInt("id", sectionId);
        args.putSerializable("sectionPageBody", pageBody);
        RecordListFragment fragment = new RecordListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public RecordListPresenter createPresenter() {
        return new RecordListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.section_record_list_fragment;
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            sectionId = getArguments().getInt("id");
            pageBody = (SectionPageBody) getArguments().getSerializable("sectionPageBody");
        }
        // The helper has to exist before initRecyclerView, because that method binds it to the
        // list and adapter.
        loadMoreHelper = new LoadMoreHelp();
        loadMoreHelper.setShowLoadMoreEnd(false);
        initRecyclerView();
    }

    @Override
    public void loadData() {
        // Requests only the summary here. The record list is requested through loadRecords, which
        // reloadOnRefresh and loadNextPage call.
        if (presenter != null) {
            presenter.loadRecord(sectionId);
        }
    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.mRecordRv);
    }

    private void loadRecords() {
        // When there is no network, no request is sent and no result reaches loadMoreHelper.
        if (BaseApplication.isNetworkConnected(getContext())) {
            presenter.loadRecordList(sectionId, loadMoreHelper.getPageIndex(), loadMoreHelper.getPageSize());
        }
    }


    @Override
    public void onError(String message) {
        showToast(message);
    }


    private View createFooterView() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_list_section_record_footer, null, false);
        // Opens the mixed page at index 1, then finishes the SectionActivity through the activity
        // manager.
        footerView.findViewById(R.id.mBtHistory).setOnClickListener(v -> {
            MixPageActivity.startWithIndex(1);
            MyActivityManager.getInstance().finishActivity(SectionActivity.class);
        });
        return footerView;
    }

    /**
     * Builds the summary header and sizes its parts in proportion to the screen width. For a 750
     * px screen, the top margin becomes (int) (750 * 0.073333) = 54 and the progress ring (int)
     * (750 * 0.213333) = 159 px square; the int cast truncates.
     */
    private View createHeaderView() {
        View headerView = View.inflate(getContext(), R.layout.section_record_list_header, null);
        headHolder = new HeadHolder(headerView);
        //按屏幕宽度等比设置间距和尺寸
        int screenWidth = DensityUtil.getScreenWidth(context);
        ConstraintLayout.LayoutParams params1Record = (ConstraintLayout.LayoutParams) headHolder.backgroundLayout.getLayoutParams();
        params1Record.topMargin = (int) (screenWidth * 0.073333f);
        params1Record.bottomMargin = (int) (screenWidth * 0.064f);
        headHolder.backgroundLayout.setLayoutParams(params1Record);

        ConstraintLayout.LayoutParams params2Record = (ConstraintLayout.LayoutParams) headHolder.bottomView.getLayoutParams();
        params2Record.height = (int) (screenWidth * 0.124f);
        headHolder.bottomView.setLayoutParams(params2Record);

        ConstraintLayout.LayoutParams params3Record = (ConstraintLayout.LayoutParams) headHolder.totalAccuracyText.getLayoutParams();
        params3Record.topMargin = (int) (screenWidth * 0.048f);
        headHolder.totalAccuracyText.setLayoutParams(params3Record);

        ConstraintLayout.LayoutParams params4Record = (ConstraintLayout.LayoutParams) headHolder.bestTipText.getLayoutParams();
        params4Record.topMargin = (int) (screenWidth * 0.07466667f);
        headHolder.bestTipText.setLayoutParams(params4Record);

        ConstraintLayout.LayoutParams params5Record = (ConstraintLayout.LayoutParams) headHolder.countText.getLayoutParams();
        params5Record.topMargin = (int) (screenWidth * 0.1066667f);
        headHolder.countText.setLayoutParams(params5Record);

        ConstraintLayout.LayoutParams params6Record = (ConstraintLayout.LayoutParams) headHolder.countTipText.getLayoutParams();
        params6Record.leftMargin = (int) (screenWidth * 0.07466667f);
        headHolder.countTipText.setLayoutParams(params6Record);

        ConstraintLayout.LayoutParams params7Record = (ConstraintLayout.LayoutParams) headHolder.progressView.getLayoutParams();
        params7Record.topMargin = (int) (screenWidth * 0.046667f);
        params7Record.rightMargin = (int) (screenWidth * 0.13333f);
        params7Record.height = (int) (screenWidth * 0.213333f);
        params7Record.width = (int) (screenWidth * 0.213333f);
        headHolder.progressView.setLayoutParams(params7Record);
        return headerView;
    }

    public class HeadHolder {
        public TextView countText;
        public TextView bestTipText;
        public TextView totalAccuracyText;
        public TextView countTipText;
        public View bottomView;
        public CircularProgressView progressView;
        public ShadowLinearLayout backgroundLayout;

        public HeadHolder(View itemView) {
            countText = itemView.findViewById(R.id.mTvCount);
            bestTipText = itemView.findViewById(R.id.mTvBestTip);
            totalAccuracyText = itemView.findViewById(R.id.mTotalAccuracy);
            countTipText = itemView.findViewById(R.id.mTvCountTip1);
            bottomView = itemView.findViewById(R.id.mVBottom);
            progressView = itemView.findViewById(R.id.mCirclePro);
            backgroundLayout = itemView.findViewById(R.id.mSllBg);
        }
    }

    /**
     * Sets up the list, an empty view with a fixed tip text, and two click paths into
     * SectionActivity, then binds the paging helper to the list.
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SectionRecordListAdapter(new ArrayList<>());
        String emptyTip = "暂无作答记录~";
        adapter.setEmptyView(getEmptyView(emptyTip, R.drawable.null_191218, -1, 17));
        // For a child click, index selects the record and position becomes the location to jump to
        // in review mode. All other settings are copied from pageBody.
        adapter.setItemChildClickListener((position, type, index) -> {
            SectionQuestionData.DataBean.AnswerRecordBean item = adapter.getItem(index);
            if (item == null) return;
            if (pageBody != null) {
                SectionPageBody body = new SectionPageBody();
                body.setCurrentId(pageBody.getCurrentId());
                body.setTopicType(pageBody.getTopicType());
                body.setClockId(pageBody.getClockId());
                body.setCurrentPattern(pageBody.getCurrentPattern());
                body.setCurrentTypeId(pageBody.getCurrentTypeId());
                body.setCollect(pageBody.isCollect());
                body.setRecordId(item.getRecordId());
                body.setShowAnswer(true);
                body.setLocationAnswerP(position);
                SectionActivity.startSectionActivity(context, body);
            }

        });
        // Same as the child-click path, except the jump location keeps pageBody's own
        // locationAnswerP.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            SectionQuestionData.DataBean.AnswerRecordBean item = adapter.getItem(position);
            if (item == null) return;
            if (pageBody != null) {
                SectionPageBody body = new SectionPageBody();
                body.setCurrentId(pageBody.getCurrentId());
                body.setTopicType(pageBody.getTopicType());
                body.setClockId(pageBody.getClockId());
                body.setCurrentPattern(pageBody.getCurrentPattern());
                body.setCurrentTypeId(pageBody.getCurrentTypeId());
                body.setCollect(pageBody.isCollect());
                body.setLocationAnswerP(pageBody.getLocationAnswerP());
                body.setRecordId(item.getRecordId());
                body.setShowAnswer(true);
                SectionActivity.startSectionActivity(context, body);
            }
        });
        recyclerView.setAdapter(adapter);
        // loadNextPage is passed as the callback the helper runs when the list needs another page.
        loadMoreHelper.init(recyclerView, adapter, this::loadNextPage);
    }

    /**
     * 刷新时重新加载
     */
    public final Unit reloadOnRefresh() {
        // Returns Unit so the method can be passed where a Kotlin function value is expected.
        loadRecords();
        return null;
    }

    /**
     * 加载下一页
     */
    public final Unit loadNextPage() {
        // Uses the same request as a refresh: which page is loaded depends only on
        // loadMoreHelper's current page index.
        loadRecords();
        return null;
    }

    @Override
    public void showRecord(SectionRecordData data) {
        // Does nothing unless both the response and its data are present. The refresh callback is
        // registered before the total is checked.
        if (data != null && data.getData() != null) {
            int count = data.getData().getTotal();
            loadMoreHelper.onRefresh(this::reloadOnRefresh);
            // With no records, the header and footer are not added and only the empty view can
            // show.
            if (count > 0) {
                adapter.setHeaderView(createHeaderView());
                adapter.addFooterView(createFooterView());
                adapter.setFooterViewAsFlow(true);
                headHolder.countText.setText(String.valueOf(count));

                // Fills the resource's format with the best correctness plus "%", then that
                // attempt's correct count and question count.
                headHolder.bestTipText.setText(getString(R.string.section_record_tip_3, (data.getData().getBestGradesCorrectness() + "%"), data.getData().getBestGradesCorrectNum(), data.getData().getBestGradesCount()));
                headHolder.totalAccuracyText.setText((data.getData().getTotalCorrectness() + "%"));
                // With a maximum of 100, the overall correctness maps straight onto the ring. For
                // example, 65 fills 65 percent of it.
                headHolder.progressView.setMaxProgress(100);
                headHolder.progressView.setProgress(data.getData().getTotalCorrectness());
            }
        }
    }

    @Override
    public void showRecordList(SectionRecordListData data) {
        // Null or empty data becomes an empty list, so the helper always gets a size, which may be
        // 0.
        List<SectionQuestionData.DataBean.AnswerRecordBean> list = new ArrayList<>();
        if (data != null && data.getData() != null && data.getData().size() > 0) {
            list.addAll(data.getData());
        }
        if (loadMoreHelper != null) {
            // The helper receives the result size plus a replace action and an append action, and
            // picks which of the two to run.
            loadMoreHelper.onRequestComplete(list.size(), () -> replaceData(list), () -> addData(list));
        }
    }

    /**
     * 替换数据
     */
    public final Unit replaceData(List<SectionQuestionData.DataBean.AnswerRecordBean> list) {
        // Returns Unit so it can serve as the helper's replace action.
        adapter.replaceData(list);
        return null;
    }

    /**
     * 添加数据
     */
    public final Unit addData(List<SectionQuestionData.DataBean.AnswerRecordBean> list) {
        // Returns Unit so it can serve as the helper's append action.
        adapter.addData(list);
        return null;
    }
}
