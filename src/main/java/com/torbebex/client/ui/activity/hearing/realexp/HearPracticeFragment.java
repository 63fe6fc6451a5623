/*
 * Hosts the listening practice list in a view pager backed by two parallel lists, fragments and
 * titles, which the pager adapter reads by position. initViews fills them with one
 * HearPracticeContentFragment of kind 1 titled 新增, hides the tab strip, then attaches the adapter
 * and the tab layout to the pager. The pages live in the child fragment manager, so they follow
 * this fragment's lifecycle.
 */
package com.torbebex.client.ui.activity.hearing.realexp;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.client.ytkorean.library_base.base.fragment.BaseFragment;
import com.client.ytkorean.library_base.base.presenter.MvpPresenter;
import com.flyco.tablayout.SlidingTabLayout;
import com.torbebex.client.R;
import com.torbebex.client.widgets.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class HearPracticeFragment extends BaseFragment {
    @BindView(R.id.tl_10)
    SlidingTabLayout tl10;
    @BindView(R.id.view_pager)
    CustomViewPager viewPager;
    private MyPagerAdapter pagerAdapter;
    private ArrayList<HearPracticeContentFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private int selectedPage = -1;
    private int offscreenLimit = 4;
    private String emptyText = "";
    private String listTag = "ReadExpListActivity";

    @Override
    public void loadData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_speakexp;
    }

    @Override
    public MvpPresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews(View view) {
        // fragments and titles must stay the same length, since getCount counts one and
        // getPageTitle indexes the other.
        fragments.add(HearPracticeContentFragment.newInstance(1));
        titles.add("新增");
        tl10.setVisibility(View.GONE);
        pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPagingEnabled(true);
        // With a single page the limit of 3 has no effect; it matters only once more pages are
        // added.
        viewPager.setOffscreenPageLimit(3);
        tl10.setViewPager(viewPager);
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when its fragment manager has no fragment
            // for that position yet, so these list entries are used at first creation.
            return fragments.get(position);
        }
    }
}
