/*
 * Gives the main screen's pager its tab fragments in the order of the list passed in, which is
 * kept by reference.
 */
package com.lanrafen.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrafen.ui.fragment.BaseMainTabFragment;

import java.util.ArrayList;

/**
 * The main screen's pages: one per tab fragment.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseMainTabFragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, ArrayList<BaseMainTabFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must be within the list, or get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
