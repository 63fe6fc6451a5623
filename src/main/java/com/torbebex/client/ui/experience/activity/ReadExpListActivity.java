/*
 * Shows a paged list of reading practice categories with pull-to-refresh and load-more. Shortly
 * after initView, autoRefresh starts onRefreshBegin, which goes through loadMoreHelper to
 * loadPracticeList and the presenter. Scrolling to the end goes through loadNextPage to the same
 * request. The presenter answers with showPracticeList or onError, and both close the refresh
 * header and report back to loadMoreHelper. EventBus handlers then update the read and collection
 * flags of single sections in the loaded data.
 */
package com.torbebex.client.ui.experience.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.event.ReadRefreshEvent;
import com.dordavio.library_base.utils.LoadMoreHelp;
import com.torbebex.client.R;
import com.torbebex.client.entity.section.ReadPracticeData;
import com.torbebex.client.eventbus.ReadCollectEvent;
import com.torbebex.client.eventbus.RedControllerEvent;
import com.torbebex.client.ui.experience.adapter.ReadExpListAdapter;
import com.torbebex.client.ui.experience.contract.ReadExpListContract;
import com.torbebex.client.ui.experience.presenter.ReadExpListPresenter;
import com.torbebex.client.widgets.CustomActionbar;
import com.torbebex.client.widgets.badgeview.QBadgeView;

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
public class ReadExpListActivity extends BaseActivity<ReadExpListPresenter> implements ReadExpListContract.View {

    public CustomActionbar actionbar;
    public RecyclerView recyclerView;
    public PtrClassicFrameLayout refreshLayout;
    public TextView introText;
    public TextView numText;

    // 下拉刷新和上拉加载
    public LoadMoreHelp loadMoreHelper;

    public ReadExpListAdapter adapter;

    /**
     * Sent with every page request. It starts at -1 and is set to 0 on each pull-to-refresh. After
     * a response whose last category has sections, it holds the id of that category's last
     * section, so the next request continues from there.
     */
    public int sectionId = -1;

    //更新 ui的变量 和 eventbus
    public int groupPosition = 0;
    /**
     * Set together with groupPosition by readRefresh. CollectSuc applies the collection flag to
     * this same item, so a collect event that arrives before any read event targets group 0, child
     * 0.
     */
    public int childPosition = 0;

    public QBadgeView badgeView;


    @Override
    public int getLayoutId() {
        return R.layout.activity_read_exp_list;
    }

    @Override
    public void findViews() {
        actionbar = findViewById(R.id.mCustomActionbar);
        recyclerView = findViewById(R.id.mRecyclerView);
        refreshLayout = findViewById(R.id.mPtrClassicFrameLayout);
        introText = findViewById(R.id.hear_head_intr);
        numText = findViewById(R.id.hear_head_num);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        //角标
        badgeView = new QBadgeView(this);

        //返回 关闭activity
        actionbar.getBtBackLeft().setOnClickListener(this::onBackClick);
        initRecycler();
        initRefresh();
    }

    private void initRecycler() {

        // loadMoreHelper keeps the paging position. loadPracticeList reads its page size and index
        // for both a refresh and a next page, and loadNextPage is the callback it runs for the
        // next page.
        loadMoreHelper = new LoadMoreHelp();

        // The adapter starts empty and gets rows only through replaceList and appendList.
        adapter = new ReadExpListAdapter(new ArrayList<>(), 3, 10010);
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        //下拉刷新 分页工具
        loadMoreHelper.init(recyclerView, adapter, this::loadNextPage);

    }

    private void loadPracticeList() {
        // No request is sent while there is no presenter.
        if (presenter != null) {

            presenter.loadReadExperience(loadMoreHelper.getPageSize(), loadMoreHelper.getPageIndex(), sectionId);
        }
    }

    private void initRefresh() {
        //阻尼系数
        refreshLayout.setResistance(4);
        //触发刷新时移动的位置比例
        refreshLayout.setRatioOfHeaderHeightToRefresh(1f);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Passing recyclerView as the content means a pull can only start when the list is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新时重置 sectionId
                sectionId = 0;

                // loadMoreHelper.onRefresh runs refresh as its callback, so the request uses the
                // page index the helper has at that point, together with sectionId 0.
                loadMoreHelper.onRefresh(this::refresh);
            }

