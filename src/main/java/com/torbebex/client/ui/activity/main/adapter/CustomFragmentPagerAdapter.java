/*
 * Serves a caller-supplied list of fragments to a ViewPager, with one page per list entry in list
 * order.
 */
package com.torbebex.client.ui.activity.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 将一个fragment集合作为Adapter参数，可以动态的控制fragment
 */

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied, so the caller's later changes to the list change what the
     * pager sees.
     */
    ArrayList<Fragment> fragments;

    public CustomFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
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
