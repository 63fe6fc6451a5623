/*
 * Hosts two course-list pages in a swipeable pager under a sliding tab strip, opening on the tab
 * index given to start. start stores the index under "position". initView first pushes the back
 * button below the status bar, then reads the index (defaulting to 0) and calls initTabs. initTabs
 * fills titles and fragments in matching order and binds the tab strip to the pager. The back
 * button just finishes.
 */
package com.client.ytkorean.netschool.ui.my.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.utils.StatusBarUtil;
import com.torbebex.client.widgets.CustomViewPager;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.ui.my.contract.MyAllCourseContract;
import com.client.ytkorean.netschool.ui.my.fragment.AllMyCourseFragment;
import com.client.ytkorean.netschool.ui.my.fragment.AllMyOneByOneCourseFragment;
import com.client.ytkorean.netschool.ui.my.presenter.MyAllCoursePresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NonConstantResourceId")
public class MyAllCourseActivity extends BaseActivity<MyAllCoursePresenter> implements MyAllCourseContract.View, View.OnClickListener {
    public CustomSlidingTabLayout slidingTab;
    public CustomViewPager viewPager;

    public final ArrayList<Fragment> fragments = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public ImageView backButton;
    public int startPosition = 0;

    /**
     * Index 0 opens the AllMyCourseFragment page and index 1 the AllMyOneByOneCourseFragment page,
     * following the order in initTabs.
     */
    public static void start(Context context, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        Intent intent = new Intent(context, MyAllCourseActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_all_course;
    }

    @Override
    public MyAllCoursePresenter createPresenter() {
        return new MyAllCoursePresenter(this);
    }

    @Override
    public void findViews() {
        slidingTab = findViewById(R.id.mTabLayout);
        viewPager = findViewById(R.id.mVpBottom);
        backButton = findViewById(R.id.mIvLeft);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        //1.设置状态栏沉浸式
        StatusBarUtil.setImmersionMode(getActivity());
        StatusBarUtil.setMode(MyAllCourseActivity.this, Boolean.TRUE, 0);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(context);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
        // In immersion mode the content draws under the status bar, so its height becomes the
        // button's top margin.
        layoutParams.topMargin = statusBarHeight;
        backButton.setLayoutParams(layoutParams);

        // Read before initTabs, which selects this tab once the strip is bound.
        startPosition = getIntent().getIntExtra("position", 0);
        initTabs();
        backButton.setOnClickListener(this);

    }

    /**
     * Titles and fragments are appended, not replaced, so this must run once per activity. Each
     * title matches the fragment at the same index.
     */
    private void initTabs() {
        titles.add(getString(R.string.all_course_title));
        titles.add(getString(R.string.all_1v1_course_title));
        fragments.add(AllMyCourseFragment.newInstance());
        fragments.add(AllMyOneByOneCourseFragment.newInstance());
        final MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // With two pages, a limit of 1 keeps the other page alive while one is shown.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(true);
        slidingTab.setViewPager(viewPager);
        // Selected only after setViewPager, so the pager follows the chosen tab.
        slidingTab.setCurrentTab(startPosition);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mIvLeft) {
            finish();
        }
    }
}
