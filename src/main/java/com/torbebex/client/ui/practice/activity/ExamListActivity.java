/*
 * Shows exam lists in swipeable tabs, with a filter panel made of three option grids. initData
 * asks the presenter to load the tabs, and the presenter's call to showSpeakTypeList creates one
 * ExamListSubFragment per tab and binds the pager and tab strip. Picking an option in any grid
 * highlights it, hides the panel and pushes the option's id to every fragment built so far,
 * through setCategory, setSubCategory or setKeyword depending on the grid. The fragments list is
 * the state that tab setup and the filter handlers share.
 */
package com.torbebex.client.ui.practice.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.entity.speak.SpeakTypeListData;
import com.torbebex.client.ui.ielts.category.adapter.HearTypeListAdapter;
import com.torbebex.client.ui.practice.contract.ExamListContract;
import com.torbebex.client.ui.practice.fragment.ExamListSubFragment;
import com.torbebex.client.ui.practice.presenter.ExamListPresenter;
import com.torbebex.client.widgets.CustomActionbar;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity<ExamListPresenter> implements ExamListContract.View {

    /**
     * These two parallel lists are filled only by showSpeakTypeList, and titles.get(i) labels the
     * fragment at index i. Every entry is an ExamListSubFragment, which the filter handlers rely
     * on when they cast.
     */
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public CustomViewPager viewPager;
    public CustomSlidingTabLayout tabLayout;

    public CustomActionbar actionbar;
    public TextView dialogButton;
    public LinearLayout filterLayout;
    public RecyclerView typeFilterRv;
    public RecyclerView completionFilterRv;
    public RecyclerView dateFilterRv;
    /**
     * There is one adapter per filter grid, and each keeps its own selected position. Each starts
     * at position 0, the first option, whose id is null.
     */
    public HearTypeListAdapter typeAdapter;
    public HearTypeListAdapter completionAdapter;
    public HearTypeListAdapter dateAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_list;
    }

    @Override
    public void findViews() {
        actionbar = (CustomActionbar) findViewById(R.id.mCustomActionbar);
        tabLayout = findViewById(R.id.tl);
        dialogButton = findViewById(R.id.mBtDialog);
        viewPager = findViewById(R.id.mViewPager);
        filterLayout = findViewById(R.id.mLlFilter);
        typeFilterRv = findViewById(R.id.mRvFilter1);
        completionFilterRv = findViewById(R.id.mRvFilter2);
        dateFilterRv = findViewById(R.id.mRvFilter3);
    }


    @Override
    public void initListener() {
        // Both buttons route to onViewClicked, which tells them apart by view id.
        findViewById(R.id.mBtDialog).setOnClickListener(this::onViewClicked);
        findViewById(R.id.bt_type_back_filter).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initData() {
        if (null != presenter) {
            presenter.loadExams();
        }
    }

    @Override
    public void initView() {
        StatusBarUtil.setImmersionMode(this);
        StatusBarUtil.setMode(this, true, 0);
        // The cast needs the action bar to sit in a ConstraintLayout. Its top margin is set to the
        // status bar height so that, in the immersive mode set above, the bar is drawn below the
        // status bar rather than under it.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) actionbar.getLayoutParams();
        params.topMargin = StatusBarUtil.getStatusBarHeight(getContext());
        actionbar.setLayoutParams(params);

        actionbar.getBtBackLeft().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initFilters();
    }

    private void initFilters() {
        // Each option pairs an id, which is sent to the fragments, with a label. The first option
        // of every grid has a null id, so choosing it passes null to the fragments.
        List<SpeakTypeListData.DataBean> typeList = new ArrayList<>();
        typeList.add(new SpeakTypeListData.DataBean(null, getString(R.string.experience_speak_date_all)));
        typeList.add(new SpeakTypeListData.DataBean("1", "完整"));
        typeList.add(new SpeakTypeListData.DataBean("0", "不完整"));
        // Four columns fit the longest grid, the four date options, on one row; the two
        // three-option grids leave a column empty.
        typeFilterRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        typeAdapter = new HearTypeListAdapter(typeList);
        typeAdapter.setSelectedPosition(0);
        typeFilterRv.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean dataBean = (SpeakTypeListData.DataBean) adapter.getItem(position);
                // A null item ends the handler before the selection, the panel or the fragments
                // change.
                if (null == dataBean) return;
                if (null != typeAdapter) {
                    typeAdapter.setSelectedPosition(position);
                }
                hideFilter();
                // Only fragments already in the list receive the value. With ids 1 and 0 here,
                // choosing the third option calls setCategory("0") on each tab.
                for (Fragment fragment : fragments) {
                    ((ExamListSubFragment) fragment).setCategory(dataBean.getId());
                }
            }
        });

        List<SpeakTypeListData.DataBean> completionList = new ArrayList<>();
        completionList.add(new SpeakTypeListData.DataBean(null, getString(R.string.experience_speak_date_all)));
        completionList.add(new SpeakTypeListData.DataBean("1", "已练"));
        completionList.add(new SpeakTypeListData.DataBean("2", "未练"));
        completionFilterRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        completionAdapter = new HearTypeListAdapter(completionList);
        completionAdapter.setSelectedPosition(0);
        completionFilterRv.setAdapter(completionAdapter);
        completionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean dataBean = (SpeakTypeListData.DataBean) adapter.getItem(position);
                if (null == dataBean) return;
                if (null != completionAdapter) {
                    completionAdapter.setSelectedPosition(position);
                }
                hideFilter();
                // This follows the same flow as the type grid, but the completion id (null, "1" or
                // "2") goes through setSubCategory.
                for (Fragment fragment : fragments) {
                    ((ExamListSubFragment) fragment).setSubCategory(dataBean.getId());
                }
            }
        });

        List<SpeakTypeListData.DataBean> dateList = new ArrayList<>();
        dateList.add(new SpeakTypeListData.DataBean(null, getString(R.string.experience_speak_date_all)));
        dateList.add(new SpeakTypeListData.DataBean("7", "近7天"));
        dateList.add(new SpeakTypeListData.DataBean("15", "近15天"));
        dateList.add(new SpeakTypeListData.DataBean("30", "近1月"));
        dateFilterRv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        dateAdapter = new HearTypeListAdapter(dateList);
        dateAdapter.setSelectedPosition(0);
        dateFilterRv.setAdapter(dateAdapter);
        dateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SpeakTypeListData.DataBean dataBean = (SpeakTypeListData.DataBean) adapter.getItem(position);
                if (null == dataBean) return;
                if (null != dateAdapter) {
                    dateAdapter.setSelectedPosition(position);
                }
                hideFilter();
                // The date grid's ids are day counts as strings, so choosing the second option
                // calls setKeyword("7") on each fragment and the last one calls setKeyword("30").
                for (Fragment fragment : fragments) {
                    ((ExamListSubFragment) fragment).setKeyword(dataBean.getId());
                }
            }
        });
    }

    @Override
    public void showSpeakTypeList(List<SpeakTypeListData.DataBean> data) {
        // A null or empty list leaves the pager without an adapter and shows no tabs. Otherwise
        // each tab's fragment is created from the item's type turned into a string, and its title
        // comes from the item's name.
        if (null != data && data.size() > 0) {
            for (SpeakTypeListData.DataBean datum : data) {
                fragments.add(ExamListSubFragment.newInstance(String.valueOf(datum.getType())));
                titles.add(datum.getName());
            }

            viewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), fragments, titles));
            viewPager.setPagingEnabled(true);
            // The offscreen limit equals the page count, so the pager keeps every fragment's page
            // retained instead of destroying distant pages while the user swipes.
            viewPager.setOffscreenPageLimit(fragments.size());
            tabLayout.setViewPager(viewPager);
        }
    }

    @Override
    public ExamListPresenter createPresenter() {
        return new ExamListPresenter(this);
    }

    /**
     * GONE hides the panel and frees its space in the layout. Each grid handler and the panel's
     * back button call this.
     */
    public final void hideFilter() {
        filterLayout.setVisibility(View.GONE);
    }

    public final void showFilter() {
        filterLayout.setVisibility(View.VISIBLE);
    }

    /**
     * mBtDialog toggles the panel according to its current visibility. The back button inside the
     * panel only hides it, and any other id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mBtDialog:
                if (filterLayout.getVisibility() == View.VISIBLE) {
                    hideFilter();
                } else {
                    showFilter();
                }
                break;
            case R.id.bt_type_back_filter: {
                hideFilter();
                break;
            }
        }
    }
}
