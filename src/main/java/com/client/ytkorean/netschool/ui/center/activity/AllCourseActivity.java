/*
 * Shows all course categories as swipeable tabs. initData reads the requested tag id and the
 * origin value from the launching intent, and initListeners then asks the presenter for the tag
 * list. When the list arrives, showTags builds one AllCourseSubFragment per tag, gives every one
 * the same origin value, and opens the page whose id matches the requested tag. Both a page switch
 * and activity teardown release every Jzvd player and clear the shared MyJzvdStd.isPlaying flag,
 * so playback does not carry over between tabs.
 */
package com.client.ytkorean.netschool.ui.center.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.adapter.MyPagerAdapter;
import com.client.ytkorean.library_base.base.fragment.MvpBaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.client.ytkorean.library_base.widgets.slidingtab.CustomSlidingTabLayout;
import com.torbebex.client.widgets.CustomViewPager;
import cn.jzvd.Jzvd;
import com.client.ytkorean.library_base.widgets.videoview.MyJzvdStd;
import com.client.ytkorean.netschool.R;
import com.client.ytkorean.netschool.module.center.AllCourseTagBean;
import com.client.ytkorean.netschool.ui.center.contract.AllCourseContract;
import com.client.ytkorean.netschool.ui.center.fragment.AllCourseSubFragment;
import com.client.ytkorean.netschool.ui.center.presenter.AllCoursePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部课程 Tab集合
 */
public class AllCourseActivity extends BaseActivity implements View.OnClickListener, AllCourseContract.View {

    /**
     * The key is suffixed with the class name, so callers must use this constant rather than the
     * bare word.
     */
    public static final String EXTRA_TAG_ID = "TAG_ID" + "_" + AllCourseActivity.class.getName();
    public static final String EXTRA_FROM = "FROM" + "_" + AllCourseActivity.class.getName();

    @BindView(R.id.mVpBottom)
    CustomViewPager mVpBottom;
    @BindView(R.id.mTabLayout)
    CustomSlidingTabLayout mTabLayout;
    @BindView(R.id.fl_full_screen)
    FrameLayout fullScreen;
    @BindView(R.id.fl_root_view)
    FrameLayout videoRootViewFl;


    /**
     * showTags fills these in tag order, so fragments and titles stay index-aligned for the pager
     * adapter.
     */
    private List<MvpBaseFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int tagId;
    /**
     * The same value is passed unchanged to every sub-fragment.
     */
    private int from = 0;

    @Override
    public MvpPresenter createPresenter() {
        return newPresenter();
    }

    protected AllCoursePresenter newPresenter() {
        return new AllCoursePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_course;
    }

    @Override
    public void initData() {
        // Both extras are read with getInt, so a missing key yields 0.
        tagId = getIntent().getExtras().getInt(EXTRA_TAG_ID);
        from = getIntent().getExtras().getInt(EXTRA_FROM);
        findViewById(R.id.iv_left).setOnClickListener(this);
    }

    /**
     * Tag loading starts here, after initData has stored tagId, because showTags compares each tag
     * against it.
     */
    @Override
    public void initListeners() {
        ((AllCoursePresenter) presenter).getAllCourseTags();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    public void showTags(AllCourseTagBean bean) {
        // Stays 0 when no tag matches tagId or the list is empty, so the first tab shows. For
        // example, tag ids 4, 7, 9 with tagId 7 give index 1. If ids were duplicated, the last
        // match would win.
        int index = 0;
        if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
            for (int i = 0; i < bean.getData().size(); i++) {
                AllCourseTagBean.DataBean bean1 = bean.getData().get(i);
                if (bean1.getId() == tagId) {
                    index = i;
                }
                AllCourseSubFragment fragment = AllCourseSubFragment.newInstance(bean1.getId(),from);
                fragments.add(fragment);
                titles.add(bean1.getName());
            }
        }
        // The adapter is set even when bean is null or empty, which leaves the pager with no
        // pages.
        mVpBottom.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) fragments, titles));
        mVpBottom.setCurrentItem(index);
        // Keeps one page on each side of the current one alive.
        mVpBottom.setOffscreenPageLimit(1);
        mVpBottom.setPagingEnabled(true);
        mTabLayout.setViewPager(mVpBottom);
        // The listener is added after setCurrentItem, so the initial selection does not trigger
        // the release below.
        mVpBottom.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Stops any video left playing on the previous page and resets the shared playing
                // flag kept on MyJzvdStd.
                Jzvd.releaseAllVideos();
                MyJzvdStd.isPlaying = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
        MyJzvdStd.isPlaying = false;
    }
}
