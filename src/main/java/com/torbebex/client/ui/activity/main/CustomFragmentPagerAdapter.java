/*
 * Feeds a ViewPager from a fragment list that the caller supplies. The count and the pages are
 * read straight from that list, so any position passed in must be inside its bounds.
 */
package com.torbebex.client.ui.activity.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter extends FragmentPagerAdapter {

    /**
     * Kept as the caller's list object and never copied here, so the caller's later changes show
     * up in getCount and getItem.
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
