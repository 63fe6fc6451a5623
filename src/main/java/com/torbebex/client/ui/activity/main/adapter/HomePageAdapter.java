/*
 * Pages a caller-supplied fragment list through FragmentStatePagerAdapter, which keeps only saved
 * state for pages out of range. It reports every page as changed, so refreshing the data recreates
 * them.
 */
package com.torbebex.client.ui.activity.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class HomePageAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Fragment> fragments = null;

    public HomePageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Position is the list index; an out-of-range position throws from ArrayList.get.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // 返回POSITION_NONE，调用notifyDataSetChanged()时重新创建页面
        return POSITION_NONE;
    }
}
