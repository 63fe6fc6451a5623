/*
 * Shows a pull-to-refresh, paged list of listening practice items, with three filter tabs and a
 * collapsible panel holding server-supplied topic types and four fixed section types. initViews
 * reads fields that findViews assigns, builds the adapters, and then schedules the first automatic
 * refresh, while initData only asks the presenter for topic types. Every filter change writes the
 * shared fields filterMode, topicId and sectionId and then triggers the refresh layout, whose
 * handler routes through LoadMoreHelp into requestPracticeList with those fields. Replies come
 * back through showPracticeList or showLoadError, and a ReadCollectEvent updates the row that was
 * last opened.
 */
package com.torbebex.client.ui.ielts.category.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.MvpBaseActivity;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.client.ytkorean.library_base.utils.TextViewDrawableUtils;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.HearPracticeData;
import com.torbebex.client.entity.section.SectionPageBody;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.ui.ielts.category.activity.SectionActivity;
import com.torbebex.client.ui.ielts.category.adapter.HearPracticeListAdapter;
import com.torbebex.client.ui.ielts.category.adapter.HearTypeListAdapter;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class HearPracticeContentFragment extends BaseFragment<HearPracticeContentPresenter> implements HearPracticeContentContract.View {

    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public LoadMoreHelp loadMoreHelp;
    public TextView orderByText;
    public TextView noDoText;
    /**
     * Sent to the presenter as the type argument. Only 1, 2 and 4 are ever assigned, by the three
     * tab clicks, and resetFilterStyle matches the same values. It starts at 1, which is why
     * initViews highlights currentText.
     */
    public int filterMode = 1;
    public HearPracticeListAdapter practiceAdapter;
    public TextView topicTypesText;
    public TextView currentText;
    /**
     * Set when an item is opened and read back by CollectSuc, so a collection event updates that
     * same row.
     */
    public int selectedPosition = 0; //选中的item位置
    public RecyclerView topicTypeRecycler, sectionTypeRecycler;
    public HearTypeListAdapter topicTypeAdapter, sectionTypeAdapter;
    /**
     * After filterByType at most one of the two is non-null; null means no filter of that kind,
     * and both are passed to every practice request.
     */
    public String topicId=null,sectionId=null;

    /**
     * Panel holding both type grids; it is toggled by tv_topicTypes and hidden again after a pick
     * or by bt_type_back.
     */
    public LinearLayout typeLayout;
    public static HearPracticeContentFragment newInstance() {
        Bundle args = new Bundle();
        HearPracticeContentFragment fragment = new HearPracticeContentFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Goes through the refresh layout rather than requesting directly, so onRefreshBegin and its
     * LoadMoreHelp handling run for this load too.
     */
    private void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }


    /**
     * 根据类型筛选
     */
    public final void filterByType(String typeTopicName, String typeId, boolean isTopicType) {
        // "全部" is the name of the sentinel entry that showSpeakTypes puts first; the label shows
        // "全题型" for it instead of the raw name. Picking "Section 2" instead sets the label to
        // "Section 2".
        if ("全部".equals(typeTopicName)){
            topicTypesText.setText("全题型");
        }
        else {
            topicTypesText.setText(typeTopicName);
        }
        // The two filters are exclusive: choosing a topic clears sectionId and choosing a section
        // clears topicId. For example, picking Section 2 gives sectionId "2" and topicId null, and
        // picking the sentinel gives both null.
        if (isTopicType){
            topicId = typeId;
            sectionId = null;
        }else {
            sectionId = typeId;
            topicId = null;
        }
        // Closing the panel and restoring the down-arrow drawable matches the collapse branch of
        // onFilterClick, so the arrow always reflects the panel's visibility.
        typeLayout.setVisibility(View.GONE);
        TextViewDrawableUtils.setTextViewRightDrawable(getContext(), topicTypesText, R.drawable.ic_hear_xiala);
        refreshPractice();
    }


    /**
     * 初始化下拉刷新
     */
    private void initPullToRefresh() {
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests recyclerView instead of the content argument, so a pull starts a refresh
                // only when the list itself is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request runs inside loadMoreHelp.onRefresh rather than directly, and
                // requestPracticeList then reads page size and index from the helper, so the
                // helper decides which page a pull-to-refresh asks for.
                loadMoreHelp.onRefresh(() -> {
                    requestPracticeList();
                    // Returns null to satisfy the Kotlin function type's Unit result.
                    return null;
                });
            }
        });

        // The first practice load is posted 100 ms later instead of inline; it is what fills the
        // list on open, because initData only fetches types.
        refreshLayout.postDelayed(() -> autoRefresh(), 100);

    }
    //填入数据
    private void initRecyclerViews() {
        // The helper must exist before initPullToRefresh runs, since both the refresh handler and
        // requestPracticeList dereference it.
        loadMoreHelp = new LoadMoreHelp();
        practiceAdapter = new HearPracticeListAdapter(new ArrayList<>());
        practiceAdapter.setOnItemClickListener((adapter, view, position) -> onPracticeItemClick(adapter, view, position));
        recyclerView.setAdapter(practiceAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Scroll-to-end loads go through onLoadMore, which sends the same filter fields with
        // whatever page index the helper reports at that moment.
        loadMoreHelp.init(recyclerView, practiceAdapter, () -> onLoadMore());
        // 题型列表
        topicTypeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        topicTypeAdapter = new HearTypeListAdapter(new ArrayList<>());
        topicTypeRecycler.setAdapter(topicTypeAdapter);
        topicTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean item = (SpeakTypeListData.DataBean) adapter.getItem(position);
                // getItem yields null for a position outside the data, and the click is then
                // ignored.
                if(item==null){ return;}
                // Clearing the other grid's selection first keeps at most one highlighted cell
                // across both grids, matching the exclusive ids that filterByType sets.
                sectionTypeAdapter.setSelectedPosition(-1);
                topicTypeAdapter.setSelectedPosition(position);
                filterByType(item.getName(), item.getId(), true);
            }
        });
        sectionTypeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 4));
        sectionTypeAdapter = new HearTypeListAdapter(buildSectionTypes());
        sectionTypeRecycler.setAdapter(sectionTypeAdapter);
        sectionTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean item = (SpeakTypeListData.DataBean) adapter.getItem(position);
                if (item==null){ return;}
                // Mirror of the topic listener: the topic grid is cleared and the id is stored as
                // sectionId (isTopicType false).
                topicTypeAdapter.setSelectedPosition(-1);
                sectionTypeAdapter.setSelectedPosition(position);
                filterByType(item.getName(), item.getId(), false);
            }
        });

    }

    private void onPracticeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The analytics event is sent before the null check, so it is counted even when no item is
        // found.
        MobclickAgent.onEvent(getContext(), "Listening_practice_items");
        HearPracticeData.DataBean item = practiceAdapter.getItem(position);
        if (item == null ){
            return;
        }
        // Remembered so CollectSuc can find this row when a collection event arrives later.
        selectedPosition = position;
        // Marks the item read only in local data and redraws just that row; no request is made
        // here.
        item.setRead(true);
        practiceAdapter.notifyItemChanged(selectedPosition);
        // 页面跳转
        SectionPageBody sectionPageBody = new SectionPageBody();
        sectionPageBody.setCurrentId(item.getId());
        //标识为听力练习
        sectionPageBody.setTopicType(1);
        // The item's collection flag travels with the page body; later ReadCollectEvent updates
        // are applied to this row by CollectSuc.
        sectionPageBody.setCollect(item.isCollection());
        SectionActivity.startSectionActivity(getContext(), sectionPageBody);
    }

    /**
     * Returns null as the Kotlin Unit result that LoadMoreHelp's callback expects.
     */
    private Unit onLoadMore() {
        requestPracticeList();
        return null;
    }

    private void refreshPractice(){
        if(refreshLayout!=null){
            refreshLayout.autoRefresh();
        }
    }

    private void requestPracticeList(){
        if (presenter != null){
            // The argument order matters: sectionId fills the presenter's typeId parameter and
            // filterMode fills type. For example, Section 3 with the tv_orderBy tab sends
            // (pageSize, pageIndex, "3", 2, null).
            presenter.fetchPracticeList(loadMoreHelp.getPageSize(), loadMoreHelp.getPageIndex(),sectionId,filterMode,topicId);
        }
    }

    //请求题型列表
    private void requestSpeakTypes(){
        if (presenter != null){
            // The fixed value 5 is passed unchanged to getTopListByType.
            presenter.fetchSpeakTypes(5);
        }
    }

    /**
     * 收藏后通知刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectSuc(ReadCollectEvent event) {
        //更新当前收藏状态
        if (practiceAdapter != null) {
            // Uses the position saved by onPracticeItemClick. getItem returns null when that
            // position is outside the current data, for example before any item has been loaded,
            // and the event is then dropped.
            HearPracticeData.DataBean item = practiceAdapter.getItem(selectedPosition);
            if (item != null) {
                item.setCollection(event.collected);
                practiceAdapter.notifyItemChanged(selectedPosition);
            }
        }
    }

    @Override
    public void showSpeakTypes(SpeakTypeListData data) {
        // With a null response or a null list the topic grid stays empty, and only the fixed
        // section grid is available.
        if (data != null && data.getData() != null) {
            // A sentinel "全部" entry with a null id is inserted at index 0 of the response's own
            // list. Picking it calls filterByType("全部", null, true), which clears both ids.
            SpeakTypeListData.DataBean firstBean = new SpeakTypeListData.DataBean();
            firstBean.setName("全部");
            firstBean.setId(null);
            data.getData().add(0,firstBean);
            topicTypeAdapter.replaceData(data.getData());
            //默认选中一项
            topicTypeAdapter.setSelectedPosition(0);
        }
    }

    @Override
    public HearPracticeContentPresenter createPresenter() {
        return new HearPracticeContentPresenter(this);
    }

    /**
     * Must run before filterMode is changed, because it un-highlights the tab for the current
     * value. A value other than 1, 2 or 4 matches no case and changes nothing.
     */
    public final void resetFilterStyle() {
        switch (filterMode) {
            case 1:
                currentText.setTextColor(Color.parseColor("#333333"));
                currentText.getPaint().setFakeBoldText(false);
                break;
            case 2:
                orderByText.setTextColor(Color.parseColor("#333333"));
                orderByText.getPaint().setFakeBoldText(false);
                break;
            case 4:
                noDoText.setTextColor(Color.parseColor("#333333"));
                noDoText.getPaint().setFakeBoldText(false);
                break;
        }
    }

    /**
     * Passed to LoadMoreHelp.onRequestComplete as the replace callback; it returns null as Kotlin
     * Unit.
     */
    public final Unit replacePracticeData(List list) {
        practiceAdapter.replaceData(list);
        return null;
    }

    /**
     * The append counterpart, used when the helper decides the reply is a further page.
     */
    public final Unit appendPracticeData(List list) {
        practiceAdapter.addData(list);
        return null;
    }

    public final void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void initData() {
        requestSpeakTypes();
    }

    @Override
    public void onError(String text) {
        showMessage(text);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakcontent;
    }

    @Override
    public void initViews(View view) {
        // The order matters: the default tab is highlighted for filterMode 1, then
        // initRecyclerViews creates loadMoreHelp and the adapters, and initPullToRefresh comes
        // last because it schedules the first load, which needs both.
        activity = (MvpBaseActivity) getActivity();
        currentText.setTextColor(Color.parseColor("#5076e6"));
        currentText.getPaint().setFakeBoldText(true);
        initRecyclerViews();
        initPullToRefresh();
    }

    @Override
    public void findViews(View view) {
        recyclerView = view.findViewById(R.id.mRecyclerView);
        refreshLayout = view.findViewById(R.id.mPtrClassicFrameLayout);
        topicTypesText = view.findViewById(R.id.tv_topicTypes);
        currentText = view.findViewById(R.id.tv_current);
        orderByText = view.findViewById(R.id.tv_orderBy);
        noDoText = view.findViewById(R.id.tv_nodo);
        topicTypeRecycler = view.findViewById(R.id.mRvTopicType);
        sectionTypeRecycler = view.findViewById(R.id.mRvSectionType);
        typeLayout = view.findViewById(R.id.mLlType);
    }

    @Override
    public void bindListeners(View view) {
        // All five clickable views share onFilterClick, which branches on the view id.
        view.findViewById(R.id.tv_topicTypes).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.tv_current).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.tv_orderBy).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.tv_nodo).setOnClickListener(this::onFilterClick);
        view.findViewById(R.id.bt_type_back).setOnClickListener(this::onFilterClick);
    }

    @Override
    public void showPracticeList(HearPracticeData data) {
        // The refresh header is stopped on every reply, whether it answers a pull-to-refresh or a
        // load-more.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

        // Copying into a fresh list turns a null or empty response into a count of 0 instead of a
        // null list.
        List totalList = new ArrayList();
        if(data != null && data.getData() != null && data.getData().size() > 0) {
            List array = data.getData();
            totalList.addAll(array);
        }

        if (loadMoreHelp != null) {
            // The helper receives the item count and chooses, from that and its own paging state,
            // whether to call the replace or the append callback.
            loadMoreHelp.onRequestComplete(totalList.size(), () -> replacePracticeData(totalList), () -> appendPracticeData(totalList));

            // Only on page 1 is the list scrolled back to the top, posted 100 ms later rather than
            // immediately.
            if (loadMoreHelp.getPageIndex() == 1 && recyclerView != null) {
                recyclerView.postDelayed(() -> scrollToTop(), 100);
            }
        }
    }

    @Override
    public void showLoadError(String text) {
        // The error path mirrors the success path: the header is stopped, the helper is told the
        // request failed, and then the text is shown.
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

        if (loadMoreHelp != null) {
            loadMoreHelp.onRequestFaild();
        }

        showMessage(text);
    }

    public void onFilterClick(View v) {
        // Each tab case follows the same order: reset the old tab's style, set filterMode,
        // highlight the new tab, then refresh. For example, tapping tv_nodo while in mode 1
        // reverts currentText, sets mode 4, bolds noDoText, and the next request sends type 4.
        switch (v.getId()) {
            case R.id.tv_topicTypes:
                // Toggles the panel and swaps the arrow drawable to match; this case does not
                // reload the list.
                if (typeLayout.getVisibility()==View.VISIBLE) {
                    typeLayout.setVisibility(View.GONE);
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), topicTypesText, R.drawable.ic_hear_xiala);
                } else {
                    typeLayout.setVisibility(View.VISIBLE);
                    TextViewDrawableUtils.setTextViewRightDrawable(getContext(), topicTypesText, R.drawable.ic_hear_shangla);
                }
                MobclickAgent.onEvent(getContext(), "Question_type_screening_button");
                break;
            case R.id.tv_current:
                resetFilterStyle();
                filterMode = 1;
                currentText.setTextColor(Color.parseColor("#5076e6"));
                currentText.getPaint().setFakeBoldText(true);
                refreshPractice();
                break;
            case R.id.tv_orderBy:
                resetFilterStyle();
                filterMode = 2;
                orderByText.setTextColor(Color.parseColor("#5076e6"));
                orderByText.getPaint().setFakeBoldText(true);
                refreshPractice();
                break;
            case R.id.tv_nodo:
                resetFilterStyle();
                filterMode = 4;
                noDoText.setTextColor(Color.parseColor("#5076e6"));
                noDoText.getPaint().setFakeBoldText(true);
                refreshPractice();
                break;
            case R.id.bt_type_back:
                // Hides the panel without changing any filter or starting a reload.
                typeLayout.setVisibility(View.GONE);
                TextViewDrawableUtils.setTextViewRightDrawable(getContext(), topicTypesText, R.drawable.ic_hear_xiala);
                break;
        }

    }

    /**
     * Four fixed section entries with ids "1" to "4"; selecting one sends its id as sectionId.
     */
    public final List<SpeakTypeListData.DataBean> buildSectionTypes() {
        List<SpeakTypeListData.DataBean> list = new ArrayList<>();
        list.add(new SpeakTypeListData.DataBean("1", "Section 1"));
        list.add(new SpeakTypeListData.DataBean("2", "Section 2"));
        list.add(new SpeakTypeListData.DataBean("3", "Section 3"));
        list.add(new SpeakTypeListData.DataBean("4", "Section 4"));
        return list;
    }
}
