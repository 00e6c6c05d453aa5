/*
 * Serves fragments to a fragment pager straight from the list given at construction: getItem
 * returns the entry at that index and getCount the list's size.
 */
package com.lanrafen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page fragment per book page, in page order (both readers).
 */
public class BookPagerAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference, not copied, so the caller's list order is the page order; a later change
     * to it needs notifyDataSetChanged.
     */
    private final List<? extends Fragment> fragmentList;

    public BookPagerAdapter(FragmentManager fm, List<? extends Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
