/*
 * Switches fragments in one container from a radio group: the group's child at index i selects
 * fragments.get(i). The constructor adds fragment 0 and registers itself as the group's listener.
 * On each check it pauses and stops the current fragment, adds the new one if needed, shows it,
 * hides the rest and tells the optional extra listener. currentIndex is set only by showFragment
 * and read by getCurrentFragment.
 */
package com.client.ytkorean.library_base.utils;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class FragmentTabUtils implements
        RadioGroup.OnCheckedChangeListener {
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private RadioGroup radioGroup;
    private int containerId;
    private int currentIndex;
    private OnRgsExtraCheckedChangedListener listener;

    public FragmentTabUtils(FragmentManager fragmentManager, List<Fragment> fragments, int containerId,
                            RadioGroup radioGroup, OnRgsExtraCheckedChangedListener listener) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.containerId = containerId;
        this.radioGroup = radioGroup;
        this.listener = listener;
        // The first fragment shows until another tab is checked.
        fragmentManager.beginTransaction().add(containerId, fragments.get(0)).commit();
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Buttons are matched by position, so the group's children must line up one-to-one with
        // the fragments list; a child past the list's end throws IndexOutOfBoundsException.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                Fragment fragment = fragments.get(i);
                FragmentTransaction ft = createTransaction(i);
                // The outgoing fragment is read before showFragment updates currentIndex, so these
                // calls reach the previously shown tab.
                getCurrentFragment().onPause();
                getCurrentFragment().onStop();
                // An added fragment is only resumed by hand. A new one is added in its own
                // transaction, committed before showFragment's transactions.
                if (fragment.isAdded()) {
                    fragment.onStart();
                    fragment.onResume();
                } else {
                    ft.add(containerId, fragment);
                    ft.commit();
                }
                showFragment(i);
                if (listener != null) {
                    listener.onExtraCheckedChanged(group, checkedId, i);
                }
            }
        }
    }

    public void showFragment(int position) {
        // Commits one transaction per fragment; with three fragments and position 1, fragment 1 is
        // shown and fragments 0 and 2 are hidden.
        for (int i = 0; i < fragments.size(); i++) {

            Fragment fragment = fragments.get(i);
            FragmentTransaction ft = createTransaction(position);
            if (position == i) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        // Set after the commits, so getCurrentFragment returns the newly shown fragment from now
        // on.
        currentIndex = position;
    }

    private FragmentTransaction createTransaction(int position) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        return ft;
    }

    public Fragment getCurrentFragment() {
        return fragments.get(currentIndex);
    }

    public interface OnRgsExtraCheckedChangedListener {

        void onExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index);
    }
}
