/*
 * Feeds a pager the given fragments and tab titles by index, keeping both lists by reference so
 * later changes to them show through.
 */
package com.torbebex.client.ui.ielts.category.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class TabFragmentAdapter extends FragmentStatePagerAdapter {
    public List<Fragment> fragments;

    /**
     * Must have at least as many entries as fragments, or getPageTitle throws for the extra pages.
     */
    public List<String> titles;

    public TabFragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
        super(fragmentManager);
        this.fragments = fragments;
        this.titles = titles;
    }



    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
