/*
 * Feeds a ViewPager from a caller-supplied fragment list, like CustomFragmentPagerAdapter. It also
 * reports every item as changed, so notifyDataSetChanged makes the pager rebuild its pages from
 * the current list.
 */
package com.torbebex.client.ui.activity.main;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CustomFragmentPagerAdapter0 extends FragmentPagerAdapter {

    ArrayList<Fragment> fragments;

    public CustomFragmentPagerAdapter0(FragmentManager fm, ArrayList<Fragment> fragments) {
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

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only delegates to the base class, which detaches the fragment but keeps it in the
        // FragmentManager.
        super.destroyItem(container, position, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells ViewPager that no existing item keeps its position, so each one is
        // destroyed and fetched again through getItem.
        return POSITION_NONE;

    }
}
