/*
 * Shows a lesson's homework and its material in a two-page pager whose swiping is switched off.
 * Tabs switch the page, and a separate tab opens the homework activity. updateView stores the bean
 * and, once initView has found the views, decides which tabs, the pager or the empty view are
 * shown; a bean given before the views exist is kept and applied at the end of initView. Every
 * page switch posts a sticky EventBus event carrying a tag unique to this instance, so only this
 * fragment's own child pages refresh.
 */
package com.client.ytkorean.netschool.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.utils.LogUtil;
import com.client.ytkorean.library_base.utils.TimeUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkDetailEvent;
import com.client.ytkorean.netschool.event.RefreshDoHomeworkFileEvent;
import com.client.ytkorean.netschool.module.my.MyCourseDetailBean;
import com.client.ytkorean.netschool.module.works.UserClassList;
import com.client.ytkorean.netschool.module.works.UserDayWorkData;
import com.client.ytkorean.netschool.ui.homework.DoHomeworkActivity;
import com.client.ytkorean.netschool.ui.homework.DoHomeworkDetailFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ClassesHomeworkFragment extends BaseFragment<ClassesHomeworkPresenter> implements ClassesHomeworkContract.View, View.OnClickListener {

    public TextView workTab;
    public TextView fileTab;
    public View emptyView;
    public TextView homeworkTab;

    public CustomViewPager viewPager;
    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public DoHomeworkDetailFragment detailFragment;
    public ClassesHomeworkFileFragment fileFragment;
    // Tags that route refresh events to this fragment's pages
    public String detailTag;
    public String fileTag;

    /**
     * Latest bean from updateView, and null means the empty state. onClick and both post methods
     * read it, so it must be set before they do anything.
     */
    public MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean currentBean;

    /**
     * Last height applied by setViewPagerHeight; it starts at 0, so a first call with height 0
     * changes nothing.
     */
    public int viewPagerHeight;

    public static ClassesHomeworkFragment newInstance() {
        Bundle args = new Bundle();
        ClassesHomeworkFragment fragment = new ClassesHomeworkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classes_homework;
    }

    @Override
    public void initView(View view) {
        LogUtil.d(TAG,"initView");
        workTab = view.findViewById(R.id.mBtWork);
        fileTab = view.findViewById(R.id.mBtFile);
        emptyView = view.findViewById(R.id.mEmpty);
        homeworkTab = view.findViewById(R.id.mBtHomework);
        viewPager = view.findViewById(R.id.mViewPager);
        // Both tags must exist before setupViewPager, because the child pages are created with
        // them. The millisecond suffix makes tags differ between fragment instances built at
        // different times.
        detailTag = "detail_" + System.currentTimeMillis();
        fileTag = "file_" + System.currentTimeMillis();
        setupViewPager();

        // Shows a bean passed in before the views existed, or the empty state when there is none.
        updateView(currentBean);

        workTab.setOnClickListener(this);
        fileTab.setOnClickListener(this);
        homeworkTab.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public ClassesHomeworkPresenter createPresenter() {
        return new ClassesHomeworkPresenter(this);
    }

    public final void setupViewPager() {
        detailFragment = DoHomeworkDetailFragment.newInstance(detailTag);
        fileFragment = ClassesHomeworkFileFragment.newInstance(fileTag);
        // Clearing first keeps the list at exactly two pages if this runs again.
        fragments.clear();
        fragments.add(detailFragment);
        fragments.add(fileFragment);
        final MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), fragments);
        // The limit equals the page count (2), so neither child page is torn down while the other
        // is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(adapter);
        viewPager.setPagingEnabled(false);
    }

    public int getCurrentPage() {
        // Before initView the pager is null, and page 0 (the detail page) is reported.
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    public void updateView(MyCourseDetailBean.DataBean.DataUnitBean.DataSubBean bean) {
        LogUtil.d(TAG, "updateView1");
        this.currentBean = bean;
        // Views not found yet: the bean is only stored, and initView applies it later.
        if (emptyView == null) {
            return;
        }
        LogUtil.d(TAG, "updateView2");
        // Starts from the empty state, then each bean flag reveals its own tab. The file tab is
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        emptyView.setVisibility(View.VISIBLE);
        workTab.setVisibility(View.GONE);
        fileTab.setVisibility(View.INVISIBLE);
        homeworkTab.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        workTab.setSelected(false);
        fileTab.setSelected(false);

        if (currentBean != null) {

            // Example: with work and material both set, the work tab is selected on page 0 and the
            // file tab is visible but unselected. With only material set, the file tab is selected
            // on page 1. With neither set, the empty view stays.
            if (currentBean.isWork()) {
                workTab.setSelected(true);
                emptyView.setVisibility(View.GONE);
                workTab.setVisibility(View.VISIBLE);
                homeworkTab.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                showWorkTab();
            }

            if (currentBean.isMaterial()) {
                if (!currentBean.isWork()) {
                    fileTab.setSelected(true);
                    showFileTab();
                }
                emptyView.setVisibility(View.GONE);
                fileTab.setVisibility(View.VISIBLE);
                homeworkTab.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mBtWork) {
            workTab.setSelected(true);
            fileTab.setSelected(false);
            showWorkTab();
        } else if (v.getId() == R.id.mBtFile) {
            workTab.setSelected(false);
            fileTab.setSelected(true);
            showFileTab();
        } else if (v.getId() == R.id.mBtHomework) {
            // The homework tab is made visible only when currentBean is non-null, so it is
            // non-null here. userWorkId wins over workId, and only one of them is copied.
            UserClassList.DataBean bean = new UserClassList.DataBean();
            bean.setCourseId(String.valueOf(currentBean.getCourseId()));
            bean.setName(currentBean.getTitle());
            if (!TextUtils.isEmpty(currentBean.getUserWorkId())) {
                bean.setUserWorkId(currentBean.getUserWorkId());
            } else if (!TextUtils.isEmpty(currentBean.getWorkId())) {
                bean.setWorkId(currentBean.getWorkId());
            }
            // The start date is formatted as yyyy-MM-dd for the opened activity.
            bean.setOpenTime(TimeUtil.longToString(currentBean.getStartDate(), "yyyy-MM-dd"));
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", bean);
            launchActivity(DoHomeworkActivity.class, bundle);
        }
    }

    public void showFileTab() {
        if (viewPager != null) {
            // Page 1 is fileFragment, following the order set in setupViewPager.
            viewPager.setCurrentItem(1);
        }
        postFileRefreshEvent();
    }

    public final void postFileRefreshEvent() {
        if (currentBean == null) {
            return;
        }
        // Sticky posting keeps the latest event, so a file page that registers later still
        // receives the bean id with fileTag.
        EventBus.getDefault().postSticky(new RefreshDoHomeworkFileEvent(currentBean.getId(), fileTag));
    }

    public void showWorkTab() {
        if (viewPager != null) {
            viewPager.setCurrentItem(0);
        }
        postHomeworkDetailEvent();
    }

    public final void postHomeworkDetailEvent() {
        if (currentBean == null) {
            return;
        }
        if (detailFragment != null) {
            final UserDayWorkData.DataBean dataBean;
            // With a userWorkId, the id is passed; with only a workId, the id is null and a true
            // flag is added. With neither, a null bean is still posted. In the first two cases,
            // the name falls back to the subtitle when workName is empty.
            if (!TextUtils.isEmpty(currentBean.getUserWorkId())) {
                dataBean = new UserDayWorkData.DataBean(currentBean.getUserWorkId(),
                        TextUtils.isEmpty(currentBean.getWorkName())
                                ? currentBean.getSubTitle() : currentBean.getWorkName());
            } else {
                if (!TextUtils.isEmpty(currentBean.getWorkId())) {
                    dataBean = new UserDayWorkData.DataBean(null,
                            TextUtils.isEmpty(currentBean.getWorkName())
                                    ? currentBean.getSubTitle() : currentBean.getWorkName(),
                            true);
                } else {
                    dataBean = null;
                }
            }
            EventBus.getDefault().postSticky(new RefreshDoHomeworkDetailEvent(dataBean, 1, true, detailTag));
        }
    }

    public void setViewPagerHeight(int height) {
        // Equal heights are skipped to avoid a needless relayout. Calling this before initView
        // fails, since viewPager is null, and the pager's parent must give ConstraintLayout
        // params.
        if (height != viewPagerHeight) {
            LogUtil.d(TAG,"height:" + height);
            viewPagerHeight = height;
            final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
            layoutParams.height = height;
            viewPager.setLayoutParams(layoutParams);
        }
    }
}
