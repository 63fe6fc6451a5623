/*
 * Hosts one tabbed page per education project. loadData asks the presenter for the project list,
 * showProjectType hands it to setupPages, and setupPages builds an ExclusiveCourseContentFragment
 * for each entry and binds the pager to the sliding tab bar. Each page then loads its own teachers
 * through its own presenter, so this fragment only handles project types and errors.
 */
package com.client.ytkorean.netschool.ui.ExclusiveCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.utils.DensityUtil;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.exclusive.ProjectTypeBean;
import com.client.ytkorean.netschool.module.exclusive.TeachersListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path so it can be opened by path instead of by class
 * reference.
 */
@Route(path = "/NetSchool/ExclusiveCourse")
public class ExclusiveCourseFragment extends BaseFragment implements ExclusiveCourseContract.View {

    @BindView(R.id.tab_view)
    CustomSlidingTabLayout mTabView;
    @BindView(R.id.viewpager)
    CustomViewPager mViewPager;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Parallel lists: entry i of titles labels page i of fragments, and setupPages refills both
     * together.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_exclusive_course;
    }

    @Override
    public void initViews(View view) {
        // Pushes the title below the status bar: its top margin becomes the bar height plus 15 dp
        // converted to pixels.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(activity);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
        params.topMargin = statusBarHeight + DensityUtil.dip2px(getContext(), 15);
    }

    private void setupPages(ProjectTypeBean typeBeans) {
        fragments.clear();
        titles.clear();
        // One page per DataBean; the tab title reads getEduProject() with no null check, so each
        // entry is expected to carry a project.
        for (int i = 0; i < typeBeans.getData().size(); i++) {
            fragments.add(ExclusiveCourseContentFragment.newInstance(typeBeans.getData().get(i)));
            titles.add(typeBeans.getData().get(i).getEduProject().getName());
        }
        // Keeps one page on each side of the current one built.
        mViewPager.setOffscreenPageLimit(1);
        mViewPager.setPagingEnabled(true);
        // The raw ArrayList cast lets the MvpBaseFragment list be passed to the adapter's
        // constructor.
        mViewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), (ArrayList) fragments, titles));
        mTabView.setViewPager(mViewPager);
    }

    @Override
    public void loadData() {
        ((ExclusiveCoursePresenter) presenter).loadProjectTypes();
    }

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected ExclusiveCoursePresenter newPresenter() {
        return new ExclusiveCoursePresenter(this);
    }

    public static ExclusiveCourseFragment newInstance() {
        return new ExclusiveCourseFragment();
    }

    @Override
    public void showProjectType(ProjectTypeBean typeBeans) {
        setupPages(typeBeans);
    }

    @Override
    public void showTeachers(TeachersListBean teachersListBean) {

    }

    @Override
    public void showError(String error) {
        showToast(error);
    }
}
