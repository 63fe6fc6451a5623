/*
 * Shows a paged, pull-to-refresh list of exam items and sends each tap to the matching screen. The
 * fragment reads its currentId from its arguments, builds the adapter and the LoadMoreHelp paging
 * helper, then wires the refresh frame and starts an automatic refresh 100 ms later. Each fetch
 * goes through loadData, which sends the helper's page size and index plus the four filter fields
 * to ExamListSubPresenter. Results come back through showExamList or showError. The category,
 * sub-category and keyword setters change one filter and schedule another auto-refresh, so the
 * list reloads through the refresh path and does not append.
 */
package com.torbebex.client.ui.practice.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.client.ytkorean.library_base.module.WebData;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.SimpleUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.practice.ExamBean;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.ui.experience.activity.SpeakSentListActivity;
import com.torbebex.client.ui.experience.activity.WriteExpDetailActivity;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.practice.adapter.ExamSubAdapter;
import com.torbebex.client.ui.practice.contract.ExamListSubContract;
import com.torbebex.client.ui.practice.presenter.ExamListSubPresenter;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;

public class ExamListSubFragment extends BaseFragment<ExamListSubPresenter> implements ExamListSubContract.View {
    /**
     * Both views are looked up in initViews, and the setters below use ptrFrame without a null
     * check, so they need initViews to have run first.
     */
    public PtrClassicFrameLayout ptrFrame;
    public RecyclerView recyclerView;

    /**
     * Created in initAdapter; loadData reads the page size and index from it, so a load with a
     * presenter cannot run before initAdapter.
     */
    public LoadMoreHelp loadMoreHelper;
    public ExamSubAdapter adapter;

    /**
     * Filter values are passed unchanged to the presenter on every load; currentId comes from the
     * fragment arguments, the other three from the public setters, and each stays null until it is
     * set.
     */
    public String currentId = null;
    public String category = null;
    public String subCategory = null;
    public String keyword = null;

    /**
     * Returns Unit so it fits the callback shape LoadMoreHelp takes; replaceData swaps the whole
     * adapter list, while addData below appends to it.
     */
    public final Unit replaceData(List<ExamBean.DataBean> list) {
        adapter.replaceData(list);
        return null;
    }

    public final Unit addData(List<ExamBean.DataBean> list) {
        adapter.addData(list);
        return null;
    }

    /**
     * Load-more callback registered in initAdapter; it reruns loadData with whatever page index
     * the helper holds at that moment.
     */
    private Unit onLoadMore() {
        loadData();
        return null;
    }

    @Override
    protected void loadData() {
        // With no presenter nothing is requested; since paging comes from loadMoreHelper, a
        // refresh and a load-more differ only in the index the helper reports.
        if (presenter != null) {
            presenter.loadExams(loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex(),
                    currentId, category, subCategory, keyword);
        }
    }

    public static ExamListSubFragment newInstance(String currentId){
        Bundle bundle = new Bundle();
        // The key must match the one initData reads back.
        bundle.putString("currentId", currentId);
        ExamListSubFragment fragment = new ExamListSubFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forecast_list;
    }

    @Override
    public void initData(View view) {
        // With no arguments, currentId stays null and is sent as null.
        if (getArguments() != null) {
            currentId = getArguments().getString("currentId");
        }
        // initAdapter must come first because it creates loadMoreHelper, which the refresh handler
        // and the delayed auto-refresh both use.
        initAdapter();
        initRefresh();
    }

