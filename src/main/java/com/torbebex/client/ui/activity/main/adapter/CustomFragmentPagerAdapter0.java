/*
 * Serves a caller-supplied fragment list as ViewPager pages, like the plain variant. It also
 * reports every page as gone whenever the pager asks, so notifyDataSetChanged rebuilds all pages.
 */
package com.torbebex.client.ui.activity.main.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter0 extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public CustomFragmentPagerAdapter0(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * 移除viewPager的item
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only delegates to FragmentPagerAdapter, which detaches the fragment rather than removing
        // it, so the instance stays in the fragment manager.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;//当调用 notifyDataSetChanged() 时强制重新渲染了页面
    }
}
