/*
 * Shows three IeltsWritingFragment pages in a swipeable pager that stays in step with a segmented
 * tab bar. initData builds the fragments from the intent's "type" extra plus a page index 1 to 3
 * and attaches them through MyPagerAdapter. It then links the two widgets both ways: a tab tap
 * moves the pager, and a page change moves the tab and asks that page's fragment to load its data.
 * Loading is lazy, so only the first page loads at start and each other page loads when it is
 * selected.
 */
package com.torbebex.client.ui.activity.ieltswriting;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;

public class IeltsWritingActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_headback)
    TextView tvHeadback;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tablayout)
    SegmentTabLayout tablayout;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;

    private int type = 1;

    private MyPagerAdapter pagerAdapter;
    /**
     * Holds the pages in display order. MyPagerAdapter reads its count and items straight from
     * this list, so the list must be filled before the adapter is set.
     */
    private ArrayList<IeltsWritingFragment> fragments = new ArrayList<>();
    /**
     * One title per fragment, in the same order as the list, so a tab position and a page position
     * refer to the same fragment.
     */
    private String[] tabTitles = new String[]{"试卷", "题型", "话题"};

    public class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ieltswrite;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }


    @Override
    public void initData() {

        type = getIntent().getIntExtra("type", 1);
        fragments.add(IeltsWritingFragment.newInstance(type, 1));
        fragments.add(IeltsWritingFragment.newInstance(type, 2));
        fragments.add(IeltsWritingFragment.newInstance(type, 3));
        pagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true); //可以滑动
        // A limit of 3 covers every page of the three, so all of them stay attached while swiping
        // and data they already loaded is not dropped.
        viewPager.setOffscreenPageLimit(3);

        tablayout.setTabData(tabTitles);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tablayout.setCurrentTab(position);

                // The three adds above make the size check pass. The position comes from the
                // adapter, whose count equals the list size, so get(position) stays in range.
                if (fragments != null && fragments.size() > 2) {
                    IeltsWritingFragment fragment = fragments.get(position);
                    fragment.loadDataIfNeeded();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Page 0 is on screen from the start without any page change, so its load is started here
        // rather than by onPageSelected.
        if (fragments != null && fragments.size() > 0) {
            IeltsWritingFragment fragment = fragments.get(0);
            fragment.loadDataIfNeeded();
        }


    }

    @Override
    public void initListeners() {

    }


    @OnClick(R.id.iv_left)
    public void onViewClicked() {
        finish();
    }
}