            private Unit refresh() {
                loadPracticeList();
                // Returns null in place of Unit because the callback is a Kotlin function type;
                // the other Unit methods here do the same.
                return null;
            }
        });
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        // Posting runs autoRefresh 100 ms later, after initView has returned, and this drives the
        // first load through onRefreshBegin.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                //首次进入刷新
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
            }
        }, 100);
    }

    //上拉加载下一页数据
    private Unit loadNextPage() {
        loadPracticeList();
        return null;
    }

    @Override
    public ReadExpListPresenter createPresenter() {
        return new ReadExpListPresenter(this);
    }

    public final Unit replaceList(List<ReadPracticeData.DataBean.CategoryTestDomainsBean> list) {
        adapter.replaceData(list);
        return null;
    }

    public final Unit appendList(List<ReadPracticeData.DataBean.CategoryTestDomainsBean> list) {
        adapter.addData(list);
        return null;
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void showPracticeList(ReadPracticeData data) {
        if (refreshLayout != null) {
            // The header is closed before the data is checked, so it also closes when data is
            // null.
            refreshLayout.refreshComplete();
        }
        final List<ReadPracticeData.DataBean.CategoryTestDomainsBean> list = new ArrayList<>();

        if (data != null && data.getData() != null) {
            introText.setText(getString(R.string.experience_read_tip_1, data.getData().getTestTotal(), data.getData().getExerciseTotal()));
            numText.setText(String.valueOf(data.getData().getOverCount()));

            adapter.setSelectedIndex(data.getData().getCamNum());

            if (data.getData().getCategoryTestDomains() != null && data.getData().getCategoryTestDomains().size() > 0) {

                ReadPracticeData.DataBean.CategoryTestDomainsBean lastCategory = data.getData().getCategoryTestDomains()
                        .get(data.getData().getCategoryTestDomains().size() - 1);
                if (lastCategory.getSectionNumDomainList() != null && lastCategory.getSectionNumDomainList().size() > 0) {
                    sectionId = lastCategory.getSectionNumDomainList()
                            .get(lastCategory.getSectionNumDomainList().size() - 1).getId();
                }

                list.addAll(data.getData().getCategoryTestDomains());
            }
        }
        if (loadMoreHelper != null) {

            // The list is reported even when empty, so loadMoreHelper gets a count of 0. The
            // helper chooses between replaceList and appendList itself.
            loadMoreHelper.onRequestComplete(list.size(), () -> replaceList(list), () -> appendList(list));
        }
    }

    @Override
    public void onError(String Msg) {
        showToast(Msg);
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }

        if (loadMoreHelper != null) {
            // The failure is reported to loadMoreHelper as well as closing the header, because
            // either a refresh or a next-page load may have failed.
            loadMoreHelper.onRequestFaild();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void readRefresh(ReadRefreshEvent event) {
        int Group_pos = event.getGroupPosition();
        int Child_pos = event.getChildPosition();

        // Both positions are checked against the adapter's current data, so an event for a row
        // that is no longer there is ignored instead of throwing.
        if (adapter != null && Group_pos >= 0 && Group_pos < adapter.getData().size()
            && Child_pos >= 0 && Child_pos < adapter.getData().get(Group_pos).getSectionNumDomainList().size()) {
            childPosition = Child_pos;
            groupPosition = Group_pos;
            //先更新每个小题的完成情况 没有判断还有有多少小题完成
            adapter.getData().get(Group_pos).getSectionNumDomainList().get(Child_pos).setRead(true);

            // Only the group row is notified, since the section lives inside that group's item.
            adapter.notifyItemChanged(Group_pos);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CollectSuc(ReadCollectEvent event) {
        // The positions stored by the last accepted readRefresh are checked again, because the
        // list may have been refreshed since then.
        if (adapter != null && groupPosition >= 0 && groupPosition < adapter.getData().size() && childPosition >= 0 && childPosition < adapter.getData().get(groupPosition).getSectionNumDomainList().size()) {

            adapter.getData().get(groupPosition).getSectionNumDomainList().get(childPosition).setCollection(event.collected);

            adapter.notifyItemChanged(groupPosition);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dismissRed(RedControllerEvent event) {
        if (badgeView != null) {
            badgeView.hide(false);

        }
    }
}