    private void initRefresh() {
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // Checks recyclerView, not the content view passed in, so a pull starts only when
                // the list cannot scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // The reload goes through the helper, with loadData as its callback, so the helper
                // handles paging state on refresh.
                loadMoreHelper.onRefresh(() -> {
                    loadData();
                    return null;
                });
            }
        });
        // autoRefresh re-checks ptrFrame because the view may be gone when the 100 ms delay ends.
        ptrFrame.postDelayed(this::autoRefresh, 100);
    }

    private void autoRefresh() {
        if (ptrFrame != null) {
            ptrFrame.autoRefresh();
        }
    }

    private void initAdapter() {
        adapter = new ExamSubAdapter(new ArrayList<>());
        adapter.setEmptyView(getEmptyView());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter hides the field, so the outer field is used for
                // a typed getItem; a null item ends the click.
                ExamBean.DataBean bean = ExamListSubFragment.this.adapter.getItem(position);
                if (bean == null) {
                    return;
                }

                // The statistics event is posted for every non-null item, before any navigation
                // and whether or not it is completed.
                EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                        .setClickName(Constants.StatisticsEventId.EXAM_LIST_ITEM_CLICK)
                        .setId(bean.getId())
                        .setExtendString("上周考试真题--去练习")
                        .build());

                // Type 1 opens the sentence list, type 2 the essay detail, and types 3 and 4 open
                // SectionActivity with topic type 1 or 3; any other type does nothing.
                if (bean.getCompletion() == 1) {
                    // 已完成的题目，进入对应详情页
                    switch (bean.getType()) {
                        case 1:
                            SpeakSentListActivity.startForSentId(getContext(), bean.getId());
                            break;
                        case 2:
                            String title = "小作文";
                            // Only a part of "1" keeps the small-essay title; any other part,
                            // including null or "3", gives the large-essay title.
                            if (!String.valueOf(1).equals(bean.getPart())) {
                                title = "大作文";
                            }
                            // 作文
                            WriteExpDetailActivity.startWithNextEnable(getActivity(),bean.getId(), title, false);
                            break;

                        case 3:
                            SectionPageBody body = new SectionPageBody();
                            body.setCurrentId(bean.getId());
                            body.setTopicType(1);
                            SectionActivity.startSectionActivity(getContext(), body);
                            break;

                        case 4:
                            SectionPageBody body1 = new SectionPageBody();
                            body1.setCurrentId(bean.getId());
                            body1.setTopicType(3);
                            SectionActivity.startSectionActivity(getContext(), body1);
                            break;

                        default:
                            break;
                    }
                } else {
                    // 未完成的题目，进入h5
                    String title = bean.getName();
                    // Only type 2 replaces the item name: part "1" or "2" picks an essay title,
                    // while an empty part or, say, "3" falls back to the general writing title.
                    if (bean.getType() == 2) {
                        if (!TextUtils.isEmpty(bean.getPart()) && "1".equals(bean.getPart())) {
                            title = "小作文";
                        } else if (!TextUtils.isEmpty(bean.getPart()) && "2".equals(bean.getPart())) {
                            title = "大作文";
                        } else {
                            title = "写作";
                        }
                    }

                    WebData webData = new WebData();
                    // The jump address adds isHidden=1 and the share address leaves it out; both
                    // end with the item id.
                    webData.setJumpUrl("https://www.exam-prep.example/static/appPage/incomplete/index.html?isHidden=1&id=" + bean.getId());
                    webData.setShareUrl("https://www.exam-prep.example/static/appPage/incomplete/index.html?id=" + bean.getId());
                    webData.setTitle(title);
                    webData.setShareTitle(getString(R.string.share_title_exam));
                    webData.setShareDesc(getString(R.string.share_summary_exam));
                    SimpleUtils.onAvClick(webData);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        loadMoreHelper = new LoadMoreHelp();
        // The helper is set up after the adapter is attached to the list and takes onLoadMore as
        // its load-more callback.
        loadMoreHelper.init(recyclerView, adapter, this::onLoadMore);
    }

    @Override
    public void initViews(View view) {
        ptrFrame = view.findViewById(R.id.mPtrClassicFrameLayout);
        recyclerView = view.findViewById(R.id.mRecyclerView);
    }

    @Override
    public ExamListSubPresenter createPresenter() {
        return new ExamListSubPresenter(this);
    }

    @Override
    public void showExamList(List<ExamBean.DataBean> list) {
        if (loadMoreHelper != null) {
            // Only a first-page response closes the refresh header; load-more responses leave it
            // alone.
            if (ptrFrame != null && loadMoreHelper.getPageIndex() == 1) ptrFrame.refreshComplete();
            // 数据处理，并更新
            List<ExamBean.DataBean> listTemp = new ArrayList<>();
            // A null or empty result becomes an empty list, so the helper is told a size of 0.
            if (list != null && list.size() > 0) {
                listTemp.addAll(list);
            }

            // The helper gets the item count along with both a replace callback and an append
            // callback.
            loadMoreHelper.onRequestComplete(listTemp.size(), () -> replaceData(listTemp),() -> addData(listTemp));
        }
    }

    @Override
    public void showError(String error) {
        showToast(error);
        // Any failure closes the refresh header and tells the helper the request failed, whichever
        // page was being loaded.
        if (ptrFrame != null) ptrFrame.refreshComplete();
        if (loadMoreHelper != null) loadMoreHelper.onRequestFaild();
    }

    public void setCategory(String category) {
        this.category = category;
        // ptrFrame must already be set; each setter waits 100 ms before starting a refresh, and
        // the refresh method re-checks ptrFrame in case the view is gone by then.
        ptrFrame.postDelayed(this::refreshCategory, 100);
    }

    /**
     * The three refresh methods are identical; autoRefresh runs the same handler as a manual pull,
     * so the new filter is loaded through onRefreshBegin.
     */
    public final void refreshCategory() {
        if (ptrFrame != null) {
            ptrFrame.autoRefresh();
        }
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
        ptrFrame.postDelayed(this::refreshSubCategory, 100);
    }

    public final void refreshSubCategory() {
        if (ptrFrame != null) {
            ptrFrame.autoRefresh();
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        ptrFrame.postDelayed(this::refreshKeyword, 100);
    }

    public final void refreshKeyword() {
        if (ptrFrame != null) {
            ptrFrame.autoRefresh();
        }
    }
}
