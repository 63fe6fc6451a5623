/*
 * Pages a list of fragments through FragmentPagerAdapter, with titles taken from a second list by
 * the same index. Both lists are stored as given, so changes a caller makes to them show up once
 * notifyDataSetChanged is called.
 */
package com.client.ytkorean.library_base.base.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, with optional tab titles.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public MyPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    public MyPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps setUserVisibleHint calls going to the fragments
        // when pages change.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    /** Each fragment pages under its own id, so a list refilled with new fragments shows them. */
    @Override
    public long getItemId(int position) {
        return System.identityHashCode(fragments.get(position));
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = fragments.indexOf(object);
        // A fragment no longer in the list returns POSITION_NONE, so the pager removes its page.
        return position >= 0 ? position : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A title list shorter than the fragment list leaves the later pages with a null title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
