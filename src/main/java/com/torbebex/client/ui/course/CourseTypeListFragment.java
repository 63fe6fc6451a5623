/*
 * Shows a tab strip above a pager of five TypeCourseFragment pages, all for one course type read
 * from the fragment arguments. newInstance stores that type under the key "type", and initData
 * reads it back and builds the pager, so the arguments must be set before initData runs. Selecting
 * tab 0, 1, 2 or 3 sends a Umeng event and posts an AlpacaClickEvent with the same event id on the
 * default EventBus.
 */
package com.torbebex.client.ui.course;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.constants.Constants;
import com.client.ytkorean.library_base.module.AlpacaClickEvent;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.ui.course.fragment.TypeCourseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseTypeListFragment extends BaseFragment<CourseTypeListPresenter> implements CourseTypeListContract.View {

    public CustomViewPager viewPager;
    public CustomSlidingTabLayout tabLayout;
    public List<String> titles = new ArrayList<>();
    /**
     * Course type taken from the arguments; it stays 0 when no arguments bundle was set.
     */
    public int courseType;

    /**
     * The argument is called position but is stored as the course type that every tab page
     * receives.
     */
    public static CourseTypeListFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", position);
        CourseTypeListFragment fragment = new CourseTypeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_type_list;
    }

    @Override
    public void bindViews(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.mViewPager);
    }

    @Override
    public void initData(View view) {
        Bundle bundle = getArguments();
        // Without a bundle, courseType keeps its default of 0 and the pages are still built.
        if (bundle != null) {
            courseType = bundle.getInt("type");
        }
        setupViewPager();
    }

    /**
     * Nothing is loaded lazily; the pages are created in initData.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public CourseTypeListPresenter createPresenter() {
        return new CourseTypeListPresenter(this);
    }

    private void setupViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first argument is the tab index 0 to 4, matched by order to the titles added below;
        // every page also gets the same courseType.
        fragments.add(TypeCourseFragment.newInstance(0, courseType));
        fragments.add(TypeCourseFragment.newInstance(1, courseType));
        fragments.add(TypeCourseFragment.newInstance(2, courseType));
        fragments.add(TypeCourseFragment.newInstance(3, courseType));
        fragments.add(TypeCourseFragment.newInstance(4, courseType));
        titles.add("全部");
        titles.add("口语");
        titles.add("听力");
        titles.add("阅读");
        titles.add("写作");
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager(), fragments));
        viewPager.setPagingEnabled(true);
        // An offscreen limit equal to the page count (5) keeps every tab's fragment in the pager,
        // so switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each handled case sends one id twice: once to Umeng through
                // reportStatisticsEvent, and once as an AlpacaClickEvent for EventBus subscribers.
                switch (position) {
                    case 0:
                        reportStatisticsEvent(Constants.StatisticsEventId.COURSE_TAB_ALL);
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.COURSE_TAB_ALL)
                                .build());
                        break;
                    case 1:
                        reportStatisticsEvent(Constants.StatisticsEventId.COURSE_TAB_SPEAKING);
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.COURSE_TAB_SPEAKING)
                                .build());
                        break;
                    case 2:
                        reportStatisticsEvent(Constants.StatisticsEventId.COURSE_TAB_LISTENING);
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.COURSE_TAB_LISTENING)
                                .build());
                        break;
                    case 3:
                        reportStatisticsEvent(Constants.StatisticsEventId.COURSE_TAB_READING);
                        EventBus.getDefault().post(new AlpacaClickEvent.Builder()
                                .setClickName(Constants.StatisticsEventId.COURSE_TAB_READING)
                                .build());
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The tab layout is bound after the adapter is set, with the titles turned into an array
        // in page order so each tab matches its fragment.
        tabLayout.setViewPager(viewPager, titles.toArray(new String[0]));
    }

    // A tab's statistics event, reported to Umeng.
    private void reportStatisticsEvent(String eventId) {
        MobclickAgent.onEvent(getContext(), eventId);
    }
}
