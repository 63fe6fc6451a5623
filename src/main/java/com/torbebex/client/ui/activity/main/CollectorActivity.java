/*
 * Shows a closable screen of five tabbed pages, each a RealExperienceFragment built with a type
 * number from 1 to 5. initData fills the fragment list and a parallel title list, hands them to
 * the inner MyPagerAdapter through the view pager, and then links the tab strip to the pager. The
 * adapter reads both lists by index, so they must stay equal in length and in the same order.
 */
package com.torbebex.client.ui.activity.main;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.activity.BaseActivity;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.ui.me.fragment.RealExperienceFragment;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class CollectorActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.vp_collector)
    CustomViewPager vpCollector;

    /**
     * Pages by position; index i here pairs with index i in titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_collector;
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        fragments.add(RealExperienceFragment.newInstance(1));
        fragments.add(RealExperienceFragment.newInstance(2));
        fragments.add(RealExperienceFragment.newInstance(3));
        fragments.add(RealExperienceFragment.newInstance(4));
        fragments.add(RealExperienceFragment.newInstance(5));
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        titles.add("真经");
        titles.add("跟读");
        titles.add("剑雅");
        titles.add("句子");
        titles.add("单词");
        // The adapter is set before setViewPager below because the tab strip builds its tabs from
        // the pager's adapter.
        vpCollector.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        vpCollector.setPagingEnabled(true);
        // With five pages, a limit of 5 keeps every page attached instead of destroying pages that
        // scroll off screen.
        vpCollector.setOffscreenPageLimit(5);
        tablayout.setViewPager(vpCollector);
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    /**
     * 适配器
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already created in initData; the fragment manager calls this
            // only for a position whose fragment it does not hold yet.
            return fragments.get(position);
        }
    }
}
