/*
 * Feeds the tab pager from two parallel lists given by the caller, pairing fragments.get(i) with
 * titles.get(i). The page count comes from fragments alone, so titles needs at least as many
 * entries as fragments.
 */
package com.torbebex.client.ui.activity.hearing.ielts;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Public and stored by reference, so a change made through it reaches the pager only after
     * notifyDataSetChanged.
     */
    public List<Fragment> fragments;
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }
}
